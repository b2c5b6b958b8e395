/*
 * Lets code outside this package read the session's EGISContext, fetched on every call from the
 * EGISSessionManager instance.
 */
package com.dorsatec.sdk.security.base;

/**
 * <p>供其他包读取会话中的设置</p>
 */
public class EGISSessionManagerHelper
{
    public static EGISContext getEgisContext()
    {
        return EGISSessionManager.getInstance().getEgisContext();
    }
}
