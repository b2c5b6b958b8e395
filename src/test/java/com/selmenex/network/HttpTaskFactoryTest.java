package com.selmenex.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.selmenex.AppSupport;
import com.selmenex.component.application.App;
import com.selmenex.network.config.RequestInfo;
import com.selmenex.network.config.SysRequestConstantKit;
import com.selmenex.network.multipart.MultipartRequestParams;
import com.selmenex.network.volley.HurlStackEx;
import com.selmenex.network.volley.VolleyEx;
import com.selmenex.network.volley.request.GetStringRequest;
import com.selmenex.network.volley.request.GetStringRequestWithAuth;
import com.selmenex.stub.StubServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;

import org.json.JSONObject;
import org.junit.Test;

public class HttpTaskFactoryTest extends AppSupport {

    /** What the app's screens get back from a request. */
    private static class Callback implements IHttpCallback {
        final List<Integer> finished = new CopyOnWriteArrayList<>();
        volatile Object data;
        volatile HttpErrorInfo error;

        @Override
        public void onResponsSuccess(int requestCode, Object data) {
            this.data = data;
        }

        @Override
        public void onResponsFinished(int requestCode) {
            finished.add(requestCode);
        }

        @Override
        public void onResponsFailed(int requestCode, HttpErrorInfo errorInfo) {
            error = errorInfo;
        }
    }

    /** A request config that the XML doesn't hold, with the XML's defaults. */
    @SuppressWarnings("unchecked")
    private static void config(String key, String url, String requestType, String contentType) throws Exception {
        SysRequestConstantKit.getInstance().getRemoteRequestConfigByKey(key);
        Field map = SysRequestConstantKit.class.getDeclaredField("remoteRequestConfigMap");
        map.setAccessible(true);
        RequestInfo info = new RequestInfo();
        info.setKey(key);
        info.setUrl(url);
        info.setRequestType(requestType);
        info.setContentType(contentType);
        info.setAddNormParam(true);
        info.setCheckSign(true);
        info.setWithTime(true);
        info.setNeedGZIPBack(true);
        ((Map<String, RequestInfo>) map.get(null)).put(key, info);
    }

    /** MD5 (lower-case hex) of the sorted key=value pairs but sign, joined by "&", then the sign key. */
    private static String md5Sign(Map<String, String> params) throws Exception {
        Field key = SignUtils.class.getDeclaredField("SIGN_KEY");
        key.setAccessible(true);
        StringBuilder base = new StringBuilder();
        for (Map.Entry<String, String> pair : new TreeMap<>(params).entrySet()) {
            if (!pair.getKey().equals("sign")) {
                base.append(base.length() > 0 ? "&" : "").append(pair.getKey()).append('=').append(pair.getValue());
            }
        }
        base.append(key.get(null));
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(base.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static Map<String, String> pairs(String encoded) throws Exception {
        Map<String, String> pairs = new TreeMap<>();
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            pairs.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        return pairs;
    }

    private static Map<String, String> query(StubServer.Received request) throws Exception {
        return pairs(request.uri.substring(request.uri.indexOf('?') + 1));
    }

    @Test
    public void getSignIsTheMd5OfTheSortedPairsWithTheKey() throws Exception {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("online_type", "-1");
        params.put("name", "张 三");
        HttpTaskFactory.getFactory().sendRequest(new Callback(), 1, "首页", params);
        assertTrue(waitUntil(() -> server.lastTo("/home/index") != null));
        Map<String, String> sent = query(server.lastTo("/home/index"));
        assertEquals("张 三", sent.get("name"));
        assertTrue(sent.containsKey("current_time") && sent.containsKey("channel"));
        assertEquals(md5Sign(sent), sent.get("sign"));
    }

    @Test
    public void postSendsJsonOrFormBody() throws Exception {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("amount", "100");
        HttpTaskFactory.getFactory().sendRequest(new Callback(), 2, "充值支付", params);
        assertTrue(waitUntil(() -> server.lastTo("/recharge/pay") != null));
        StubServer.Received json = server.lastTo("/recharge/pay");
        assertEquals("POST", json.method);
        assertTrue(json.header("Content-Type").startsWith("application/json"));
        JSONObject body = new JSONObject(json.body);
        assertEquals("100", body.getString("amount"));
        Map<String, String> signed = new TreeMap<>();
        for (java.util.Iterator<String> it = body.keys(); it.hasNext(); ) {
            String name = it.next();
            signed.put(name, body.getString(name));
        }
        assertEquals(md5Sign(signed), body.getString("sign"));

        config("表单提交", "form/submit", "POST", "form");
        HttpTaskFactory.getFactory().sendRequest(new Callback(), 3, "表单提交", params);
        assertTrue(waitUntil(() -> server.lastTo("/form/submit") != null));
        StubServer.Received form = server.lastTo("/form/submit");
        assertTrue(form.header("Content-Type").startsWith("application/x-www-form-urlencoded"));
        Map<String, String> fields = pairs(form.body);
        assertEquals("100", fields.get("amount"));
        assertEquals(md5Sign(fields), fields.get("sign"));
    }

    @Test
    public void urlParamMovesIntoThePathAndAMissingOneFails() throws Exception {
        config("用户头像", "user/{uid}/avatar", "GET", "json");
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", "1007");
        params.put("size", "s");
        HttpTaskFactory.getFactory().sendRequest(new Callback(), 4, "用户头像", params);
        assertTrue(waitUntil(() -> server.lastTo("/user/1007/avatar") != null));
        Map<String, String> sent = query(server.lastTo("/user/1007/avatar"));
        assertEquals("s", sent.get("size"));
        assertFalse(sent.containsKey("uid"));

        Callback missing = new Callback();
        params.remove("uid");
        HttpTaskFactory.getFactory().sendRequest(missing, 4, "用户头像", params);
        assertEquals("请在参数Param中配置URL中的参数", missing.error.getMsg());
    }

    @Test
    public void getRequestsBuiltWithoutAConfigAreAnswered() throws Exception {
        server.handle("/plain", request -> StubServer.Answer.json("{\"ok\":1}"));
        RequestQueue queue = VolleyEx.newRequestQueue(App.appContext);
        List<String> answers = new CopyOnWriteArrayList<>();
        queue.add(new GetStringRequest(Request.Method.GET, "http://www.lender.example/plain", answers::add, null));
        queue.add(new GetStringRequestWithAuth(Request.Method.GET, "http://www.lender.example/plain", answers::add, null));
        assertTrue(waitUntil(() -> answers.size() == 2));
        assertEquals("{\"ok\":1}", answers.get(0));
    }

    @Test
    public void authTokenFromAnAnswerGoesWithTheNextRequest() throws Exception {
        server.handle("/home/message", request -> {
            StubServer.Answer answer = StubServer.Answer.json(StubServer.signed("{\"msg_count\":\"1\"}"));
            answer.headers.put("x-auth-token", "token-42");
            return answer;
        });
        Callback first = new Callback();
        HttpTaskFactory.getFactory().sendRequest(first, 5, "首页消息", null);
        assertTrue(waitUntil(() -> first.data != null));
        HttpTaskFactory.getFactory().sendRequest(new Callback(), 6, "首页消息", null);
        assertTrue(waitUntil(() -> server.received().stream().filter(r -> r.path.equals("/home/message")).count() == 2));
        assertEquals("token-42", server.lastTo("/home/message").header("x-auth-token"));
    }

    @Test
    public void gzipAnswerIsParsed() throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(StubServer.signed("{\"msg_count\":\"4\"}").getBytes(StandardCharsets.UTF_8));
        }
        server.handle("/home/message", request -> {
            StubServer.Answer answer = new StubServer.Answer(200, "application/json; charset=utf-8", zipped.toByteArray());
            answer.headers.put("Content-Encoding", "gzip");
            return answer;
        });
        Callback callback = new Callback();
        HttpTaskFactory.getFactory().sendRequest(callback, 7, "首页消息", null);
        assertTrue(waitUntil(() -> callback.data != null || callback.error != null));
        assertNull(callback.error);
        assertEquals("4", ((Map<?, ?>) callback.data).get("msg_count"));
        assertEquals("gzip", server.lastTo("/home/message").header("Accept-encoding"));
    }

    @Test
    public void cancelledRequestGetsNoCallback() throws Exception {
        Field field = HttpTaskFactory.class.getDeclaredField("mQueue");
        field.setAccessible(true);
        RequestQueue queue = (RequestQueue) field.get(HttpTaskFactory.getFactory());
        Callback callback = new Callback();
        String tag = callback.getClass().getName() + "#8";
        List<Request<?>> ended = new CopyOnWriteArrayList<>();
        RequestQueue.RequestFinishedListener<Object> listener = request -> {
            if (tag.equals(request.getTag())) {
                ended.add(request);
            }
        };
        queue.addRequestFinishedListener(listener);
        try {
            HttpTaskFactory.getFactory().sendRequest(callback, 8, "首页消息", null);
            HttpTaskFactory.getFactory().cancelRequest(callback, 8);
            assertTrue(waitUntil(() -> !ended.isEmpty()));
            assertTrue(callback.finished.isEmpty());
            assertNull(callback.data);
        } finally {
            queue.removeRequestFinishedListener(listener);
        }
    }

    @Test
    public void httpsAcceptsOnlyThePinnedCertificate() throws Exception {
        String pem = new String(getClass().getResourceAsStream("/https/server.pem").readAllBytes(), StandardCharsets.US_ASCII);
        String cert = pem.substring(pem.indexOf("-----BEGIN CERTIFICATE-----"));
        String key = pem.substring(pem.indexOf("-----BEGIN PRIVATE KEY-----") + 27, pem.indexOf("-----END PRIVATE KEY-----"));
        Certificate certificate = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(cert.getBytes(StandardCharsets.US_ASCII)));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry("server", KeyFactory.getInstance("EC").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(key))), "test".toCharArray(), new Certificate[]{certificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "test".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        https.start();
        try {
            String url = "https://127.0.0.1:" + https.getAddress().getPort() + "/";
            HurlStackEx pinned = new HurlStackEx(new ByteArrayInputStream(cert.getBytes(StandardCharsets.US_ASCII)));
            assertEquals(200, pinned.performRequest(new StringRequest(url, null, null), new HashMap<>())
                    .getStatusLine().getStatusCode());
            HurlStackEx other = new HurlStackEx(getClass().getResourceAsStream("/https/other.cer"));
            try {
                other.performRequest(new StringRequest(url, null, null), new HashMap<>());
                fail("a server with another certificate was trusted");
            } catch (SSLException expected) {
                // refused in the handshake
            }
        } finally {
            https.stop(0);
        }
    }

    /** The parts of a multipart body by name: headers and content, as sent. */
    private static Map<String, String[]> parts(StubServer.Received request) {
        String boundary = request.header("Content-Type").replaceFirst(".*boundary=", "");
        String body = new String(request.bytes, StandardCharsets.ISO_8859_1);
        Map<String, String[]> parts = new LinkedHashMap<>();
        for (String part : body.split("\r\n--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split > 0) {
                String head = part.substring(0, split);
                String name = head.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                parts.put(name, new String[]{head, part.substring(split + 4)});
            }
        }
        return parts;
    }

    @Test
    public void uploadSendsTheSignedFieldsThenTheFileBytes() throws Exception {
        config("上传头像", "user/upload", "POST", "json");
        server.result("/user/upload", "{\"url\":\"http://static.lender.example/avatar.png\"}");
        byte[] image = new byte[600];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 7);
        }
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), image);
        MultipartRequestParams params = new MultipartRequestParams();
        params.getStringParams().put("nick", "小明");
        params.getStringParams().put("type", "1");
        params.put("image", file);
        Callback callback = new Callback();
        HttpTaskUtils.upLoadFileToServer("上传头像", 9, params, null, false, callback);
        assertTrue(waitUntil(() -> callback.data != null));

        Map<String, String[]> parts = parts(server.lastTo("/user/upload"));
        List<String> names = new ArrayList<>(parts.keySet());
        assertEquals("image", names.get(names.size() - 1));
        String[] filePart = parts.remove("image");
        assertTrue(filePart[0], filePart[0].contains("filename=\"" + file.getName() + "\"")
                && filePart[0].contains("Content-Type: image/png"));
        assertArrayEquals(image, filePart[1].getBytes(StandardCharsets.ISO_8859_1));
        Map<String, String> fields = new TreeMap<>();
        for (Map.Entry<String, String[]> part : parts.entrySet()) {
            fields.put(part.getKey(), new String(part.getValue()[1].getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        assertEquals("小明", fields.get("nick"));
        assertEquals(md5Sign(fields), fields.get("sign"));
    }
}
