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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandIn {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final State state;
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    /** One call of the backend: answers the request's form with an envelope. */
    public interface Endpoint {
        Envelope answer(Request request);
    }

    /**
     * The form of a request (the text parts of a multipart one too), its files (the file parts of
     * a multipart request) and the account its ticket belongs to (null when none).
     */
    public static class Request {
        public final Map<String, String> form;
        public final List<FilePart> files;
        public final State.Account account;
        /** The body of a JSON request (null for a form). */
        public final String json;

        Request(Map<String, String> form, List<FilePart> files, State.Account account, String json) {
            this.form = form;
            this.files = files;
            this.account = account;
            this.json = json;
        }

        /** The JSON body read as the class. */
        public <T> T body(Class<T> type) {
            return json == null ? null : GSON.fromJson(json, type);
        }

        public String get(String name) {
            return form.get(name);
        }

        public int getInt(String name, int defValue) {
            String value = form.get(name);
            return value == null || value.isEmpty() ? defValue : Integer.parseInt(value);
        }
    }

    /** A file sent in a multipart request: its form field, file name and bytes. */
    public static class FilePart {
        public final String name;
        public final String fileName;
        public final byte[] content;

        FilePart(String name, String fileName, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.content = content;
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
        new DishEndpoints(state).register(this);
        new PromotionEndpoints(state).register(this);
        new MarketingEndpoints(state).register(this);
        new TableEndpoints(state).register(this);
        new TradeEndpoints(state).register(this);
        new WalletEndpoints(state).register(this);
        new FundEndpoints(state).register(this);
        new HomeEndpoints(state).register(this);
        new PaymentEndpoints(state).register(this);
        new ShopEndpoints(state).register(this);
        new OrangeLightEndpoints(state).register(this);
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
                ? new Envelope(-1, "未登录", null) : state.tierExpired(request.account)
                ? new Envelope(-2, "", null) : endpoint.answer(request) : endpoint);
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
            List<FilePart> files = new ArrayList<>();
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String json = null;
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), form, files);
            } else if (contentType != null && contentType.startsWith("application/json")) {
                json = new String(body, StandardCharsets.UTF_8);
            } else {
                form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            synchronized (state) {
                envelope = endpoint.answer(new Request(form, files, state.accountOfTicket(ticket(exchange)), json));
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

    /** Splits a multipart body at its boundary: text parts go to the form, file parts to files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> form, List<FilePart> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int end = indexOf(body, delimiter, partStart);
            if (end < 0) {
                return;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, end - 2);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (fileName != null) {
                files.add(new FilePart(name, fileName, content));
            } else if (name != null) {
                form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = end;
        }
    }

    private static String headerParam(String headers, String param) {
        Matcher matcher = Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = from; i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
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
