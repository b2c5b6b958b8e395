/*
 * Robolectric tests of EgisDID device-id issuing against the server field from AppSupport, where a
 * FingerprintServer on /did answers id and status requests. Results arrive through one callback
 * that files each EGISMessage into succeeded or failed. Each test resets the EGISSessionManager
 * singleton first and resets it again between phases, and issueRequests counts every id request
 * the server has seen so far, so the counts grow through a test. The last test checks
 * DownloadHelper and the Volley request types against the same server.
 */
package com.dorsatec.sdk.security.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.dorsatec.sdk.security.base.util.DownloadHelper;
import com.dorsatec.sdk.security.base.volley.toolbox.FormRequestWithJSONResult;
import com.dorsatec.sdk.security.base.volley.toolbox.JsonArrayRequest;
import com.dorsatec.sdk.security.deviceid.InfoCollecter;
import com.selmenex.AppSupport;
import com.selmenex.stub.FingerprintServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

public class EgisDIDTest extends AppSupport {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every callback message lands in one of these lists, and nothing clears them during a test,
     * so indexes count from the start of the test.
     */
    private final List<EGISMessage> succeeded = new ArrayList<>();
    private final List<EGISMessage> failed = new ArrayList<>();
    private final EGISActionCallback callback = new EGISActionCallback() {
        @Override
        public void actionSucceed(EGISMessage egisMessage) {
            succeeded.add(egisMessage);
        }

        @Override
        public void actionFailed(EGISMessage egisMessage) {
            failed.add(egisMessage);
        }
    };
    private FingerprintServer fingerprint;

    @Before
    public void newSession() {
        // Resets the session singleton so that each test starts from a fresh session.
        EGISSessionManager.getInstance().recycleIntance();
        fingerprint = new FingerprintServer(server, "/did", "APP1", "KEY1");
    }

    private EGISContext settings() {
        EGISContext settings = new EGISContext();
        settings.setDeviceIdHostUrl("http://device.example/did/");
        settings.setPartnerCode("P100");
        settings.setAppKey("SEC100");
        settings.setAppId("APP1");
        settings.setAppIdKey("KEY1");
        return settings;
    }

    private void init(EGISContext settings) throws InterruptedException {
        // Counting both lists before the call lets init wait for its own result even when earlier
        // callbacks are already in the lists.
        int before = succeeded.size() + failed.size();
        EgisDID.getInstance(context).init(context, settings, callback);
        assertTrue(waitUntil(() -> succeeded.size() + failed.size() > before));
    }

    private int issueRequests() {
        int n = 0;
        for (com.selmenex.stub.StubServer.Received r : server.received()) {
            // Only id issue requests are counted; status queries go to a different path.
            if (r.path.equals("/did/rest/device/deviceId/v2")) n++;
        }
        return n;
    }

    @Test
    public void serverIssuesAnIdThatIsStoredAndQueried() throws Exception {
        fingerprint.rate("DID-1", "72", "medium");
        EGISContext settings = settings();
        settings.setDirectToServer(true);
        init(settings);
        // The first callback in this test is the init success, with status "0".
        assertEquals("0", succeeded.get(0).getStatus());
        EGISDevice device = new EGISDevice();
        assertEquals("DID-1", device.requestDeviceId());
        assertEquals("72", device.getScore());
        assertEquals("DID-1", InfoCollecter.getStoredValue(context, InfoCollecter.KEY_DEVICE_ID));
        // The partner code from the settings travels in the form body of the id request.
        assertTrue(server.lastTo("/did/rest/device/deviceId/v2").body.contains("partnerCode=P100"));

        device.queryDeviceId(context, callback);
        assertTrue(waitUntil(() -> succeeded.size() == 2));
        assertTrue(succeeded.get(1).getMessage().contains("\"riskLevel\":\"medium\""));
        // The status answer carries the risk level but must not echo the device id.
        assertFalse(succeeded.get(1).getMessage().contains("DID-1"));
        // The status request is signed, and its signature header begins with the app id followed
        // by a colon.
        assertTrue(server.lastTo("/did/rest/device/status").header("x-hmac-auth-signature").startsWith("APP1:"));

        // A fresh FingerprintServer on the same path has no rated id, and the next status query
        // must fail with status 101.
        new FingerprintServer(server, "/did", "APP1", "KEY1");
        device.queryDeviceId(context, callback);
        assertTrue(waitUntil(() -> failed.size() == 1));
        assertEquals("101", failed.get(0).getStatus());

        EgisDID.getInstance(context).logout(callback);
        // logout must remove the "did" entry from the session's app keys.
        assertFalse(EGISSessionManager.getInstance().getAppKeys().containsKey("did"));
    }

    @Test
    public void debugAndStoredModesNeedNoServerWhileTheRefreshAsksAgain() throws Exception {
        fingerprint.rate("DID-1", "88", "low");
        fingerprint.rate("DID-2", "90", "low");
        EGISContext debug = settings();
        debug.setDebugMode(true);
        init(debug);
        // Debug mode answers with the simulated id and sends no id request.
        assertEquals(EGISSimulateDeviceId.getSimulateDeviceId(), new EGISDevice().requestDeviceId());
        assertEquals(0, issueRequests());

        EGISSessionManager.getInstance().recycleIntance();
        init(settings());
        // A normal init sends the first request and gets DID-1, the first rated id.
        assertEquals("DID-1", new EGISDevice().requestDeviceId());
        assertEquals(1, issueRequests());

        EGISSessionManager.getInstance().recycleIntance();
        EGISContext storedOnly = settings();
        storedOnly.setSimulateMode(true);
        init(storedOnly);
        // Simulate mode reuses the stored DID-1, so the request count stays at 1.
        assertEquals("DID-1", new EGISDevice().requestDeviceId());
        assertEquals(1, issueRequests());

        EGISSessionManager.getInstance().recycleIntance();
        init(settings());
        // A normal init answers at once with the stored DID-1, then a refresh request brings in
        // DID-2 in the background and raises the count to 2.
        assertEquals("DID-1", new EGISDevice().requestDeviceId());
        assertTrue(waitUntil(() -> "DID-2".equals(new EGISDevice().requestDeviceId())));
        assertEquals(2, issueRequests());
    }

    @Test
    public void busyServerIsTriedThreeTimesThenTheStoreAnswers() throws Exception {
        fingerprint.busy = true;
        EGISContext settings = settings();
        settings.setDirectToServer(true);
        init(settings);
        // A busy server is asked three times before init reports failure.
        assertEquals(3, issueRequests());
        assertEquals("ERR-500", failed.get(0).getStatus());
        assertEquals("服务繁忙", failed.get(0).getMessage());
        // With no id stored, requestDeviceId returns null and a status query fails with 102.
        assertNull(new EGISDevice().requestDeviceId());
        assertEquals("102", queryStatusWithoutId());

        // once an id is stored, a busy server still gives success, with the stored id and score
        fingerprint.busy = false;
        fingerprint.rate("DID-1", "65", "high");
        EGISSessionManager.getInstance().recycleIntance();
        init(settings);
        fingerprint.busy = true;
        EGISSessionManager.getInstance().recycleIntance();
        init(settings);
        // The count is 7: three busy tries from the first phase, one request that stored DID-1,
        // and three more busy tries now.
        assertEquals(7, issueRequests());
        assertEquals("0", succeeded.get(succeeded.size() - 1).getStatus());
        assertEquals("DID-1", new EGISDevice().requestDeviceId());
        assertEquals("65", new EGISDevice().getScore());
    }

    private String queryStatusWithoutId() throws InterruptedException {
        // failed is read right after the call with no wait, so this relies on the no-id failure
        // being reported before queryDeviceId returns.
        new EGISDevice().queryDeviceId(context, callback);
        return failed.get(failed.size() - 1).getStatus();
    }

    @Test
    public void downloadsWithSignedHeadersAndArrayRequests() throws Exception {
        // Marks external storage as mounted so that DownloadHelper can write under its directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Sets the settings without init, which is enough for downloads to carry the app id in
        // their signature header.
        EGISSessionManager.getInstance().setEgisContext(settings());
        server.file("/files/rules.bin", "rules".getBytes(), "application/octet-stream");
        DownloadHelper helper = new DownloadHelper();
        assertEquals(DownloadHelper.DOWNLOAD_SUCCEED, helper.downFile("http://device.example/files/rules.bin", "egis/", "rules.bin"));
        assertEquals("rules", new String(java.nio.file.Files.readAllBytes(
                new File(Environment.getExternalStorageDirectory(), "egis/rules.bin").toPath())));
        assertTrue(server.lastTo("/files/rules.bin").header("x-hmac-auth-signature").startsWith("APP1:"));
        // Downloading a file that is already present returns DOWNLOAD_EXIST.
        assertEquals(DownloadHelper.DOWNLOAD_EXIST, helper.downFile("http://device.example/files/rules.bin", "egis/", "rules.bin"));
        // An ftp url fails and must leave no file behind.
        assertEquals(DownloadHelper.DOWNLOAD_FAILED, helper.downFile("ftp://device.example/files/rules.bin", "egis/", "ftp.bin"));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "egis/ftp.bin").exists());

        server.handle("/files/list", r -> com.selmenex.stub.StubServer.Answer.json("[{\"id\":1},{\"id\":2}]"));
        List<JSONArray> arrays = new ArrayList<>();
        // The error listener is null, so only the success path is exercised.
        Volley.newRequestQueue(context).add(new JsonArrayRequest("http://device.example/files/list", arrays::add, null));
        assertTrue(waitUntil(() -> arrays.size() == 1));
        assertEquals(2, arrays.get(0).length());

        // a signed form request with no parameters signs the date alone
        server.handle("/files/ping", r -> com.selmenex.stub.StubServer.Answer.json("{\"status\":\"1\"}"));
        List<JSONObject> objects = new ArrayList<>();
        FormRequestWithJSONResult ping = new FormRequestWithJSONResult(Request.Method.POST, "http://device.example/files/ping",
                null, objects::add, null);
        ping.setNeedAuth(true);
        Volley.newRequestQueue(context).add(ping);
        assertTrue(waitUntil(() -> objects.size() == 1));
        assertTrue(server.lastTo("/files/ping").header("x-hmac-auth-signature").startsWith("APP1:"));
    }
}
