/*
 * Callback pair through which an SDK operation reports its success or failure, each with an
 * EGISMessage.
 */
package com.dorsatec.sdk.security.base;

/**
 * <p>操作结果回调</p>
 */
public interface EGISActionCallback
{
    void actionSucceed(EGISMessage egisMessage);

    void actionFailed(EGISMessage egisMessage);
}
