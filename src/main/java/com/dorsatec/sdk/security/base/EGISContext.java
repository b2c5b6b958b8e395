/*
 * Holds the settings for the device-ID SDK: a direct-to-server flag, partner code, app key,
 * device-ID host URL, app ID and its key, and debug and simulate flags. Callers fill it through
 * its setters and pass it to EGISSDK.init, which reads the app key, partner code and host URL from
 * it. The partner code defaults to "000" and the app key to a placeholder. The other added fields
 * start as null or false.
 */
package com.dorsatec.sdk.security.base;

import com.dorsatec.sdk.security.base.util.StringUtil;

public class EGISContext {

    private boolean isDirectToServer = false;
    /**合作帐号id*/
    private String partnerCode = "000";

    /**appkey*/
    private String appKey = "YOUR_APP_KEY";

    /**deviceIdHostURL*/
    private String deviceIdHostUrl = "https://pws.payegis.com.cn/did";

    /***
     * @return the isDirectToServer
     */
    public boolean isDirectToServer() {
        return isDirectToServer;
    }

    /***
     * @param isDirectToServer the isDirectToServer to set
     */
    public void setDirectToServer(boolean isDirectToServer) {
        this.isDirectToServer = isDirectToServer;
    }

    /***
     * @return the partnerCode
     */
    public String getPartnerCode() {
        return partnerCode;
    }

    /***
     * @param partnerCode the partnerCode to set
     */
    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    /***
     * @return the appKey
     */
    public String getAppKey() {
        return appKey;
    }

    /***
     * @param appKey the appKey to set
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * The URL is first normalized by StringUtil.getFormatHostURL. Concatenating with "" turns a
     * null result into the text "null" rather than a null field, so getDeviceIdHostUrl does not
     * return null after this setter runs.
     */
    public void setDeviceIdHostUrl(String deviceIdHostUrl) {
        this.deviceIdHostUrl = "" + StringUtil.getFormatHostURL(deviceIdHostUrl);
    }

    public String getDeviceIdHostUrl() {
        return deviceIdHostUrl;
    }

    private String appId;

    private String appIdKey;

    private boolean debugMode;

    private boolean simulateMode;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppIdKey() {
        return appIdKey;
    }

    public void setAppIdKey(String appIdKey) {
        this.appIdKey = appIdKey;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isSimulateMode() {
        return simulateMode;
    }

    public void setSimulateMode(boolean simulateMode) {
        this.simulateMode = simulateMode;
    }

}
