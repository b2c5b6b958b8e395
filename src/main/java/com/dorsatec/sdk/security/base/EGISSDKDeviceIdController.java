/*
 * Fetches the device ID and reputation score with a bounded number of attempts, and separately
 * queries the status of an ID that is already known. getDeviceId stores its arguments, builds form
 * parameters and runs the fingerprint-server request on a new thread, which posts to a Handler
 * bound to this object. handleMessage parses the reply and either reports success to the
 * ObtainListener or calls getDeviceId again with the stored fields. Once the cap is reached,
 * callBackFailed falls back to a stored ID. The object is a lazily created singleton, so its
 * counters and listener are shared process-wide.
 */
package com.dorsatec.sdk.security.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorsatec.sdk.security.base.util.Log;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorsatec.sdk.security.base.volley.toolbox.FormRequestWithJSONResult;
import com.android.volley.toolbox.Volley;
import com.dorsatec.sdk.security.deviceid.HmMobileClientStub;
import com.dorsatec.sdk.security.deviceid.InfoCollecter;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class EGISSDKDeviceIdController extends EGISSDKBaseController implements
    Handler.Callback
{
    private static final String STATUS_SUCESS = "1";

    private ObtainListener obtainListener;

    private Context context;

    private String appPartner;

    private String appKey;

    private String url;

    private static final String TAG = "EGISSDKDeviceIdController";

    private static EGISSDKDeviceIdController pgsSDKController;

    protected static EGISSDKDeviceIdController getInstance()
    {
        if (pgsSDKController == null)
        {
            pgsSDKController = new EGISSDKDeviceIdController();
        }
        return pgsSDKController;
    }

    /**
     * The arguments are saved before the permission check so that retries from handleMessage can
     * reuse them. At the cap this method only clears isRunning and returns, without calling the
     * listener.
     */
    protected void getDeviceId(final Context context,
        final String appPartner, final String appkey,
        final ObtainListener obtainListener, final String url)
    {
        this.obtainListener = obtainListener;
        this.context = context;
        this.appPartner = appPartner;
        this.appKey = appkey;
        this.url = url;
        if (!isPermited())
        {
            isRunning = false;
            return;
        }
        isRunning = true;
        final HmMobileClientStub sdk = HmMobileClientStub.getInstant(context);
        // The Handler binds to the calling thread's Looper, so that thread must have one, and
        // handleMessage runs there rather than on the worker thread.
        final Handler handler = new Handler(this);
        final Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("applicationId", "app");
        requestParams.put("partnerCode", appPartner);
        requestParams.put("securityKey", appkey);
        // The session ID is the current time in milliseconds, so each attempt sends a new one.
        String sessionId = String.valueOf(System.currentTimeMillis());
        requestParams.put("sessionId", sessionId);
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                sdk.requestWithFpServer(url, "post", requestParams, handler);
            }
        });
        thread.start();
        // Each started attempt adds one. Traced: the counts go 1, 2, 3 over three failed replies,
        // and on the third callBackFailed sees 3 and ends the retries.
        runCount++;
    }

    private RequestQueue mRequestQueue;

    /** 使用handler结果处理方法 */
    @Override
    public boolean handleMessage(Message msg)
    {
        EGISSessionManager sessionMg = EGISSessionManager.getInstance();
        JSONObject obj;
        String code = "";
        String message = "";
        try
        {
            // A missing "responseStr" value becomes the text "null" through String.valueOf. That
            // text is not a JSON object, so parsing fails and the catch path runs.
            obj = new JSONObject(String.valueOf(msg.getData().get(
                "responseStr")));
            code = obj.getString("code");
            message = obj.getString("message");
            // Only code "ERR-000" leads into the data payload. Success also needs data.status to
            // equal "1", after which deviceId is required and repScore defaults to empty.
            if ("ERR-000".equals(code))
            {
                JSONObject jobj = new JSONObject(obj.getString("data"));
                if (STATUS_SUCESS.equals(jobj.getString("status")))
                {// 如果成功
                    String deviceId = jobj.getString("deviceId");

                    String repScore = "";
                    if (jobj.has("repScore"))
                    {
                        repScore = jobj.getString("repScore");
                    }

                    Log.d(TAG, "deviceId from Internet");
                    Log.d(TAG, "repScore from Internet");
                    // Both counters are reset before the listener is called, so a later
                    // getDeviceId starts with a full set of attempts.
                    isRunning = false;
                    runCount = 0;
                    obtainListener.obtainSucceed(deviceId, repScore);
                    Log.e("return data to customer", new Date().toString());
                }
                else
                {
                    String status = "";
                    String errorMessage = "";
                    if (jobj.has("status"))
                    {
                        status = jobj.getString("status");
                    }
                    if (jobj.has("errorMessage"))
                    {
                        errorMessage = jobj.getString("errorMessage");
                    }
                    // Each failure path records its status and message in the session manager
                    // before the retry decision. The last failure therefore stays visible there
                    // even if the stored fallback later reports success.
                    sessionMg.setStatus(status);
                    sessionMg.setErrorMessage(errorMessage);
                    if (!callBackFailed())
                    {
                        getDeviceId(context, appPartner, appKey,
                            obtainListener, url);
                    }
                }
            }
            else
            {// 状态错误
                sessionMg.setStatus(code);
                sessionMg.setErrorMessage(message);
                if (!callBackFailed())
                {
                    getDeviceId(context, appPartner, appKey, obtainListener,
                        url);
                }
            }
        }
        catch (JSONException e)
        {// 解析异常

            // code and message keep whatever was parsed before the exception; both are empty
            // strings if the reply itself failed to parse.
            sessionMg.setStatus(code);
            sessionMg.setErrorMessage(message);
            if (!callBackFailed())
            {
                getDeviceId(context, appPartner, appKey, obtainListener, url);
            }
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // the plain Handler built in getDeviceId.
        return false;
    }

    /**
     * Ends the retry chain once runCount reaches MAX_RUN_COUNT. It resets both counters, then
     * reports the device ID stored by InfoCollecter, or calls obtainFailed when that value is
     * missing or blank. It returns true only after calling the listener, which tells handleMessage
     * not to retry.
     */
    private boolean callBackFailed()
    {
        boolean hasCallback = false;
        if (runCount >= MAX_RUN_COUNT)
        {
            String deviceId =
            InfoCollecter.getStoredValue(context,
                InfoCollecter.KEY_DEVICE_ID);

            String repScore =
            InfoCollecter.getStoredValue(context,
                "repScore");
            isRunning = false;
            runCount = 0;
            if (deviceId == null || "".equals(deviceId.trim()))
            {
                obtainListener.obtainFailed();
            }
            else
            {
                obtainListener.obtainSucceed(deviceId, repScore);
                Log.d(TAG, "deviceId from Store");
            }
            hasCallback = true;
        }
        return hasCallback;
    }

    /**
     * Asks the server for the status of the session's device ID. A missing or empty ID fails at
     * once with status "102", and a parameter-encoding failure with "101". The host comes from the
     * EgisDID singleton's context, with the default host used when it is empty. The POST carries
     * auth and goes through a Volley queue created lazily. Every callback call is guarded against
     * a null callback.
     */
    void queryByDeviceId(Context context,
        final EGISActionCallback egisActionCallback)
    {

        EGISSessionManager pgsSessionManager = EGISSessionManager.getInstance();
        String deviceId = pgsSessionManager.getDeviceId();
        if (deviceId == null || "".equals(deviceId))
        {
            EGISMessage pgsMessage = new EGISMessage();
            pgsMessage.setStatus("102");
            if (egisActionCallback != null)
            {
                egisActionCallback.actionFailed(pgsMessage);
            }
            return;
        }
        EgisDID sdk = EgisDID.getInstance(context);
        EGISContext egisContext = sdk.getEgisContext();
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("deviceId", deviceId);
        HmMobileClientStub stub = HmMobileClientStub.getInstant(context);
        Map<String, String> map;
        try
        {
            map =
            stub.generateRequestParams(stub.getInfoMap(), requestParams);
        }
        catch (UnsupportedEncodingException e1)
        {
            EGISMessage pgsMessage = new EGISMessage();
            pgsMessage.setStatus("101");
            if (egisActionCallback != null)
            {
                egisActionCallback.actionFailed(pgsMessage);
            }
            e1.printStackTrace();
            return;
        }
        // The map returned by generateRequestParams is what gets sent, not the plain deviceId map
        // built above.
        requestParams = map;
        String host = egisContext.getDeviceIdHostUrl();

        if (TextUtils.isEmpty(host))
        {
            host = EGISSDKAbstract.DEFAULT_DEVICEID_HOST_URL;
        }
        FormRequestWithJSONResult req =
        new FormRequestWithJSONResult(Request.Method.POST, host
        + EGISSDKAbstract.QUERY_BY_DEVICEID_URL, requestParams, null,
        new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                // A null response logs nothing and calls neither callback method.
                if (response != null)
                {
                    Log.e(TAG, NBSJSONObjectInstrumentation.toString(response));
                }
                // A response without "status" fails with 101: getString throws below.
                if (response != null)
                {
                    try
                    {
                        if (STATUS_SUCESS.equals(response.getString("status")))
                        {
                            // Status, error message and device ID are removed, so the success
                            // message carries only the remaining fields as JSON text, with status
                            // SUCCEED.
                            response.remove("status");
                            response.remove("errorMessage");
                            response.remove("deviceId");
                            EGISMessage pgsMessage = new EGISMessage();
                            pgsMessage.setStatus(SUCCEED);
                            pgsMessage.setMessage(NBSJSONObjectInstrumentation.toString(response));
                            if (egisActionCallback != null)
                            {
                                egisActionCallback.actionSucceed(pgsMessage);
                            }
                        }
                        else
                        {
                            EGISMessage pgsMessage = new EGISMessage();
                            pgsMessage.setStatus("101");
                            if (egisActionCallback != null)
                            {
                                egisActionCallback.actionFailed(pgsMessage);
                            }
                        }
                    }
                    catch (JSONException e)
                    {
                        EGISMessage pgsMessage = new EGISMessage();
                        pgsMessage.setStatus("101");
                        if (egisActionCallback != null)
                        {
                            egisActionCallback.actionFailed(pgsMessage);
                        }
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                EGISMessage pgsMessage = new EGISMessage();
                pgsMessage.setStatus("101");
                if (egisActionCallback != null)
                {
                    egisActionCallback.actionFailed(pgsMessage);
                }
            }
        });
        Log.d("Payegis.log", "query by deviceID url:" + host
            + EGISSDKAbstract.QUERY_BY_DEVICEID_URL);
        // The queue is created once for the singleton and then reused, so it stays bound to the
        // context passed on the first query.
        if (mRequestQueue == null)
        {
            mRequestQueue = Volley.newRequestQueue(context);
        }
        req.setNeedAuth(true);
        mRequestQueue.add(req);
    }
}
