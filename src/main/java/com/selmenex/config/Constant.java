/*
 * Mutable global settings shared across the app; the run mode defaults to PRO, and the two
 * home-page values stay null until they are assigned.
 */
package com.selmenex.config;

/**
 * 全局配置
 */
public class Constant {

	public static RunModel AppRunModel = RunModel.PRO;

	public static enum RunModel {
		DEV, PRO
	}

	/** 服务器地址，请求配置中的相对url拼在其后 */
	public static String ADDRESS_COMMON = "http://www.lender.example/";

	/** 自动登录、记住用户的默认值 */
	public static boolean defautValue = true;

	/** 卡城数据版本号（首页返回） */
	public static String cardCityVersion;

	/** 广告图片地址（首页返回） */
	public static String adImgUrl;
}
