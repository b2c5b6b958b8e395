/*
 * Cashier result made of a head with a code and message, plus the signed content and its
 * signature.
 */
package com.selmenex.common.payment.sinawqd.demo;

/**
 * 收银台返回的支付结果
 */
public class SdkRes {

	public Head head;
	public String signContent;
	public String signature;

	public static class Head {
		// 100000 成功
		public int code;
		public String msg;
	}
}
