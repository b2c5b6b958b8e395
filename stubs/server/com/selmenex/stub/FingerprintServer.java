/*
 * Stand-in for the EGIS device-fingerprint server, played by the stub server (see StubServer):
 * deviceId/v2 issues a device id with a score; status answers for an id it issued, checking the
 * request's HMAC headers with the SDK's own signing rule, as the real server shares it.
 */
package com.selmenex.stub;

import com.dorsatec.sdk.security.base.volley.toolbox.FormRequestWithJSONResult;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class FingerprintServer {

    private final Set<String> issued = ConcurrentHashMap.newKeySet();
    private final AtomicInteger counter = new AtomicInteger();
    /** While set, issuing answers a server error. */
    public volatile boolean busy;

    public FingerprintServer(StubServer server, String hostPath, String appId, String appIdKey) {
        server.handle(hostPath + "/rest/device/deviceId/v2", request -> {
            Map<String, String> form = form(request.body);
            if (busy || form.get("partnerCode") == null) {
                return StubServer.Answer.json("{\"code\":\"ERR-500\",\"message\":\"服务繁忙\"}");
            }
            String deviceId = "DID-" + counter.incrementAndGet();
            issued.add(deviceId);
            JSONObject data = new JSONObject().put("status", "1").put("deviceId", deviceId).put("repScore", "88");
            return StubServer.Answer.json(new JSONObject().put("code", "ERR-000").put("message", "成功").put("data", data).toString());
        });
        server.handle(hostPath + "/rest/device/status", request -> {
            Map<String, String> form = form(request.body);
            String date = request.header("x-hmac-auth-date");
            String expected = appId + ":" + FormRequestWithJSONResult.getSig(appIdKey, date, new HashMap<>(form));
            JSONObject reply = new JSONObject().put("deviceId", form.get("deviceId"));
            if (date == null || !expected.equals(request.header("x-hmac-auth-signature"))) {
                reply.put("status", "0").put("errorMessage", "签名错误");
            } else if (issued.contains(form.get("deviceId"))) {
                reply.put("status", "1").put("errorMessage", "").put("riskLevel", "low");
            } else {
                reply.put("status", "0").put("errorMessage", "设备不存在");
            }
            return StubServer.Answer.json(reply.toString());
        });
    }

    static Map<String, String> form(String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
