/*
 * Holds the product ids, as strings, that OnProClicked compares with the id of a tapped product
 * and of each response to choose a flow.
 */
package com.selmenex.loan.homepage;

/**
 * 产品配置类，方便查取
 */
public class ProConfig {

    public static final String pro_creditloan = "35";       //个人信用贷（随借随还，信用卡额度）
    public static final String pro_eliteloan = "58";        //嘉英贷
    public static final String pro_secondloan = "59";       //秒啦
    public static final String pro_large_amount_loan = "19"; //大额借款
    public static final String pro_id_zzd = "49";
    public static final String pro_univerloan = "24"; //已下线

}
