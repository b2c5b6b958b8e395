/*
 * Public-field holder for a recharge view: bank card details, quota and balance, identity status,
 * coupon data, a fee, and a blacklist flag with its message.
 */
package com.selmenex.loan.model.bean;

public class OpenRechargeInfo {
    public String bank_id;
    public String bank_name;
    public String bank_num;
    public String quota;
    public String bank_icon;
    //账户余额
    public String balance;
    // 是否认证:0 已认证；1 去认证
    public String cert_identity;
    //卡限额
    public String quota_url;

    // 优惠券编号，quota=0且couponState=3时有值
	public String couponId;
    // 优惠券面额
	public String couponAmount;
    // 优惠券描述
	public String couponDesc;
    // 0 手续费减免 1 不可用 2 叠加手续费 3 抵用券
	public String couponState;
    // 手续费 单位元
	public String factorage;

    public String blackUserFlag;

    public String blackErrorMsg;

    @Override
    public String toString() {
        // Builds one bracketed line naming every field in declaration order; string concatenation
        // turns unset fields into the text "null", e.g. "couponId=null".
        return "OpenRechargeInfo [bank_id=" + bank_id + ", bank_name=" + bank_name + ", bank_num=" + bank_num + ", quota=" + quota + ", bank_icon=" + bank_icon + ", balance=" + balance + ", cert_identity=" + cert_identity + ", quota_url=" + quota_url + ", couponId=" + couponId + ", couponAmount=" + couponAmount + ", couponDesc=" + couponDesc + ", couponState=" + couponState + ", factorage=" + factorage + ", blackUserFlag=" + blackUserFlag + ", blackErrorMsg=" + blackErrorMsg + "]";
    }
}
