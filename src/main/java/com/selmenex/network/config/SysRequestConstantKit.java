/*
 * Lazily created singleton that looks up a RequestInfo by key in a static map, which
 * ConfigXMLParser fills from the application context. The constructor parses once. A lookup parses
 * again whenever the map is null or empty.
 */
package com.selmenex.network.config;

import android.content.Context;

import com.selmenex.component.application.App;

import java.util.HashMap;

public class SysRequestConstantKit {
	
	private static SysRequestConstantKit instance = null;
	
	
	private static HashMap<String, RequestInfo> remoteRequestConfigMap = null;
	
	/**
	 * Creation happens inside the class lock, with a second null check, so threads that race past
	 * the first check still construct only one instance.
	 */
	public static SysRequestConstantKit getInstance(){
		if(instance == null){
			synchronized (SysRequestConstantKit.class) {
				if(instance == null){
					instance = new SysRequestConstantKit();
				}
			}
		}
		return instance;
	}
	
	private SysRequestConstantKit(){
		Initialized(App.getInstance());
	}

	
	/**
	 * An unknown key yields null. If the XML holds no items, the map stays empty and every call
	 * parses the resource again.
	 */
	public RequestInfo getRemoteRequestConfigByKey(String key) {
		if(remoteRequestConfigMap == null || remoteRequestConfigMap.isEmpty()){
			Initialized(App.getInstance());
		}
		return remoteRequestConfigMap.containsKey(key) ? remoteRequestConfigMap.get(key) : null;
	}
	
	private static void Initialized(Context context){
		remoteRequestConfigMap = ConfigXMLParser.parserRemoteRequestConfig(context);
	}
	
}
