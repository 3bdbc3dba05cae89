/*
 * Stand-in of the merchant backend, which can't be had: a small HTTP server that answers the
 * app's calls from its own state, started from a data file (see stubs/example-data.json).
 * Every answer is the app's envelope {"status":1,"showMessage":"...","data":...}; status -1 means
 * not logged in. Run: java com.fennotix.standin.StandIn <data file> [port].
 */
package com.fennotix.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandIn {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final State state;
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    /** One call of the backend: answers the request's form with an envelope. */
    public interface Endpoint {
        Envelope answer(Request request);
    }

    /** The form of a request and the account its ticket belongs to (null when none). */
    public static class Request {
        public final Map<String, String> form;
        public final State.Account account;

        Request(Map<String, String> form, State.Account account) {
            this.form = form;
            this.account = account;
        }

        public String get(String name) {
            return form.get(name);
        }

        public int getInt(String name, int defValue) {
            String value = form.get(name);
            return value == null || value.isEmpty() ? defValue : Integer.parseInt(value);
        }
    }

    /** The app's envelope. */
    public static class Envelope {
        public final int status;
        public final String showMessage;
        public final Object data;

        Envelope(int status, String showMessage, Object data) {
            this.status = status;
            this.showMessage = showMessage;
            this.data = data;
        }

        public static Envelope ok(Object data) {
            return new Envelope(1, "操作成功", data);
        }

        public static Envelope fail(String message) {
            return new Envelope(0, message, null);
        }
    }

    private StandIn(State state, int port) throws IOException {
        this.state = state;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        new AccountEndpoints(state).register(this);
        new MessageEndpoints(state).register(this);
        new CouponEndpoints(state).register(this);
        new OrderEndpoints(state).register(this);
        new SettingEndpoints(state).register(this);
        new MemberEndpoints(state).register(this);
        new PromotionEndpoints(state).register(this);
        server.start();
    }

    /** Starts the stand-in on the port (0: a free one) with the state of the data file. */
    public static StandIn start(File dataFile, int port) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            return new StandIn(GSON.fromJson(reader, State.class), port);
        }
    }

    public static void main(String[] args) throws IOException {
        StandIn standIn = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("stand-in at " + standIn.url());
    }

    /** Calls needing a login answer -1 without a valid ticket. */
    void add(String path, boolean needsLogin, Endpoint endpoint) {
        endpoints.put(path, needsLogin ? request -> request.account == null
                ? new Envelope(-1, "未登录", null) : endpoint.answer(request) : endpoint);
    }

    /** Paths under the prefix answered by the handler itself (e.g. pictures, not envelopes). */
    void addRaw(String prefix, HttpHandler handler) {
        server.createContext(prefix, handler);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Envelope envelope;
        int code = 200;
        Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath());
        if (endpoint == null) {
            code = 404;
            envelope = Envelope.fail("no such call: " + exchange.getRequestURI().getPath());
        } else {
            Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
            form.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            synchronized (state) {
                envelope = endpoint.answer(new Request(form, state.accountOfTicket(ticket(exchange))));
            }
        }
        byte[] body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String ticket(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("ticket")) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] parts = pair.split("=", 2);
                form.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
