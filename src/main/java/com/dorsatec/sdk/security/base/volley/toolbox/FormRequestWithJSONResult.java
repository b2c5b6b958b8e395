/*
 * Sends form parameters through Volley and parses the response body as a JSONObject. When
 * setNeedAuth(true) is set and the session has an EGISContext, getHeaders adds a millisecond date
 * header and a signature header. The signature adds the date to the parameters, sorts them by key,
 * joins them as k=v&..., URL-encodes the whole string, applies HMAC-SHA1 with appkey + "&" as the
 * key, Base64-encodes the result without line breaks and sends it as "appId:sig". The static
 * signing helpers can also be called without a request.
 */
package com.dorsatec.sdk.security.base.volley.toolbox;

import android.text.TextUtils;

import com.dorsatec.sdk.security.base.EGISContext;
import com.dorsatec.sdk.security.base.EGISSessionManagerHelper;
import com.dorsatec.sdk.security.base.util.Log;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import android.util.Base64;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数以表单形式提交，返回结果解析为JSONObject
 * 如果后期需要传JsonObject格式需要，新建一个JsonRequest
 */
public class FormRequestWithJSONResult extends Request<JSONObject> {

    private Response.Listener<JSONObject> mListener;
    private Map<String, String>  mMap;
    /**
     * Holds the caller's headers. When signing, the date and signature are written into this same
     * map, so each getHeaders call replaces the previous values.
     */
    private Map<String, String>  hMap;

    /**
     * Signing happens only when this is set to true and the session has a context; otherwise only
     * hMap is sent.
     */
    private boolean needAuth = false; //需要自己添加才行

    /**
     * 默认构造函数
     * @param method 请求方式，一般是GET或者POST
     * @param url 请求的URL
     * @param requestParam 请求的数据
     * @param listener 回调成功
     * @param errorListener 回调失败
     */
    public FormRequestWithJSONResult(int method, String url, Map<String, String> requestParam,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        mMap = requestParam;
        // Requests time out after 30 seconds and are retried once.
        setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0F));// 设置超时时间
    }

    /**
     * 默认构造函数
     * @param method 请求方式，一般是GET或者POST
     * @param url 请求的URL
     * @param requestParam 请求的数据
     * @param headerParam 请求的头
     * @param listener 回调成功
     * @param errorListener 回调失败
     */
    public FormRequestWithJSONResult(int method, String url, Map<String, String> requestParam, Map<String, String> headerParam,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        mMap = requestParam;
        hMap = headerParam;
        setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0F));// 设置超时时间
    }

    public boolean isNeedAuth() {
        return needAuth;
    }

    public void setNeedAuth(boolean needAuth) {
        this.needAuth = needAuth;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // mListener must be non-null here, since it is called without a check.
        mListener.onResponse(response);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result;
        try {
            // The charset comes from the response headers. An unknown charset or a body that is
            // not valid JSON becomes a ParseError instead of a success.
            byte results[] = response.data;
            String charset = HttpHeaderParser.parseCharset(response.headers);
            String resultBodyData = new String(results, charset);
            result = Response.success(NBSJSONObjectInstrumentation.init(resultBodyData), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }
        return result;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> param = new HashMap<String, String>();
        if (mMap != null) {
            for (Map.Entry<String, String> entry : mMap.entrySet()) {
                // The values are trimmed in place, which also changes the caller's map. Without
                // parameters, an empty map is returned.
                entry.setValue(entry.getValue().trim());
            }
            param.putAll(mMap);
        }

        return param;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> header = new HashMap<String, String>();

        if (needAuth && EGISSessionManagerHelper.getEgisContext() != null) {
            if (hMap == null) {
                hMap = new HashMap<String,String>();
            }
            // Milliseconds since the epoch, as a decimal string, shared by the date header and the
            // signature.
            String requestTimeString = String.valueOf(System.currentTimeMillis());
            hMap.put("x-hmac-auth-date", requestTimeString);
            String sig = "";
            try {
                // This is a copy because getSig adds the date key to the map it receives, and that
                // key must not end up in the form parameters. A request without parameters signs
                // only the date.
                HashMap<String,String> params=mMap == null ? new HashMap<String,String>() : new HashMap<String,String>(mMap);
                sig = getSig(getAppkey(), requestTimeString,params);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            hMap.put("x-hmac-auth-signature", getAppId() + ":" + sig);
        }

        if (hMap != null) {
            for (Map.Entry<String, String> entry : hMap.entrySet()) {
                // Header values, including the caller's, are trimmed in place before being copied.
                entry.setValue(entry.getValue().trim());
            }
            header.putAll(hMap);
        }

        return header;
    }

    /**
     * Returns the context's app id key, or "" when there is no context or the value is null or
     * empty.
     */
    public static String getAppkey() {
        String appKey = "";

        EGISContext egisContext = EGISSessionManagerHelper.getEgisContext();
        if (egisContext != null) {
            appKey = EGISSessionManagerHelper.getEgisContext().getAppIdKey();
        }

        if (TextUtils.isEmpty(appKey)) {
            appKey = "";
        }

        return appKey;
    }

    /**
     * Same fallback as getAppkey, applied to the app id.
     */
    public static String getAppId() {
        String appId = "";

        EGISContext egisContext = EGISSessionManagerHelper.getEgisContext();
        if (egisContext != null) {
            appId = EGISSessionManagerHelper.getEgisContext().getAppId();
        }

        if (TextUtils.isEmpty(appId)) {
            appId = "";
        }

        return appId;
    }

    /**
     * Example: parameters {b="2", a="x y"} with time "1000" give sorted keys a, b,
     * x-hmac-auth-date and the string "a=x y&b=2&x-hmac-auth-date=1000", which encodes to
     * "a%3Dx%20y%26b%3D2%26x-hmac-auth-date%3D1000" before HMAC. The "=" and "&" are encoded too,
     * because the whole joined string is encoded at once.
     */
    public static String getSig(String appkey, String requestTimeString, Map<String, String> parameter) throws UnsupportedEncodingException {
        String secretoauthkey = appkey; // 密钥
        String firstStep; // 按keys升序排列
        String sig = ""; // 生成签名值

        String kvString = "";

        if (parameter == null) {
            parameter = new HashMap<String, String>();
        }

        // This changes the map passed in, and it overwrites any parameter that already has this
        // name; callers in this class pass copies.
        parameter.put("x-hmac-auth-date", requestTimeString);
        java.util.Set<String> listKeys = parameter.keySet();
        // Counted after the date key is added. With no parameters, length is 1 and the string is
        // "x-hmac-auth-date=1000".
        int length = listKeys.size();
        java.util.Iterator<String> it = listKeys.iterator();
        java.util.List<String> list = new java.util.ArrayList<String>();
        while (it.hasNext()) {
            list.add(it.next());
        }
        java.util.Collections.sort(list);
        String key = "";
        for (int i = 0; i < length; i++) {
            key = list.get(i);
            if (i == length - 1) {
                kvString += key + "=" + parameter.get(key);
            } else {
                kvString += key + "=" + parameter.get(key) + "&";
            }
        }

        String kvStringE = URLEncoder.encode(kvString, "UTF-8");
        // URLEncoder leaves "*" as it is and turns a space into "+", so both are replaced with
        // their percent forms.
        kvString = kvStringE.replace("*", "%2A").replace("+", "%20"); // 将*和+分别替换为%2A和%20
        Log.i("requestdata","keys升序排列处理 ==>"+ kvString);
        firstStep = kvString;
        // An empty app key still gives the HMAC key "&".
        secretoauthkey += "&";

        try {
            // Any failure in HMAC or encoding leaves sig as "".
            sig = encodeBase64WithoutLinefeed(HmacSHA1Encrypt(firstStep, secretoauthkey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("requestdata","生成签名值 sig ==>" + sig);
        return sig;
    }

    /**
     * Returns the raw 20-byte HMAC-SHA1 digest of the UTF-8 text, keyed by the UTF-8 bytes of
     * encryptKey.
     */
    public static byte[] HmacSHA1Encrypt(String encryptText, String encryptKey) throws Exception {
        byte[] data = encryptKey.getBytes("UTF-8");
        // 根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
        SecretKey secretKey = new SecretKeySpec(data, "HmacSHA1");
        // 生成一个指定 Mac 算法 的 Mac 对象
        Mac mac = Mac.getInstance("HmacSHA1");
        // 用给定密钥初始化 Mac 对象
        mac.init(secretKey);

        byte[] text = encryptText.getBytes("UTF-8");
        // 完成 Mac 操作
        byte[] digest = mac.doFinal(text);
        return digest;
    }

    protected static String encodeBase64WithoutLinefeed(byte[] result)  throws UnsupportedEncodingException {
        // NO_WRAP avoids a trailing newline in the header value; a 20-byte digest becomes 28
        // characters.
        return new String(Base64.encode(result,Base64.NO_WRAP),"UTF-8");
    }

    // 快速请求时获取签名请求头
    public static String[] getQuickAuthHeader(Map<String, String> parameters) {
        String[] headers = new String[2];
        // requesttime
        String requestTimeString = String.valueOf(System.currentTimeMillis());
        headers[0] = "x-hmac-auth-date:" + requestTimeString;

        String sig = "";
        try {
            HashMap<String,String> params=new HashMap<String,String>(parameters);
            sig = getSig(getAppkey(), requestTimeString,params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        headers[1] = "x-hmac-auth-signature:" + getAppId() + ":"+ sig;
        return headers;
    }
}
