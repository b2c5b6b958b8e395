/*
 * Sends HTTP requests and reads their responses into strings. Parameters are serialized by
 * FormatUtils.getStrParams: for GET they are appended to the URL as a query, and for POST they are
 * AES-encrypted by EncryptUtils and written as the body. getHttpURLCon configures the connection
 * and, for POST, sends the body. The getInputStreamby methods then read and log the response code
 * and return the body stream, which the get and post methods read into a string and close. For
 * HTTPS URLs, a certificate from the app's assets is applied when a device context is available.
 */
package com.selmenex.specter.network;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.selmenex.specter.factory.JYDeviceFactory;
import com.selmenex.specter.log.JYSpecterLog;
import com.selmenex.network.volley.https.HttpsClientManager;
import com.selmenex.specter.utils.EncryptUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpUrlFactory {
    private static final String TAG = "HttpURLFactory";

    /**
     * Passes a null header map, so no extra request properties are added.
     */
    public static String post(String url, final Map<String, String> params) throws Exception {
        return post(url, null, params);
    }

    /**
     * Reads the whole response into a string; the stream is closed even when reading fails.
     */
    public static String post(String url, Map<String, String> header, final Map<String, String> params) throws Exception {
        InputStream inputStream = getInputStreambyPost(url, header, params);
        try {
            return FormatUtils.InputStreamtoString(inputStream);
        } finally {
            inputStream.close();
        }
    }

    public static String get(String url, Map<String, String> params) throws Exception {
        return get(url, null, params);
    }

    public static String get(String url, Map<String, String> header, Map<String, String> params) throws Exception {
        InputStream inputStream = getInputStreambyGet(url, header, params);
        try {
            return FormatUtils.InputStreamtoString(inputStream);
        } finally {
            inputStream.close();
        }
    }

    public static InputStream getInputStreambyPost(String url, Map<String, String> header, Map<String, String> params) throws Exception {
        HttpURLConnection con = getHttpURLCon(url, header, FormatUtils.getStrParams(params), "POST");
        // Reading the response code makes the request go out before the body stream is handed
        // back. HttpURLConnection's getInputStream throws an IOException for error statuses such
        // as 404 or 500, so callers receive those as exceptions.
        int response = con.getResponseCode();
        JYSpecterLog.i(TAG, "url:" + url + "   params:" + params + "   responseCode:" + response);
        return con.getInputStream();
    }

    public static InputStream getInputStreambyGet(String url, Map<String, String> header, Map<String, String> params) throws Exception {
        HttpURLConnection con = getHttpURLCon(url, header, FormatUtils.getStrParams(params), "GET");
        int response = con.getResponseCode();
        JYSpecterLog.i(TAG, "url:" + url + "   responseCode:" + response);
        return con.getInputStream();
    }

    public static HttpURLConnection getHttpURLCon(String url, Map<String, String> header, String params, String method) throws Exception {
        if (!TextUtils.isEmpty(params) && "GET".equalsIgnoreCase(method)) {
            url = url + "?" + params;
        }
        HttpURLConnection urlCon = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(url).openConnection());
        // The prefix test is case-sensitive, and the cast below treats the connection opened for
        // an https URL as an HttpsURLConnection.
        if (!TextUtils.isEmpty(url) && url.startsWith("https")) {
            Context con = JYDeviceFactory.getInstance().getContext();
            if (null != con) {
                // If the asset cannot be opened, the IOException is printed and the request
                // continues with the connection's default settings.
                try {
                    InputStream certFileStream = con.getAssets().open("JYSpecter.cer");
                    HttpsClientManager httpsClientManager = new HttpsClientManager(certFileStream);
                    httpsClientManager.allowCerSSL((HttpsURLConnection) urlCon);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        urlCon.setDoInput(true);
        // Only POST writes a body; output enabled on a GET would turn it into a POST.
        urlCon.setDoOutput("POST".equalsIgnoreCase(method));
        urlCon.setRequestMethod(method);
        urlCon.setUseCaches(false);
        // Entries are added rather than set, so a key the connection already carries gets a second
        // value.
        if (null != header && header.size() > 0) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                urlCon.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        // A POST with empty params sends no body. writeBytes keeps only the low eight bits of each
        // character of the encrypted string.
        if (!TextUtils.isEmpty(params) && "POST".equalsIgnoreCase(method)) {
            DataOutputStream out = new DataOutputStream(urlCon.getOutputStream());
            out.writeBytes(EncryptUtils.encryptByAES(params));
            out.flush();
            out.close();
        }
        // For GET nothing has been sent yet; the request goes out when the caller reads the
        // response code or the stream.
        return urlCon;
    }
}
