/*
 * Stand-in for the closed EGIS device-fingerprint client (see InfoCollecter). It collects a plain
 * fingerprint of the device, posts it with the request's form fields to the fingerprint server for
 * real, and answers through the Handler under "responseStr". An issued device id and its score are
 * kept where InfoCollecter.getStoredValue reads them.
 */
package com.dorsatec.sdk.security.deviceid;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HmMobileClientStub {

    private static HmMobileClientStub instance;

    private Context context;

    public static synchronized HmMobileClientStub getInstant(Context context) {
        if (instance == null) {
            instance = new HmMobileClientStub();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** The device fingerprint. */
    public Map<String, String> getInfoMap() {
        Map<String, String> info = new HashMap<String, String>();
        info.put("model", String.valueOf(Build.MODEL));
        info.put("brand", String.valueOf(Build.BRAND));
        info.put("osVersion", String.valueOf(Build.VERSION.RELEASE));
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        info.put("androidId", androidId == null ? "" : androidId);
        info.put("packageName", context.getPackageName());
        return info;
    }

    /** The fingerprint and the request's own fields, as form fields; no value is null. */
    public Map<String, String> generateRequestParams(Map<String, String> info, Map<String, String> params)
            throws UnsupportedEncodingException {
        Map<String, String> result = new HashMap<String, String>();
        for (Map<String, String> map : new Map[]{info, params}) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                result.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return result;
    }

    /** Blocking: run it on a worker thread. */
    public void requestWithFpServer(String url, String method, Map<String, String> params, Handler handler) {
        String response;
        try {
            response = post(url, method, generateRequestParams(getInfoMap(), params));
            keepIssuedId(response);
        } catch (Exception e) {
            response = "{\"code\":\"ERR-NET\",\"message\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        Message msg = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("responseStr", response);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    private static String post(String url, String method, Map<String, String> form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method.toUpperCase());
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    private void keepIssuedId(String response) throws Exception {
        JSONObject reply = new JSONObject(response);
        if (!"ERR-000".equals(reply.optString("code"))) {
            return;
        }
        Object data = reply.opt("data");
        JSONObject issued = data instanceof JSONObject ? (JSONObject) data : new JSONObject(String.valueOf(data));
        if ("1".equals(issued.optString("status"))) {
            InfoCollecter.storeValue(context, InfoCollecter.KEY_DEVICE_ID, issued.getString("deviceId"));
            InfoCollecter.storeValue(context, "repScore", issued.optString("repScore"));
        }
    }
}
