/*
 * Builds the cashier order content as key=value pairs joined by "&" in a fixed order, with each
 * value inserted as it stands.
 */
package com.selmenex.common.payment.sinawqd.demo;

import android.app.Activity;

import com.selmenex.common.payment.sinawqd.comm.sign.WeiBoRequest;

import java.util.Locale;

/**
 * 生成收银台的订单数据
 */
public class GeneratePayDatasTools {

	public static WeiBoRequest normalPayData(Activity activity, int mode, String signType, GoodsData goodsData) {
		// Locale.US keeps the decimal point as "." on any device, so an amount of 12.5 becomes
		// "12.50"; any GoodsData field left unset appears as the text "null".
		String content = "merchant_account=" + goodsData.merchantAccount
				+ "&pid=" + goodsData.pid
				+ "&order_number=" + goodsData.OrderNum
				+ "&amount=" + String.format(Locale.US, "%.2f", goodsData.amount)
				+ "&goods_name=" + goodsData.name
				+ "&goods_desc=" + goodsData.desc
				+ "&notify_url=" + goodsData.serveUrl;
		return new WeiBoRequest(content, signType);
	}
}
