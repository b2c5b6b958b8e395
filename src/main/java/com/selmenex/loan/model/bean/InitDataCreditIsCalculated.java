/*
 * Public-field data holder for a phone number, card number, previous bank number, issuer list
 * (bid, number and name each) and two tip texts.
 */
package com.selmenex.loan.model.bean;

import java.util.List;

public class InitDataCreditIsCalculated {
    public String phone_number;
    public String card_no;
    public String previous_bank_no;
    public List<Issuer_list> issuer_list;

    public String tips_title;
    public String tips_bottom;

    public class Issuer_list {
        public String bid;
        public String bank_no;
        public String bank_name;
    }
}
