/*
 * Fetches a URL with a Volley GET and delivers the response body parsed as a JSONArray to the
 * listener. Decoding and parse errors are turned into Volley ParseErrors instead of being thrown.
 */
package com.dorsatec.sdk.security.base.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 指定返回的是JSONArray格式的请求线程，如果需要添加数据，可以新建一个类，继承这个类
 */
public class JsonArrayRequest extends JsonRequest<JSONArray> {

    /**
     * 默认构造函数
     * @param url 请求的URL
     * @param listener 回调成功
     * @param errorListener 回调失败
     */
    public JsonArrayRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        // A GET with a null body, so no request data is sent and only the URL is used.
        super(Method.GET, url, null, listener, errorListener);
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        // The body is decoded with the charset from the response headers and then parsed. The
        // cache entry from the response headers is passed along with the result.
        Response<JSONArray> result;
        try {
            byte results[] = response.data;
            String charset = HttpHeaderParser.parseCharset(response.headers);
            String resultBodyData = new String(results, charset);
            result = Response.success(NBSJSONArrayInstrumentation.init(resultBodyData), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset or text that is not a JSON array becomes a ParseError result.
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }
        return result;
    }
}
