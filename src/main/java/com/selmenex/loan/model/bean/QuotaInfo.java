/*
 * Holds one bank's quota information in five public String fields that are read and written
 * directly, with toString listing all five.
 */
package com.selmenex.loan.model.bean;

/**
 * 银行额度信息
 *
 */
public class QuotaInfo {

	/**
	 * 银行名称
	 */
	public String bank_name;

	/**
	 * 银行额度
	 */
	public String quota;

	/**
	 * 银行卡类型
	 */
	public String card_type;

	/**
	 * 额度认证状态
	 */
	public String status;

	/**
	 * 银行logo url
	 */
	public String bank_icon;

	@Override
	public String toString() {
		// String concatenation turns unset fields into the text null. For example, with only
		// bank_name set to X the result is QuotaInfo [bank_name=X, quota=null, card_type=null,
		// status=null, bank_icon=null].
		return "QuotaInfo [bank_name=" + bank_name + ", quota=" + quota
				+ ", card_type=" + card_type + ", status=" + status
				+ ", bank_icon=" + bank_icon + "]";
	}

}
