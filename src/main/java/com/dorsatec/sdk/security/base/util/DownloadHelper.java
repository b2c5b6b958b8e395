/*
 * Downloads a URL into the file path + fileName unless that file already exists, and returns
 * DOWNLOAD_EXIST, DOWNLOAD_SUCCEED or DOWNLOAD_FAILED. The connection is opened through
 * NBSInstrumentation and carries HMAC date and signature headers built with
 * FormRequestWithJSONResult's static signing helpers, so the signature is formed the same way as
 * for signed Volley requests.
 */
package com.dorsatec.sdk.security.base.util;

import com.dorsatec.sdk.security.base.volley.toolbox.FormRequestWithJSONResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 描述：下载文件帮助类
 */
public class DownloadHelper {

    public static final int DOWNLOAD_EXIST = 1;//文件存在
    public static final int DOWNLOAD_SUCCEED = 0;//下载成功
    public static final int DOWNLOAD_FAILED = -1;//下载失败

    /** 下载指定地址的文件到SDCARD
     *@param urlString 下载链接
     *@param path 存储目录
     *@param fileName 存储文件名
     *@return 下载状态 */
    public int downFile(String urlString, String path, String fileName) {
        try {
            FileUtil fileUtils = new FileUtil();
            // path and fileName are joined with no separator, so path needs its own trailing
            // separator. An existing file is reported without checking its contents.
            if (fileUtils.existSDFile(path + fileName)) {
                return DOWNLOAD_EXIST;
            } else {
                InputStream is = getInputStreamFromUrl(urlString);
                File resultFile = fileUtils.write2SDCARDFromInputSteam(path, fileName, is);
                // A null file from the write means failure, and any exception along the way also
                // maps to DOWNLOAD_FAILED.
                if (resultFile == null) {
                    return DOWNLOAD_FAILED;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return DOWNLOAD_FAILED;
        }

        return DOWNLOAD_SUCCEED;
    }

    /** 从URL中获取文件流
     *@param urlStr 下载链接
     *@return InputStream，失败时为null */
    private InputStream getInputStreamFromUrl(String urlStr)  {
        InputStream is = null;
        try {
            URL url = new URL(urlStr);
            HttpURLConnection httpURLConnection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            // With no request parameters, the signature covers only the date.
            Map<String, String> mMap = new HashMap<String, String>();
            // Headers must be set before getInputStream, because that call sends the request.
            setHeaders(httpURLConnection, mMap);

            is = httpURLConnection.getInputStream();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when the URL is malformed or an IOException occurs.
        return is;
    }

    /** 为连接设置签名请求头
     *@param httpURLConnection 当前的http连接
     *@param mMap 请求参数 */
    private static void setHeaders(HttpURLConnection httpURLConnection, Map<String, String> mMap) {
        Map<String, String> header = new HashMap<String, String>();
        // The same timestamp string goes into the date header and into the signature, so the
        // receiver can recompute the signature from the header.
        String requestTimeString = String.valueOf(System.currentTimeMillis());
        header.put("x-hmac-auth-date", requestTimeString);
        String sig = "";
        try {
            // A copy, because getSig adds the date key to the map it is given.
            HashMap<String,String> params=new HashMap<String,String>(mMap);
            sig = FormRequestWithJSONResult.getSig(FormRequestWithJSONResult.getAppkey(), requestTimeString, params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The header value is "appId:sig". If encoding failed, sig stays empty and the value ends
        // in a colon.
        header.put("x-hmac-auth-signature", FormRequestWithJSONResult.getAppId()+":"+sig);

        if (header != null) {
            Iterator<String> mit = header.keySet().iterator();
            while (mit.hasNext()) {
                String key = mit.next();
                String value = header.get(key);
                httpURLConnection.setRequestProperty(key, value);
            }
        }
    }
}
