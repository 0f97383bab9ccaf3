// Stands in for the app's HTTP server: answers the endpoints the app calls from an in-memory store
// seeded from seed.json, in the envelope {"code","msg","data"}. Start alone: java server.StubServer <port>
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public final class StubServer {
    /** path (without the leading /) -> handler; each area adds its own. */
    static final Map<String, Handler> ROUTES = new HashMap<>();

    static {
        ChatArea.register(ROUTES);
        TestArea.register(ROUTES);
        LoginArea.register(ROUTES);
        IncomeArea.register(ROUTES);
        UserCenterArea.register(ROUTES);
        MsgArea.register(ROUTES);
        UserArea.register(ROUTES);
        HomeArea.register(ROUTES);
        MeetArea.register(ROUTES);
        LivingArea.register(ROUTES);
    }

    /** Answers one request: returns the envelope's data, or throws {@link Fail}. */
    public interface Handler {
        Object handle(Req q);
    }

    /** A failed answer: the envelope carries code and msg. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request as a handler sees it. */
    public static final class Req {
        public final String method, path, body;
        /** Query and form fields, in the order sent. */
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Headers headers;
        /** This server's store. */
        public final JsonObject db;

        Req(HttpExchange ex, JsonObject db) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().substring(1);
            Scanner in = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
            body = in.hasNext() ? in.next() : "";
            headers = ex.getRequestHeaders();
            this.db = db;
            parse(ex.getRequestURI().getRawQuery());
            parse(body);
        }

        private void parse(String form) throws IOException {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The field, failing with code 400 when it is missing. */
        public String need(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new Fail(400, "missing " + name);
            return v;
        }
    }

    private static final Gson GSON = new Gson();
    private final HttpServer http;
    public final int port;
    /** The in-memory store, a fresh copy of seed.json. */
    public final JsonObject db;
    /** Every request received, oldest first. */
    public final List<Req> log = Collections.synchronizedList(new ArrayList<>());

    private StubServer(int port) throws IOException {
        db = GSON.fromJson(new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::answer);
        http.start();
        this.port = http.getAddress().getPort();
    }

    /** Starts a server on 127.0.0.1:port (0: a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    private void answer(HttpExchange ex) throws IOException {
        Req q = new Req(ex, db);
        log.add(q);
        Handler h = ROUTES.get(q.path);
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            if (h == null) throw new Fail(404, "no such endpoint: " + q.path);
            Object data;
            synchronized (db) {
                data = h.handle(q);
            }
            env.put("code", 200);
            env.put("msg", "ok");
            env.put("data", data);
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("msg", f.getMessage());
        }
        byte[] out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(h == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) {
        System.out.println("stub server on 127.0.0.1:" + start(Integer.parseInt(args[0])).port);
    }
}
