package com.selmenex.network.multipart;

import java.util.Map;
import java.util.TreeMap;

/**
 * 上传请求的参数
 */
public class MultipartRequestParams {

	private Map<String, String> stringParams = new TreeMap<String, String>();

	public Map<String, String> getStringParams() {
		return stringParams;
	}

	public void setStringParams(TreeMap<String, String> stringParams) {
		this.stringParams = stringParams;
	}
}
