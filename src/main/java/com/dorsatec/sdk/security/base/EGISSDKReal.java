/*
 * Obtains a device id and reputation score for the session and reports the outcome through an
 * EGISActionCallback. init picks one of three sources: a simulated id in debug mode, values stored
 * on the device, or a request through EGISSDKDeviceIdController. Every result is written into the
 * shared EGISSessionManager singleton before the callback fires. If stored values are used outside
 * simulate mode, onlyLogin then makes one more server request whose result only refreshes the
 * session and never reaches the caller.
 */
package com.dorsatec.sdk.security.base;

import android.content.Context;
import android.text.TextUtils;

import com.dorsatec.sdk.security.base.util.Log;
import com.dorsatec.sdk.security.deviceid.InfoCollecter;

class EGISSDKReal extends EGISSDKAbstract {
    private Context context;
    private String appPartner;
    private String sdkId;
    /**
     * Host for the device id request; when null, DEFAULT_DEVICEID_HOST_URL is used instead.
     */
    private String deviceIdHostUrl;

    /**
     * sdkId is kept so that logout can remove this instance's entry from the session's app key
     * map.
     */
    EGISSDKReal(String sdkId) {
        super();
        this.sdkId = sdkId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAppPartner(String appPartner) {
        this.appPartner = appPartner;
    }

    public void setDeviceIdHostUrl(final String deviceIdHostUrl) {
        this.deviceIdHostUrl = deviceIdHostUrl;
    }


    /*
     * 如果传入了Context参数就不会调用setContext方法设置context了
     */
    @Override
    protected void init(final Context context, final EGISContext pgsContext, final EGISActionCallback pgsActionCallback) {
        // These two assignments overwrite whatever setAppPartner and setDeviceIdHostUrl stored
        // earlier, so the EGISContext values win once init runs.
        appPartner = pgsContext.getPartnerCode();
        deviceIdHostUrl = pgsContext.getDeviceIdHostUrl();
        final EGISSessionManager pgsSessionManager = EGISSessionManager.getInstance();
        // The context is stored before any branch, so every path, including a failed request,
        // leaves it in the session.
        pgsSessionManager.setEgisContext(pgsContext);
        // Debug mode makes no server call and reads nothing stored; only the device id is set, so
        // repScore keeps whatever the session already held, and status "0" reports success.
        if (pgsContext.isDebugMode()) {
            pgsSessionManager.setDeviceId(EGISSimulateDeviceId.getSimulateDeviceId());
            Log.d("DEBUG_MODE:SimulateDeviceId", EGISSimulateDeviceId.getSimulateDeviceId());
            if (pgsActionCallback != null) {
                final EGISMessage pgsMessage = new EGISMessage();
                pgsMessage.setStatus("0");
                pgsActionCallback.actionSucceed(pgsMessage);
            }

        } else {
            if (!pgsContext.isDirectToServer()) { //只在非强制从服务端获取deviceid的情况下才支持从本地获取deviceid
                // Both branches read the same two stored keys. The simulate branch returns without
                // contacting the server, while the other branch also calls onlyLogin.
                if (pgsContext.isSimulateMode()) {
                    final String deviceId = InfoCollecter.getStoredValue(context, InfoCollecter.KEY_DEVICE_ID);
                    final String repScore = InfoCollecter.getStoredValue(context, "repScore");
                    // Both values must be non-empty; a stored device id without a stored score
                    // falls through to the server request below.
                    if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(repScore)) {
                        pgsSessionManager.setDeviceId(deviceId);
                        pgsSessionManager.setRepScore(repScore);
                        Log.d("SIMULATE_MODE:SimulateDeviceId", deviceId);
                        Log.d("SIMULATE_MODE:SCORE", repScore);
                        if (pgsActionCallback != null) {
                            final EGISMessage pgsMessage = new EGISMessage();
                            pgsMessage.setStatus("0");
                            pgsActionCallback.actionSucceed(pgsMessage);
                        }
                        return;
                    }

                } else {
                    final String deviceId = InfoCollecter.getStoredValue(context, InfoCollecter.KEY_DEVICE_ID);
                    final String repScore = InfoCollecter.getStoredValue(context, "repScore");
                    if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(repScore)) {
                        pgsSessionManager.setDeviceId(deviceId);
                        pgsSessionManager.setRepScore(repScore);
                        Log.d("did_from_store", deviceId);
                        Log.d("score_from_store", repScore);
                        if (pgsActionCallback != null) {
                            final EGISMessage pgsMessage = new EGISMessage();
                            pgsMessage.setStatus("0");
                            pgsActionCallback.actionSucceed(pgsMessage);
                        }
                        // The caller has already been told of success, so the result of this
                        // request can only replace the session's device id and score.
                        onlyLogin(context, pgsContext);
                        return; // 已用本地值回调成功，另外异步向服务端请求一次deviceid
                    }
                }
            }
            // Reached when the device id must come from the server, or when no complete stored
            // pair was found.
            final EGISSDKDeviceIdController pgsSDKController = EGISSDKDeviceIdController.getInstance();
            final String realDeviceIdHOstUrl;
            // Only null selects the default; an empty string is kept, so the request URL would be
            // just DEVICEID_URL.
            if (deviceIdHostUrl == null) {
                realDeviceIdHOstUrl = DEFAULT_DEVICEID_HOST_URL;
            } else {
                realDeviceIdHOstUrl = deviceIdHostUrl;
            }
            pgsSDKController.getDeviceId(context, pgsContext.getPartnerCode(), pgsContext.getAppKey(),
                    new EGISSDKBaseController.ObtainListener() {
                        @Override
                        public void obtainSucceed(String deviceId, String repScore) {
                            // The session is updated before actionSucceed, so a callback that
                            // reads the session sees the new id and score.
                            pgsSessionManager.setDeviceId(deviceId);
                            pgsSessionManager.setRepScore(repScore);
                            if (pgsActionCallback != null) {
                                final EGISMessage pgsMessage = new EGISMessage();
                                pgsMessage.setStatus("0");
                                pgsActionCallback.actionSucceed(pgsMessage);
                            }

                        }

                        @Override
                        public void obtainFailed() {
                            if (pgsActionCallback != null) {
                                final EGISMessage pgsMessage = new EGISMessage();
                                // The failure message carries whatever status and error message
                                // the session holds at this moment.
                                pgsMessage.setStatus(pgsSessionManager.getStatus());
                                pgsMessage.setMessage(pgsSessionManager.getErrorMessage());
                                pgsActionCallback.actionFailed(pgsMessage);
                            }

                        }
                    }, realDeviceIdHOstUrl + DEVICEID_URL);
        }


    }

    /**
     * 向服务端请求deviceid，成功时更新会话中的deviceid和评分，不回调调用方，失败时不做处理
     */
    private void onlyLogin(Context context, final EGISContext pgsContext) {
        final EGISSessionManager pgsSessionManager = EGISSessionManager.getInstance();
        final EGISSDKDeviceIdController pgsSDKController = EGISSDKDeviceIdController.getInstance();
        // Uses the same host selection as init, so both requests go to the same URL.
        final String realDeviceIdHOstUrl;
        if (deviceIdHostUrl == null) {
            realDeviceIdHOstUrl = DEFAULT_DEVICEID_HOST_URL;
        } else {
            realDeviceIdHOstUrl = deviceIdHostUrl;
        }
        pgsSDKController.getDeviceId(context, pgsContext.getPartnerCode(), pgsContext.getAppKey(),
                new EGISSDKBaseController.ObtainListener() {
                    @Override
                    public void obtainSucceed(String deviceId, String repScore) {
                        pgsSessionManager.setDeviceId(deviceId);
                        pgsSessionManager.setRepScore(repScore);
                    }

                    @Override
                    public void obtainFailed() {

                    }
                }, realDeviceIdHOstUrl + DEVICEID_URL);
    }

    @Override
    protected void destroy() {

    }

    @Override
    protected void logout(EGISActionCallback pgsActionCallback) {
        // Only this sdkId's app key mapping is removed; the device id, score and context stay in
        // the session, and the callback is not called.
        EGISSessionManager pgsSessionManager = EGISSessionManager.getInstance();
        pgsSessionManager.getAppKeys().remove(sdkId);
    }

}
