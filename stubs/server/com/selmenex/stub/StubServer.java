/*
 * Stand-in for the app's servers (the loan API, plain file hosts, the EGIS device-id server and
 * the JY collector): one small HTTP server on 127.0.0.1 with a free port. The JVM's HTTP
 * proxy points at it, so every http:// host the app names reaches it. It serves what its caller
 * gives it per path and records what it received. Loan API answers are signed with the app's own
 * SignUtils, as the real server shares that rule.
 */
package com.selmenex.stub;

import com.selmenex.network.SignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StubServer {

    /** One request as the server received it. */
    public static class Received {
        public final String method;
        public final String uri;
        public final String path;
        public final String host;
        public final Map<String, List<String>> headers;
        public final String body;
        public final byte[] bytes;

        Received(HttpExchange exchange, byte[] bytes) {
            method = exchange.getRequestMethod();
            uri = exchange.getRequestURI().toString();
            path = exchange.getRequestURI().getPath();
            host = exchange.getRequestHeaders().getFirst("Host");
            headers = exchange.getRequestHeaders();
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null ? null : values.get(0);
        }
    }

    /** What to answer: a status, a content type, the body and any other headers. */
    public static class Answer {
        final int status;
        final String contentType;
        final byte[] body;
        public final Map<String, String> headers = new java.util.HashMap<>();

        public Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Answer json(String json) {
            return new Answer(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Answers a request from what it holds; may keep state, such as ids it issued. */
    public interface Handler {
        Answer answer(Received request) throws Exception;
    }

    private final HttpServer server;
    private final ServerSocket front;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();

    public StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        front = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptLoop, "stub-server-front");
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * The proxy's front door. An absolute URI without a path ("http://host", which the JVM's
     * client sends as it is) gets the "/" a phone's client would send, and each exchange gets its
     * own connection; everything else passes to the HTTP server unchanged.
     */
    private void acceptLoop() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                Thread relay = new Thread(() -> relay(client), "stub-server-relay");
                relay.setDaemon(true);
                relay.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void relay(Socket client) {
        try (Socket c = client; Socket backend = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                head.write(b);
                byte[] h = head.toByteArray();
                int n = h.length;
                if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
                    break;
                }
            }
            String[] lines = head.toString("ISO-8859-1").split("\r\n");
            StringBuilder fixed = new StringBuilder(lines[0].replaceFirst("^(\\S+ https?://[^/\\s]+) ", "$1/ ")).append("\r\n");
            for (int i = 1; i < lines.length; i++) {
                if (!lines[i].isEmpty() && !lines[i].toLowerCase().matches("(proxy-)?connection:.*")) {
                    fixed.append(lines[i]).append("\r\n");
                }
            }
            fixed.append("Connection: close\r\n\r\n");
            OutputStream toBackend = backend.getOutputStream();
            toBackend.write(fixed.toString().getBytes("ISO-8859-1"));
            Thread upload = new Thread(() -> pipe(in, toBackend));
            upload.setDaemon(true);
            upload.start();
            pipe(backend.getInputStream(), c.getOutputStream());
        } catch (IOException ignored) {
            // the client or the server went away
        }
    }

    private static void pipe(InputStream from, OutputStream to) {
        byte[] buf = new byte[8192];
        int n;
        try {
            while ((n = from.read(buf)) != -1) {
                to.write(buf, 0, n);
                to.flush();
            }
        } catch (IOException ignored) {
            // closed
        }
    }

    /** Points the JVM's HTTP proxy at this server; call before the app's first request. */
    public StubServer asHttpProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        return this;
    }

    public int getPort() {
        return front.getLocalPort();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
            // already closed
        }
        server.stop(0);
    }

    public void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Loan API success: code 100 and the signed result (a JSON object or array, as text). */
    public void result(String path, String resultJson) {
        handle(path, request -> Answer.json(signed(resultJson)));
    }

    /** Loan API failure with the server's code and message. */
    public void fail(String path, String code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code).put("message", message);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        handle(path, request -> Answer.json(json.toString()));
    }

    public void file(String path, byte[] data, String contentType) {
        handle(path, request -> new Answer(200, contentType, data));
    }

    public List<Received> received() {
        return received;
    }

    public Received lastTo(String path) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).path.equals(path)) {
                return received.get(i);
            }
        }
        return null;
    }

    /**
     * The sample data of the start: api.json maps each API path to its result; every other file
     * in the folder is served under its own name.
     */
    public void loadSamples(Path dir) throws Exception {
        JSONObject api = new JSONObject(new String(Files.readAllBytes(dir.resolve("api.json")), StandardCharsets.UTF_8));
        for (java.util.Iterator<String> it = api.keys(); it.hasNext(); ) {
            String path = it.next();
            result(path, api.get(path).toString());
        }
        try (java.util.stream.Stream<Path> files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String name = f.getFileName().toString();
                if (!name.equals("api.json")) {
                    file("/" + name, Files.readAllBytes(f), name.endsWith(".png") ? "image/png" : "application/octet-stream");
                }
            }
        }
    }

    /** The envelope the loan API sends: code, message, result and the sign of the result. */
    public static String signed(String resultJson) throws Exception {
        Object result = resultJson.trim().startsWith("[") ? new JSONArray(resultJson) : new JSONObject(resultJson);
        String base = result instanceof JSONObject
                ? SignUtils.formateSign(SignUtils.formatMapJSON(resultJson))
                : SignUtils.formateDecodeListSign(SignUtils.formatListJSON(resultJson));
        JSONObject envelope = new JSONObject();
        envelope.put("code", "100");
        envelope.put("message", "");
        envelope.put("result", result);
        envelope.put("sign", SignUtils.getEcodeSign(base));
        return envelope.toString();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Received request = new Received(exchange, readAll(exchange.getRequestBody()));
        received.add(request);
        // Handlers are found by path alone, so one path gives the same answer for every host the
        // proxy brings here, while separate real servers can answer the same path differently.
        Handler handler = handlers.get(request.path);
        Answer answer;
        try {
            answer = handler == null ? new Answer(404, "text/plain", "not found".getBytes()) : handler.answer(request);
        } catch (Exception e) {
            answer = new Answer(500, "text/plain", String.valueOf(e).getBytes());
        }
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        for (Map.Entry<String, String> header : answer.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        // An answer that names chunked transfer goes without a length, as a streaming server sends it.
        boolean chunked = "chunked".equals(answer.headers.get("Transfer-Encoding"));
        exchange.sendResponseHeaders(answer.status, chunked ? 0 : answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
