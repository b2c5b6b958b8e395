/*
 * A thin facade over shared SDK state. requestDeviceId and getScore read cached values from the
 * EGISSessionManager singleton at once. queryDeviceId hands off to the EGISSDKDeviceIdController
 * singleton, which makes an asynchronous status request and reports its outcome to the callback.
 */
package com.dorsatec.sdk.security.base;

import android.content.Context;

public class EGISDevice {

    /**
    * <p>同步获取当前会话中保存的DeviceId（调用这个方法前，应先确认成功调用了init方法）</p>
    * @return java.lang.String
    */
    public String requestDeviceId() {
        EGISSessionManager pgsSessionManager = EGISSessionManager.getInstance();
        return pgsSessionManager.getDeviceId();
    }

    /**
     * <p>异步查询当前DeviceId的设备状态，结果通过回调返回</p>
     * @param egisActionCallback
     * @return void
    */
    public void queryDeviceId(Context context,
        EGISActionCallback egisActionCallback) {
        EGISSDKDeviceIdController egisSDKController =
        EGISSDKDeviceIdController.getInstance();
        egisSDKController.queryByDeviceId(context, egisActionCallback);
    }

    /**
     * <p>获取评分</p>
     * @return
     */
    public String getScore(){
        EGISSessionManager pgsSessionManager = EGISSessionManager.getInstance();
        return pgsSessionManager.getRepScore();
    }
}
