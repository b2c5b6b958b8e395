/*
 * Signs payment content by digesting the content followed by the merchant key, and verifies a
 * signature by recomputing it and comparing without regard to case; null content or a null
 * signature fails.
 */
package com.selmenex.common.payment.sinawqd.comm.sign;

import com.selmenex.utils.secure.CorytTool;

/**
 * 支付请求签名与结果验签（签名类型 1：MD5，原文后接商户密钥）
 */
public class RequestParameterUtil {

	public static String getSign(String content, String signType, String md5Key) {
		return CorytTool.ecodeByMD5(content + md5Key);
	}

	public static boolean checkMd5Sign(String content, String signature, String md5Key) {
		return content != null && signature != null && getSign(content, "1", md5Key).equalsIgnoreCase(signature);
	}
}
