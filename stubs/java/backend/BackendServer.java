/*
 * Stand-in for the Deskdragon app's REST backend (the real server can't be had here).
 * This file is the HTTP side: it binds 127.0.0.1, routes the app's paths, checks the bearer
 * token, wraps answers as {"data": ...} and turns refused requests into {"message", "errors"}.
 * The state and rules are in Store; the seed data is seed.json next to this class.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small working stand-in of the app's REST backend.
 *
 * <p>Paths (relative to {@link #baseUrl()}; a trailing slash is optional):
 * <pre>
 * POST login/google/  POST login/microsoft/         (no auth; JSON AuthRequest, id token from {@link #idToken})
 * GET|PUT me                                         (PUT: form-urlencoded user keys, or JSON push token)
 * GET today
 * GET bookings?filter[ends_after]=&filter[ends_before]=&sort=start|-start&limit=30
 * POST bookings/   GET|PUT|DELETE bookings/{id}   POST bookings/{id}/check-in
 * GET bookings/{id}?include=desk,floor,...           (ViewBookingResponse: the booking plus "floor")
 * GET v2/bookings/create?start=&end=&floor_id=&booking_id=
 * GET questionnaire-instances/{id}   POST questionnaire-instances/{id}/responses
 * </pre>
 * Every success is 200 {"data": ...}; errors are 401/404/405/422/400/500 with
 * {"message", "errors"} and Content-Type exactly "application/json".
 */
public final class BackendServer {
    private static final Set<String> PATHS = Set.of("login/google", "login/microsoft", "me", "today", "bookings",
            "bookings/{id}", "bookings/{id}/check-in", "v2/bookings/create",
            "questionnaire-instances/{id}", "questionnaire-instances/{id}/responses");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;

    private BackendServer(HttpServer http, ExecutorService pool, Store store) {
        this.http = http;
        this.pool = pool;
        this.store = store;
    }

    /** Loads seed.json from the classpath and serves on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        Store store;
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("backend/seed.json is not on the classpath");
            store = Store.fromSeed(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        BackendServer server = new BackendServer(http, pool, store);
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    /** The port actually bound. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Stops serving at once and releases the port. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The in-memory store, for tests to seed and inspect state or set the clock. */
    public Store store() {
        return store;
    }

    /**
     * The id token the sign-in stand-ins hand out: an unsigned JWT
     * base64url({"alg":"none","typ":"JWT"}) + "." + base64url(claims) + "." with claims
     * iss ("local-google" or "local-microsoft"), sub, email and name.
     */
    public static String idToken(String issuer, String sub, String email, String name) {
        return Json.unsignedJwt(Json.obj("iss", issuer, "sub", sub, "email", email, "name", name));
    }

    /** Starts on port args[0] (default 8080), prints the base URL and blocks. */
    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- request handling

    private void handle(HttpExchange ex) {
        try {
            Object data = route(ex);
            send(ex, 200, Json.obj("data", data));
        } catch (Store.ApiException e) {
            send(ex, e.status, Json.obj("message", e.getMessage(), "errors", e.errors));
        } catch (Exception e) {
            send(ex, 500, Json.obj("message", "Server error: " + e, "errors", Map.of()));
        } finally {
            ex.close();
        }
    }

    /** Matches method and path, checks the token, and calls the store. */
    private Object route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        List<Long> ids = new ArrayList<>();
        List<String> parts = new ArrayList<>();
        for (String seg : ex.getRequestURI().getPath().split("/")) {
            if (seg.isEmpty()) continue;
            if (seg.chars().allMatch(Character::isDigit) && seg.length() < 19) {
                ids.add(Long.parseLong(seg));
                parts.add("{id}");
            } else {
                parts.add(seg);
            }
        }
        String path = String.join("/", parts);
        if (!PATHS.contains(path)) throw new Store.ApiException(404, "Not found.", null);
        Map<String, String> query = Json.parseForm(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        long id = ids.isEmpty() ? 0 : ids.get(0);

        if (path.startsWith("login/")) {
            if (!method.equals("POST")) throw notAllowed();
            return store.login(path.substring(6), jsonBody(body));
        }
        Store.User user = store.userForAuthorization(ex.getRequestHeaders().getFirst("Authorization"));
        if (user == null) throw new Store.ApiException(401, "Unauthenticated.", null);

        switch (method + " " + path) {
            case "GET me":
                return store.me(user);
            case "PUT me":
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
                return type.contains("json")
                        ? store.updateMe(user, jsonBody(body), true)
                        : store.updateMe(user, Json.parseForm(body.trim()), false);
            case "GET today":
                return store.today(user);
            case "GET bookings":
                return store.listBookings(user, query);
            case "POST bookings":
                return store.createBooking(user, jsonBody(body));
            case "GET bookings/{id}":
                return query.getOrDefault("include", "").contains("floor")
                        ? store.bookingDetails(user, id) : store.getBooking(user, id);
            case "PUT bookings/{id}":
                return store.updateBooking(user, id, jsonBody(body));
            case "DELETE bookings/{id}":
                return store.deleteBooking(user, id);
            case "POST bookings/{id}/check-in":
                return store.checkIn(user, id);
            case "GET v2/bookings/create":
                return store.draft(user, query);
            case "GET questionnaire-instances/{id}":
                return store.getInstance(user, id);
            case "POST questionnaire-instances/{id}/responses":
                return store.answer(user, id, jsonBody(body));
            default:
                throw notAllowed();
        }
    }

    private static Store.ApiException notAllowed() {
        return new Store.ApiException(405, "Method not allowed.", null);
    }

    private static Map<String, Object> jsonBody(String body) {
        try {
            return Json.parseObject(body);
        } catch (IOException | RuntimeException e) {
            throw new Store.ApiException(400, "The request body is not a JSON object.", null);
        }
    }

    private static void send(HttpExchange ex, int status, Map<String, Object> payload) {
        try {
            byte[] bytes = Json.write(payload).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(status, bytes.length);
            ex.getResponseBody().write(bytes);
        } catch (IOException e) {
            // the client went away; nothing to tell it
        }
    }
}
