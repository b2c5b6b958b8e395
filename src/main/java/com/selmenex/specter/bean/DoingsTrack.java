package com.selmenex.specter.bean;

/**
 * Key names and allowed values for tracked events. The "t" key takes a DoingsT name, for example
 * "open" in device registration.
 */
public class DoingsTrack {
    
    public enum DoingsT {
        open, login, register, pageview, transaction, button,click,close;
    }

    public enum DoingsTranstype {
        recharge,invest,withdraw;
    }

    /**
     * t 键名
     */
    public static final String Doings_KEY_T = "t";
    /**
     * 金额 键名
     */
    public static final String Doings_KEY_Amount = "amount";
    /**
     * 交易类型 键名
     */
    public static final String Doings_EKY_Transtype = "transtype";

}
