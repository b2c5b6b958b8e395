/*
 * The base SDK entry point, linking the caller's EGISContext to an EGISSDKReal worker and to
 * process-wide state in EGISSessionManager. A subclass must call setSDKId before init, because
 * init delegates to the worker built there and records the sdkId-to-appKey mapping. init starts a
 * fresh device-ID fetch only when no ID is cached and no fetch is running. logout and destroy
 * forward straight to the worker.
 */
package com.dorsatec.sdk.security.base;

import android.content.Context;

import com.dorsatec.sdk.security.base.util.Log;

import java.io.File;
import java.util.Date;
import java.util.Map;

/**
 * <p>基础sdk</p>
 */
public class EGISSDK extends EGISSDKAbstract
{
    /**
     * <p>安全盒子库so的版本号</p>
     */
    public static final String SECURITY_SO_VERSION = "3.4";

    /**
     * 基础库的版本号
     */
    protected static final String baseVersion = "4.3";

    protected Context context;

    /** 上下文*/
    private EGISContext egisContext;

    public EGISContext getEgisContext() {
        return egisContext;
    }

    private EGISSDKReal pgsSDKReal;

    private String sdkId;

    /** 保存sdkId*/
    protected void setSDKId(String sdkId)
    {
        this.sdkId = sdkId;
        // A new worker is built on each call, so whatever state an earlier worker held is dropped
        // when the sdkId is set again.
        pgsSDKReal = new EGISSDKReal(sdkId);
    }

    /**
     * 获取基础库版本号
     */
    public static String getBaseVersion()
    {
        return baseVersion;
    }

    /*
     * 初始化
     */
    @Override
    public void init(Context context, final EGISContext pgsContext,
        final EGISActionCallback pgsActionCallback)
    {
        Log.e("init start", new Date().toString());
        File dexFile = context.getDir("dex", Context.MODE_PRIVATE);
        String libPath = dexFile.getParentFile().getAbsolutePath() + "/libs";
        this.egisContext = pgsContext;
        EGISSessionManager pgsSessionManager = EGISSessionManager.getInstance();
        // 保存appKey到静态sessionMg中
        pgsSessionManager.addSdkId2UserAppkeyMapping(sdkId, pgsContext.getAppKey());
        EGISSDKDeviceIdController pgsSDKController
        = EGISSDKDeviceIdController.getInstance();
        // There are three outcomes. When the controller is idle and nothing is cached, the worker
        // runs a full init. When a device ID is cached, it is reused: the partner code and host
        // URL are pushed to the worker and status "0" is reported at once. When a fetch is already
        // running and no ID is cached, this call returns without invoking the callback.
        if (!pgsSDKController.isRunning() && pgsSessionManager.getDeviceId() == null)
        {
            pgsSDKReal.init(context, pgsContext, pgsActionCallback);
        }
        else
        {
            if (pgsSessionManager.getDeviceId() != null)
            {
                pgsSDKReal.setAppPartner(pgsContext.getPartnerCode());
                pgsSDKReal.setDeviceIdHostUrl(pgsContext.getDeviceIdHostUrl());
                if (pgsActionCallback != null)
                {
                    EGISMessage pgsMessage = new EGISMessage();
                    pgsMessage.setStatus("0");
                    pgsActionCallback.actionSucceed(pgsMessage);
                }
            }
        }
    }

    /*
     * 注销
     */
    @Override
    public void logout(final EGISActionCallback pgsActionCallback)
    {   
        pgsSDKReal.logout(pgsActionCallback);
    }

    /*
     * 销毁
     */
    @Override
    public void destroy()
    {  
       pgsSDKReal.destroy();
    }

    protected void setContext(Context context)
    {
        this.context = context;
    }

    protected Map<String, String> getAppKeys()
    {
        EGISSessionManager pgsSessionManager = EGISSessionManager.getInstance();
        return pgsSessionManager.getAppKeys();
    }

    protected String getDeviceId()
    {
        EGISSessionManager pgsSessionManager = EGISSessionManager.getInstance();
        return pgsSessionManager.getDeviceId();
    }
}
