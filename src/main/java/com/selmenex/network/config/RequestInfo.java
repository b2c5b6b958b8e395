/*
 * Holds one configured remote request as read from XML, and derives from it the final request URL
 * and the class that the response is converted into. A non-empty dynamic URL overrides the
 * configured url for building requests. resultInfoName is a class name, which may be wrapped as
 * List[...] to mark a list result.
 */
package com.selmenex.network.config;

import android.text.TextUtils;

import com.selmenex.config.Constant;
import com.selmenex.utils.LogManager;

public class RequestInfo {
    /* 当前请求请求信息名 */
	private String key;//请求的Key
    private boolean isNoneRespons;//是否有响应数据
    private String dynamicURL;//动态的URL
	private String url;//请求的URL
	private String requestType;//请求方式POST,GET,PATCH,PUT,DELETE
	private String contentType;//请求的数据类型，格式xml,json
	private boolean isAddNormParam;//是否添加通用参数
	private boolean isCheckSign;//是否对数据进行签名并且验签
	private boolean isWithTime;//是否对数据加上时间戳
	private String resultInfoName;//响应信息转换成的实体Bean的类路径
	private boolean isNeedUid;//加载是否需要发送用户的uid
	private boolean isNeedGZIPBack;//请求响应是否需要GZIP压缩数据
	private boolean isNeedCache;//是否需要进行缓存
	private int timeToLive;//缓存的过期时间(单位/s,表示时间失效就重新拿网络数据)
	private int softTimeToLive;//缓存的软过期时间（单位/秒，在SoftTimeTime内有效但已经超过timeToLive提示有新的网络数据代替）

	/**
	 * Absolute URLs that start with "http" are returned as they are. Otherwise
	 * Constant.ADDRESS_COMMON is prefixed. When the base ends with "/" and the path starts with
	 * "/", one slash is dropped, so "/user/info" gives base + "user/info" rather than a doubled
	 * slash.
	 */
	public String getRequestURL(){
		String temp_url = getDynamicURL();
		if(temp_url.startsWith("http")){
			return temp_url;
        }else if(Constant.ADDRESS_COMMON.endsWith("/") && temp_url.startsWith("/")){
			temp_url = Constant.ADDRESS_COMMON + getDynamicURL().substring(1);
		}else{
			temp_url = Constant.ADDRESS_COMMON + getDynamicURL();
		}
		return temp_url;
	}

    /**
     * Checks only the configured url, never the dynamic one. For example, url "/user/{id}" with
     * paramKeyName "id" returns true.
     */
    public boolean isDynamicURLKey(String paramKeyName){
        return getUrl() != null && getUrl().contains("{"+paramKeyName+"}");
    }

	/**
	 * A null or empty dynamicURL falls back to the configured url.
	 */
	public String getDynamicURL(){
		if(TextUtils.isEmpty(dynamicURL)){
			return url;
		}
		return dynamicURL;
	}
    /**
     * Returns null when resultInfoName is null or empty, or when no class of that name can be
     * loaded. For a list result, "List[com.x.Foo]" loads com.x.Foo, and every "]" in the name is
     * removed, not only the last one.
     */
    public Class<?> getResultBoClassz(){
        Class<?> clz = null;
        if(resultInfoName != null && !"".equals(resultInfoName)) {
            try {
                if(isListResult()){
                    String className = resultInfoName.replace("List[","").replace("]","");
                    clz = Class.forName(className);
                }else{
                    clz = Class.forName(resultInfoName);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                LogManager.e("Not find "+resultInfoName);
            }
        }
        return clz;
    }

    /**
     * Both the "List[" prefix and the "]" suffix must be present, so "List[Foo" counts as a plain
     * class name.
     */
    public boolean isListResult(){
        return getResultInfoName() != null && getResultInfoName().startsWith("List[") && getResultInfoName().endsWith("]") ;
    }
	public void setUrl(String url) {
		this.url = url;
	}
	
	
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getUrl() {
		return url;
	}
	public String getRequestType() {
		return requestType;
	}
	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}
	public String getContentType() {
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	public boolean isAddNormParam() {
		return isAddNormParam;
	}
	public void setAddNormParam(boolean isAddNormParam) {
		this.isAddNormParam = isAddNormParam;
	}
	public boolean isCheckSign() {
		return isCheckSign;
	}
	public void setCheckSign(boolean isCheckSign) {
		this.isCheckSign = isCheckSign;
	}
	public boolean isWithTime() {
		return isWithTime;
	}
	public void setWithTime(boolean isWithTime) {
		this.isWithTime = isWithTime;
	}
	public String getResultInfoName() {
		return resultInfoName;
	}
	public void setResultInfoName(String resultInfoName) {
		this.resultInfoName = resultInfoName;
	}
	public boolean isNoneRespons() {
		return isNoneRespons;
	}
	public void setNoneRespons(boolean isNoneRespons) {
		this.isNoneRespons = isNoneRespons;
	}
	public boolean isNeedUid() {
		return isNeedUid;
	}
	public void setNeedUid(boolean isNeedUid) {
		this.isNeedUid = isNeedUid;
	}
	public boolean isNeedGZIPBack() {
		return isNeedGZIPBack;
	}
	public void setNeedGZIPBack(boolean isNeedGZIPBack) {
		this.isNeedGZIPBack = isNeedGZIPBack;
	}
	public boolean isNeedCache() {
		return isNeedCache;
	}
	public void setNeedCache(boolean isNeedCache) {
		this.isNeedCache = isNeedCache;
	}
	public int getTimeToLive() {
		return timeToLive;
	}
	public void setTimeToLive(int timeToLive) {
		this.timeToLive = timeToLive;
	}
	public int getSoftTimeToLive() {
		return softTimeToLive;
	}
	public void setSoftTimeToLive(int softTimeToLive) {
		this.softTimeToLive = softTimeToLive;
	}

	/**
	 * The value is used in place of url only while it is non-empty, so setting null or "" makes
	 * getDynamicURL and getRequestURL use the configured url again.
	 */
	public void setDynamicURL(String dynamicURL) {
        this.dynamicURL = dynamicURL;
    }
}
