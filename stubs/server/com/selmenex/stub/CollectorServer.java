/*
 * Stand-in for the JY collector, played by the stub server (see StubServer): it decrypts each body
 * with the app key (the SDK's AES rule), records the fields, registers a device ("t=open") with an
 * fpid and a sessionid that it issues, and takes every other event.
 */
package com.selmenex.stub;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CollectorServer {

    public final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
    private final AtomicInteger counter = new AtomicInteger();
    /** While set, every request gets an HTTP 503. */
    public volatile boolean down;
    /** While set, the collector is slow: each request waits for it before its answer. */
    public volatile CountDownLatch hold;

    public CollectorServer(StubServer server, String appKey) {
        server.handle("/", request -> {
            boolean refuse = down;
            CountDownLatch slow = hold;
            if (slow != null) {
                slow.await();
            }
            if (refuse) {
                return new StubServer.Answer(503, "text/plain", "down".getBytes());
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] key = MessageDigest.getInstance("MD5").digest(appKey.getBytes("UTF-8"));
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            String plain = new String(cipher.doFinal(Base64.getDecoder().decode(request.body)), "UTF-8");
            Map<String, String> fields = new HashMap<>();
            for (String pair : plain.split("&")) {
                int eq = pair.indexOf('=');
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
            received.add(fields);
            if ("open".equals(fields.get("t"))) {
                int n = counter.incrementAndGet();
                return StubServer.Answer.json("{\"status\":\"1\",\"data\":{\"fpid\":\"FP-" + n + "\",\"sessionid\":\"SE-" + n + "\"}}");
            }
            return StubServer.Answer.json("{\"status\":\"1\"}");
        });
    }
}
