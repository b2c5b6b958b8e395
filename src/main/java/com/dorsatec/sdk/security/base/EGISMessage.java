/*
 * Mutable holder for a callback's status code and text; status is a String, so codes must be
 * compared with equals rather than ==.
 */
package com.dorsatec.sdk.security.base;

/**
 * <p>回调消息：status "0" 成功，"101" 查询失败，"102" 没有 DeviceId，其余为服务端的错误码</p>
 */
public class EGISMessage
{
    private String status;
    private String message;

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }
}
