/*
 * Normalizes a host URL by trimming it and stripping every trailing slash; for example, "
 * host/api// " becomes "host/api" and "/" becomes "".
 */
package com.dorsatec.sdk.security.base.util;

public class StringUtil
{
    /**
     * <p>服务地址：去掉首尾空格和末尾的 "/"，null 时为空串</p>
     */
    public static String getFormatHostURL(String hostUrl)
    {
        String url = hostUrl == null ? "" : hostUrl.trim();
        while (url.endsWith("/"))
        {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
