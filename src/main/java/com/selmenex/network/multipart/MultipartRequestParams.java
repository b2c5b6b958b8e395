/*
 * Holds the text fields and the files of one upload request. Both kinds are in TreeMaps, so each
 * kind is written in ascending key order when the body is built.
 */
package com.selmenex.network.multipart;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/**
 * 上传请求的参数
 */
public class MultipartRequestParams {

	private Map<String, String> stringParams = new TreeMap<String, String>();

	/** 上传的文件，参数名对应文件 */
	private Map<String, File> fileParams = new TreeMap<String, File>();

	public Map<String, String> getStringParams() {
		return stringParams;
	}

	/**
	 * Replaces the whole map rather than merging into it; accepting only a TreeMap keeps the
	 * sorted order.
	 */
	public void setStringParams(TreeMap<String, String> stringParams) {
		this.stringParams = stringParams;
	}

	/**
	 * A repeated key replaces the earlier file.
	 */
	public void put(String key, File file) {
		fileParams.put(key, file);
	}

	public Map<String, File> getFileParams() {
		return fileParams;
	}
}
