/*
 * Chooses the merchant MD5 key by mode: only RechargeUtils.MODE_TEST selects the test key, and
 * every other mode gets the online key.
 */
package com.selmenex.common.payment.sinawqd.demo;

import com.selmenex.loan.recharge.RechargeUtils;

/**
 * 商户配置。MD5 密钥由支付平台分配给商户，不随代码发布。
 */
public class PartnerConfig {

	private static final String MD5_KEY_ONLINE = "";
	private static final String MD5_KEY_TEST = "";

	public static String getMD5_KEY(int mode) {
		return mode == RechargeUtils.MODE_TEST ? MD5_KEY_TEST : MD5_KEY_ONLINE;
	}
}
