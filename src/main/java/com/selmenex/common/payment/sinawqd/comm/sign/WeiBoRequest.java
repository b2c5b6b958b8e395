/*
 * Immutable pair holding the content to sign, as built by GeneratePayDatasTools, and the signature
 * type chosen by the caller.
 */
package com.selmenex.common.payment.sinawqd.comm.sign;

/**
 * 待签名的支付请求
 */
public class WeiBoRequest {

	private final String signContent;
	private final String signType;

	public WeiBoRequest(String signContent, String signType) {
		this.signContent = signContent;
		this.signType = signType;
	}

	public String getSignContent() {
		return signContent;
	}

	public String getSignType() {
		return signType;
	}
}
