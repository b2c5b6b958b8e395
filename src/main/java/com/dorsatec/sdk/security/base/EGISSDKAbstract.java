/*
 * Declares the init, logout and destroy lifecycle that EGISSDK implements. Also holds the REST
 * path suffixes appended to the device-ID host, and a default host used when the context's host is
 * empty.
 */
package com.dorsatec.sdk.security.base;

import android.content.Context;

abstract class EGISSDKAbstract
{
    protected abstract void init(Context context,
        EGISContext pgsContext, EGISActionCallback pgsActionCallback);

    protected abstract void logout(EGISActionCallback pgsActionCallback);

    protected abstract void destroy();

    protected static final String QUERY_BY_DEVICEID_URL = "/rest/device/status";

    protected static String DEFAULT_DEVICEID_HOST_URL =
    "https://pws.payegis.com.cn/did";

    protected static final String DEVICEID_URL = "/rest/device/deviceId/v2";

    protected String deviceIdUrl;

}
