/*
 * Bank card row for trading, whose public string fields are read and written directly, with no
 * accessors.
 */
package com.selmenex.loan.model.bean;

/**
 * 交易银行卡
 */
public class TradeBankListInfo {
    public String bind_id;
    // 1 已绑定嘉英贷
    public String isJXDBind;
    public String bank_name;
    public String card_number;
    // 限额说明
    public String quota;
    // 可提现余额
    public String balance;
}
