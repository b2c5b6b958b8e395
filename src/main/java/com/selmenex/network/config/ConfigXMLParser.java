/*
 * Reads the bundled remote request setting XML resource into a map from each item's key attribute
 * to a RequestInfo holding its URL, HTTP method, content type, flags and cache lifetimes. It walks
 * the pull-parser events until the end of the document and builds an entry only for start tags
 * named item, filling in fixed defaults for attributes that are absent. Parse and IO errors are
 * logged, and the entries built before the error are still returned.
 */
package com.selmenex.network.config;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.selmenex.universityloan.R;
import com.selmenex.utils.LogManager;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

public class ConfigXMLParser {

	
	public static HashMap<String, RequestInfo> parserRemoteRequestConfig(Context context){
		XmlResourceParser  xrp = context.getResources().getXml(R.xml.remote_request_setting);
		HashMap<String, RequestInfo> remoteRequestSetting = new HashMap<String, RequestInfo>();
		try {
			// The parser starts on the start-document event, and the single next() call at the
			// bottom of the loop advances exactly one event per pass, so every tag is examined
			// once.
			while (xrp.getEventType() != XmlResourceParser.END_DOCUMENT) {
				if(xrp.getEventType() == XmlResourceParser.START_TAG){
					String tagName = xrp.getName();
					if(tagName.equals("item")) {
						RequestInfo requestInfo = new RequestInfo();
						String requestKey = xrp.getAttributeValue(null, "key");
						requestInfo.setKey(requestKey);
						String url = xrp.getAttributeValue(null, "url");
						requestInfo.setUrl(url);
						String requestType = xrp.getAttributeValue(null, "requestType");
						requestInfo.setRequestType(requestType);
						String contentType = xrp.getAttributeValue(null, "contentType");
						// A missing or empty contentType is stored as "json", so later code never
						// sees null here.
						if(contentType == null || "".equals(contentType)){
							contentType = "json";
						}
						requestInfo.setContentType(contentType);
						// The defaults differ by flag: isAddNormParam, isCheckSign, isWithTime and
						// isNeedGZIPBack are true when absent, while isNoneRespons, isNeedUid and
						// isNeedCache are false.
						boolean isAddNormParam = xrp.getAttributeBooleanValue(null, "isAddNormParam", true);
						requestInfo.setAddNormParam(isAddNormParam);
						
						boolean isCheckSign = xrp.getAttributeBooleanValue(null, "isCheckSign", true);
						requestInfo.setCheckSign(isCheckSign);
						boolean isWithTime = xrp.getAttributeBooleanValue(null, "isWithTime", true);
						requestInfo.setWithTime(isWithTime);
						
						String resultInfoName = xrp.getAttributeValue(null, "resultInfoName");
						requestInfo.setResultInfoName(resultInfoName);
						
					
						boolean isNoneRespons = xrp.getAttributeBooleanValue(null, "isNoneRespons", false);
						requestInfo.setNoneRespons(isNoneRespons);
						
					
						boolean isNeedUid = xrp.getAttributeBooleanValue(null, "isNeedUid", false);
						requestInfo.setNeedUid(isNeedUid);
						
					
						boolean isNeedGZIPBack = xrp.getAttributeBooleanValue(null, "isNeedGZIPBack", true);
						requestInfo.setNeedGZIPBack(isNeedGZIPBack);
						
						boolean isNeedCache = xrp.getAttributeBooleanValue(null, "isNeedCache", false);
						requestInfo.setNeedCache(isNeedCache);
						
						// Both lifetimes are 20 when the attribute is absent.
						int timeToLive = xrp.getAttributeIntValue(null, "timeToLive", 20);
						requestInfo.setTimeToLive(timeToLive);
						
						int softTimeToLive = xrp.getAttributeIntValue(null, "softTimeToLive", 20);
						requestInfo.setSoftTimeToLive(softTimeToLive);
						
						// If two items share a key, the later one replaces the earlier one. An
						// item with no key attribute is stored under the null key.
						remoteRequestSetting.put(requestKey, requestInfo);
					}
				}
				xrp.next();
			}
		} catch (XmlPullParserException e) {
			LogManager.e(e.getMessage());
		} catch (IOException e) {
			LogManager.e(e.getMessage());
		} finally {
			// Closing in finally releases the resource parser on both success and failure.
			xrp.close();
		}
		return remoteRequestSetting;
	}
}
