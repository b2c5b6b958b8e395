/*
 * Holds session-wide state in one lazily created instance: the device id, reputation score, last
 * status and error message, the EGISContext, and a map from sdkId to app key. Callers reach it
 * through getInstance, and recycleIntance drops it so the next getInstance builds a fresh
 * instance.
 */
package com.dorsatec.sdk.security.base;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

class EGISSessionManager {
    private static EGISSessionManager sessionManager;
    private String deviceId;// 客户端标示
    /**
     * Keyed by sdkId and holding that SDK's app key.
     */
    private Map<String, String> appKeys;// 支持多Appkye
    /**
     * These three start as empty strings rather than null.
     */
    private String repScore = "";
    private String errorMessage = "";
    private String status = "";
    private EGISContext egisContext;

    protected EGISSessionManager() {
        appKeys = new HashMap<String ,String>();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRepScore() {
        return repScore;
    }

    public void setRepScore(String repScore) {
        this.repScore = repScore;
    }

    /**
     * The first call creates the instance; later calls return the same one until recycleIntance
     * clears it.
     */
    protected static EGISSessionManager getInstance() {

        if (sessionManager == null)
            sessionManager = new EGISSessionManager();
        return sessionManager;
    }

    /**
     * Returns the live map, so callers such as logout change the session's mappings directly.
     */
    protected Map<String, String> getAppKeys() {
        return appKeys;
    }

    @SuppressLint("UseSparseArrays")
    protected void addSdkId2UserAppkeyMapping(final String sdkId, final String appKey) {
        if (appKeys == null) {
            appKeys = new HashMap<String, String>();
        }

        appKeys.put(sdkId, appKey);
    }

    /**
     * Acts on the static instance rather than on this, so it needs an instance to exist. After it
     * runs, getInstance builds a new instance whose score, status, error and context are reset to
     * their defaults.
     */
    protected void recycleIntance() {
        sessionManager.getAppKeys().clear();
        sessionManager.setDeviceId(null);
        sessionManager = null;
    }

    protected String getDeviceId() {
        return deviceId;
    }

    protected void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    protected EGISContext getEgisContext() {
        return egisContext;
    }

    protected void setEgisContext(EGISContext egisContext) {
        this.egisContext = egisContext;
    }
}
