// Stand-in for the app's content web API (the backend behind the base URL in
// network/ApiClient.kt). It serves every section's content, the recommender, the mixtures and
// placeholder images from the JSON files under stubs/server/data, using only the JDK HTTP server
// and Gson.
package contentserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Serves a small HTTP API on the loopback address from the JSON data files. Each request path is
 * split into decoded segments, and route either answers a generated PNG or a shop page, or reads
 * the first segment as a language and hands the rest to Content.sections or Recommender, wrapping
 * results as {"data": ...}. Any rejection is thrown as ApiError, which handle turns into an
 * {"errors": ...} JSON reply, and handle closes every exchange. Links in the content are built
 * from the request's own Host header, so they point back at whichever address the client used.
 */
public final class ContentServer {

    private ContentServer() {
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free port); requests run on daemon threads. */
    public static HttpServer start(int port) throws IOException {
        // A backlog of 0 lets the system pick the length of the pending-connection queue.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ContentServer::handle);
        // The cached pool adds threads as requests arrive, and daemon threads do not keep the JVM
        // running once main or a test returns.
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "content-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: java contentserver.ContentServer <port>");
            System.exit(2);
        }
        // With port 0 the printed port is the one the system actually bound.
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Content server at http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Joining the current thread blocks until it is interrupted, which keeps the JVM alive
        // because every handler thread is a daemon.
        Thread.currentThread().join();
    }

    /**
     * ApiError must be caught before the wider RuntimeException so that it keeps its own status.
     * Anything else unchecked becomes a 500, and an IOException propagates to the HTTP server.
     */
    private static void handle(HttpExchange ex) throws IOException {
        try {
            route(ex);
        } catch (ApiError e) {
            sendError(ex, e.status, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendError(ex, 500, "Server error: " + e);
        } finally {
            ex.close();
        }
    }

    private static void route(HttpExchange ex) throws IOException {
        List<String> parts = new ArrayList<>();
        // The raw path is split before decoding, so an encoded slash (%2F) stays inside its
        // segment. Empty pieces from leading, doubled or trailing slashes are dropped:
        // "/en//content/essential/" gives [en, content, essential].
        for (String part : ex.getRequestURI().getRawPath().split("/")) {
            if (!part.isEmpty()) parts.add(decode(part));
        }
        String method = ex.getRequestMethod();
        String base = "http://" + host(ex);
        if (parts.isEmpty()) throw new ApiError(404, "Not found: /");

        // Files the content links to: placeholder images and tiny shop pages.
        if (parts.size() == 2 && parts.get(0).equals("images") && parts.get(1).endsWith(".png")) {
            requireMethod(method, "GET");
            // Drops the ".png" suffix, so "logo.png" gives the name "logo". A bare ".png" gives an
            // empty name, which the pattern below rejects with a 404.
            String name = parts.get(1).substring(0, parts.get(1).length() - 4);
            if (!name.matches("[A-Za-z0-9_-]{1,100}")) throw new ApiError(404, "Unknown image: " + parts.get(1));
            send(ex, 200, "image/png", PlaceholderImage.png(name));
            return;
        }
        if (parts.size() == 2 && parts.get(0).equals("shop")) {
            requireMethod(method, "GET");
            String id = parts.get(1);
            // Limiting the id to letters, digits, '_' and '-' keeps markup characters out of the
            // HTML it is inserted into.
            if (!id.matches("[A-Za-z0-9_-]{1,100}")) throw new ApiError(404, "Unknown shop page: " + id);
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Shop " + id
                    + "</title></head><body><h1>Shop: " + id + "</h1><p>Placeholder shop page.</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }

        // API calls: {lang}/...
        String lang = parts.get(0);
        // Images and shop pages are matched first, so any other first segment must be one of en,
        // bm or cn.
        if (!Content.LANGUAGES.contains(lang)) {
            throw new ApiError(404, "Unknown language or path: /" + String.join("/", parts));
        }
        // Only the header's presence is checked; any non-empty value is accepted.
        String apiKey = ex.getRequestHeaders().getFirst("api-key");
        if (apiKey == null || apiKey.isEmpty()) throw new ApiError(401, "Missing api-key header");
        // This is the path without its language, e.g. "/cn/content/skin_nutrition" becomes
        // "content/skin_nutrition".
        String path = String.join("/", parts.subList(1, parts.size()));
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());

        if (path.equals("content/essential")) {
            requireMethod(method, "GET");
            requireVersion(query, "2.0");
            sendJson(ex, 200, Content.sections("essential.json", lang, base));
        } else if (path.equals("content/signature")) {
            requireMethod(method, "GET");
            sendJson(ex, 200, Content.sections("signature.json", lang, base));
        } else if (path.equals("content/14_night_reset")) {
            requireMethod(method, "GET");
            sendJson(ex, 200, Content.sections("power_of_reset.json", lang, base));
        } else if (path.equals("content/skin_nutrition")) {
            requireMethod(method, "GET");
            requireVersion(query, "1.0");
            sendJson(ex, 200, Content.sections("skin_nutrition.json", lang, base));
        } else if (path.equals("question")) {
            requireMethod(method, "GET");
            sendJson(ex, 200, data(Recommender.questions(lang, base)));
        } else if (path.equals("recommender")) {
            requireMethod(method, "POST");
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            sendJson(ex, 200, data(Recommender.result(lang, base, parseForm(body))));
        } else if (parts.size() == 3 && parts.get(1).equals("mixture")) {
            requireMethod(method, "GET");
            sendJson(ex, 200, data(Recommender.mixture(lang, base, parts.get(2))));
        } else {
            throw new ApiError(404, "Not found: /" + String.join("/", parts));
        }
    }

    private static JsonObject data(JsonElement value) {
        JsonObject body = new JsonObject();
        body.add("data", value);
        return body;
    }

    private static void requireMethod(String actual, String expected) {
        if (!actual.equals(expected)) throw new ApiError(405, "Method " + actual + " not allowed, use " + expected);
    }

    /**
     * A request without a version is accepted. With the expected version "2.0", "?version=2.0"
     * passes and "?version=1.0" gives a 400.
     */
    private static void requireVersion(Map<String, String> query, String version) {
        String asked = query.get("version");
        if (asked != null && !asked.equals(version)) throw new ApiError(400, "Unsupported version: " + asked);
    }

    /**
     * The Host header normally carries the port the client used. Without it, the socket's local
     * address and port are used instead.
     */
    private static String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host != null && !host.isEmpty()) return host;
        InetSocketAddress local = ex.getLocalAddress();
        return local.getHostString() + ":" + local.getPort();
    }

    /** Parses "a=1&b=x,y" (a query or a form body); keys and values are URL-decoded when they can be. */
    static Map<String, String> parseForm(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return fields;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(decode(key), decode(value));
        }
        return fields;
    }

    /**
     * URLDecoder turns '+' into a space and "%XX" escapes into bytes read as UTF-8. A malformed
     * escape throws, and the text is then returned as it is, so "100%" stays "100%".
     */
    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole body is buffered in memory before it is decoded as UTF-8 text.
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", Content.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Error bodies have the {"errors": "..."} form that ApiClient.extractErrorMessage reads. */
    private static void sendError(HttpExchange ex, int status, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("errors", message);
        sendJson(ex, status, body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The HTTP server reads a length of 0 as a chunked body, so an empty body is sent as -1,
        // which means no body at all.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        // Closing the response stream ends the response. handle still closes the exchange
        // afterwards.
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A failed request, answered with its status and an {"errors": message} body. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        /**
         * This is the HTTP status that handle sends with the error body, e.g. 404, 405, 400 or
         * 401.
         */
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
