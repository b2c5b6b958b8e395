/*
 * Mutable order data whose constructor fills only the goods fields, so OrderNum, serveUrl,
 * merchantAccount and pid must be set before pay data is built.
 */
package com.selmenex.common.payment.sinawqd.demo;

/**
 * 支付的商品（订单）
 */
public class GoodsData {

	public String name;
	public String desc;
	public float amount;
	public String remark;

	public String OrderNum;
	public String serveUrl;
	public String merchantAccount;
	public String pid;

	public GoodsData(String name, String desc, float amount, String remark) {
		this.name = name;
		this.desc = desc;
		this.amount = amount;
		this.remark = remark;
	}
}
