/*
 * Stand-in for the EGIS device-fingerprint server, played by the stub server (see StubServer):
 * deviceId/v2 issues a device id with the score its caller gave for it; status answers for an id it
 * issued, with the risk level its caller gave, checking the request's HMAC headers with the SDK's own
 * signing rule, as the real server shares it.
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
    /** Score and risk level per device id, as the caller gives them. */
    private final Map<String, String[]> ratings = new ConcurrentHashMap<>();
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
            JSONObject data = new JSONObject().put("status", "1").put("deviceId", deviceId).put("repScore", rating(deviceId)[0]);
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
                reply.put("status", "1").put("errorMessage", "").put("riskLevel", rating(form.get("deviceId"))[1]);
            } else {
                reply.put("status", "0").put("errorMessage", "设备不存在");
            }
            return StubServer.Answer.json(reply.toString());
        });
    }

    /** The score the server gives this id when it issues it, and the risk level its status answers. */
    public void rate(String deviceId, String repScore, String riskLevel) {
        ratings.put(deviceId, new String[]{repScore, riskLevel});
    }

    private String[] rating(String deviceId) {
        String[] rating = ratings.get(deviceId);
        return rating == null ? new String[2] : rating;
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
