/*
 * Stand-in for the NY State parks API server that the app reaches through
 * gov.ny.its.nysparks.network: ParksApiService (table sync, last updates, pass verification),
 * MobileDetailsApiService (version check) and the offline map downloads of ArcgisApiService. The
 * real server cannot be had here. This one answers the same endpoints, computing every answer from
 * the request and the JSON files in stubs/parks-api/data/ (one file per table, passes.json,
 * mobile_details.json, maps/):
 *
 *   GET /last_updates?regions=DATE&areas=DATE&...  per table: has it rows modified after DATE
 *   GET /<table>?modified_since=DATE                the table's rows modified after DATE (all without)
 *   GET /passes/<pass number>                       [{"is_active", "expiration_date"}], unknown: 404 {"error"}
 *   GET /mobile_details/version_check?bundle_id&os&version&language   {"status", "message"}
 *   GET /maps/<file>                                a file of data/maps/, with its Content-Length
 *   GET /images/<name>.png                          a small PNG drawn from the name
 *
 * "{base}" in the data's text becomes this server's own URL, so photo, document and map URLs
 * point here. Errors answer {"error": message} with a 4xx/5xx code.
 *
 * Start: new ParksApiStub().start(0) gives the port, stop() ends it; or from the command line
 * `java ... gov.ny.its.nysparks.stub.ParksApiStub [port]`. The data directory is the system
 * property parks.stub.data, else stubs/parks-api/data under the working directory.
 */
package gov.ny.its.nysparks.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ParksApiStub {

    /** The synced tables, in LastUpdatesParams order. Each one's rows are in data/<table>.json. */
    static final List<String> TABLES = Arrays.asList(
            "regions", "areas", "amenities", "area_amenities", "alerts", "area_alerts",
            "discover_tiles", "area_discover", "area_knowbeforeyougo", "area_naturecenter_details",
            "area_latlong", "area_operational_details", "area_fee_rates", "area_phoneno",
            "area_photos", "area_trailmap_docs", "area_offline_maps", "area_trailmap_thumbnail");

    private final Path dataDir;
    private HttpServer server;
    private ExecutorService executor;

    public ParksApiStub() {
        this(Paths.get(System.getProperty("parks.stub.data", "stubs/parks-api/data")));
    }

    public ParksApiStub(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on a free port and returns it. */
    public int start() throws IOException {
        return start(0);
    }

    /** Starts on [port] of the loopback address (0: a free one) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new ParksApiStub().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Parks API stand-in on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/";
            if (!"GET".equals(exchange.getRequestMethod())) {
                sendError(exchange, 405, "Only GET is served");
            } else if (path.equals("last_updates")) {
                sendJson(exchange, 200, lastUpdates(query));
            } else if (TABLES.contains(path)) {
                sendJson(exchange, 200, rowsAfter(path, query.get("modified_since"), base));
            } else if (path.startsWith("passes/")) {
                verifyPass(exchange, path.substring("passes/".length()));
            } else if (path.equals("mobile_details/version_check")) {
                sendJson(exchange, 200, versionCheck(query));
            } else if (path.startsWith("maps/") && isPlainName(path.substring(5))
                    && Files.isRegularFile(dataDir.resolve(path))) {
                sendFile(exchange, dataDir.resolve(path));
            } else if (path.startsWith("images/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", png(path.substring(7)));
            } else {
                sendError(exchange, 404, "Not found: /" + path);
            }
        } catch (IllegalArgumentException e) {
            sendError(exchange, 400, e.getMessage());
        } catch (Exception e) {
            sendError(exchange, 500, e.toString());
        } finally {
            exchange.close();
        }
    }

    // ---- parks API ----

    /** Per table (LastUpdatesResponse's names): whether it has rows modified after the date given. */
    private JsonObject lastUpdates(Map<String, String> query) throws IOException {
        JsonObject result = new JsonObject();
        for (String table : TABLES) {
            String name = table.equals("area_trailmap_docs") ? "area_map_docs" : table;
            result.addProperty(name, rowsAfter(table, query.get(table), "").size() > 0);
        }
        return result;
    }

    /** The table's rows whose modified_date is after [since] (every row when since is null). */
    private JsonArray rowsAfter(String table, String since, String base) throws IOException {
        Instant after = since == null ? null : parseDate(since);
        JsonArray result = new JsonArray();
        for (JsonElement element : readJson(table + ".json").getAsJsonArray()) {
            JsonObject row = withBase(element, base).getAsJsonObject();
            if (after != null && !parseDate(row.get("modified_date").getAsString()).isAfter(after))
                continue;
            if (row.has("offline_map_url")) {
                // The length the app expects is that of the file this server sends.
                String url = row.get("offline_map_url").getAsString();
                Path file = dataDir.resolve("maps").resolve(url.substring(url.lastIndexOf('/') + 1));
                if (Files.isRegularFile(file))
                    row.addProperty("offline_map_content_length", String.valueOf(Files.size(file)));
            }
            result.add(row);
        }
        return result;
    }

    /** Looks the pass up: active while not revoked (is_active) and not past its expiration date. */
    private void verifyPass(HttpExchange exchange, String passNumber) throws IOException {
        for (JsonElement element : readJson("passes.json").getAsJsonArray()) {
            JsonObject pass = element.getAsJsonObject();
            if (!pass.get("pass_number").getAsString().equalsIgnoreCase(passNumber.trim()))
                continue;
            String expiration = pass.get("expiration_date").getAsString();
            boolean active = pass.get("is_active").getAsBoolean()
                    && !LocalDate.parse(expiration.substring(0, 10)).isBefore(LocalDate.now(ZoneOffset.UTC));
            JsonObject answer = new JsonObject();
            answer.addProperty("is_active", active);
            answer.addProperty("expiration_date", expiration);
            JsonArray list = new JsonArray();
            list.add(answer);
            sendJson(exchange, 200, list);
            return;
        }
        sendError(exchange, 404, "Pass " + passNumber + " was not found");
    }

    /**
     * Status of the given app version against the app's entry in mobile_details.json: 4 when the
     * app (bundle id and os) is unknown or marked unavailable, 3 below minimum_version, 2 below
     * current_version in the major or minor number, 1 below it only in the patch number, else 0.
     * The message is the file's text for that status in the request's language (else en-US).
     */
    private JsonObject versionCheck(Map<String, String> query) throws IOException {
        String bundleId = required(query, "bundle_id");
        String os = required(query, "os");
        String version = required(query, "version");
        JsonObject details = readJson("mobile_details.json").getAsJsonObject();
        JsonObject app = null;
        for (JsonElement element : details.getAsJsonArray("apps")) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("bundle_id").getAsString().equals(bundleId)
                    && candidate.get("os").getAsString().equalsIgnoreCase(os))
                app = candidate;
        }
        int status;
        if (app == null || !app.get("available").getAsBoolean()) {
            status = 4;
        } else {
            int[] given = versionParts(version);
            int[] current = versionParts(app.get("current_version").getAsString());
            if (compare(given, versionParts(app.get("minimum_version").getAsString())) < 0) status = 3;
            else if (compare(given, current) >= 0) status = 0;
            else if (given[0] != current[0] || given[1] != current[1]) status = 2;
            else status = 1;
        }
        JsonObject messages = details.getAsJsonObject("messages");
        JsonObject texts = messages.has(query.getOrDefault("language", ""))
                ? messages.getAsJsonObject(query.get("language")) : messages.getAsJsonObject("en-US");
        String message = texts.has(String.valueOf(status)) ? texts.get(String.valueOf(status)).getAsString() : "";
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.addProperty("message", message);
        return result;
    }

    // ---- helpers ----

    private JsonElement readJson(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataDir.resolve(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    /** A copy of [element] with "{base}" in its strings replaced by [base]. */
    private static JsonElement withBase(JsonElement element, String base) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet())
                copy.add(entry.getKey(), withBase(entry.getValue(), base));
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString())
            return new JsonPrimitive(element.getAsString().replace("{base}", base));
        return element;
    }

    /** ISO-8601 date-time with offset or zone (UTC assumed without one), or a plain date. */
    static Instant parseDate(String text) {
        try {
            return OffsetDateTime.parse(text).toInstant();
        } catch (RuntimeException e) {
            try {
                return LocalDateTime.parse(text).toInstant(ZoneOffset.UTC);
            } catch (RuntimeException e2) {
                try {
                    return LocalDate.parse(text).atStartOfDay().toInstant(ZoneOffset.UTC);
                } catch (RuntimeException e3) {
                    throw new IllegalArgumentException("Not an ISO-8601 date: " + text);
                }
            }
        }
    }

    /** "2.1.26" -> {2, 1, 26}; missing numbers count as 0, a part's leading digits only. */
    static int[] versionParts(String version) {
        int[] parts = new int[3];
        String[] pieces = version.trim().split("\\.");
        for (int i = 0; i < parts.length && i < pieces.length; i++) {
            String digits = pieces[i].replaceFirst("^(\\d*).*$", "$1");
            parts[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
        }
        return parts;
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < a.length; i++)
            if (a[i] != b[i]) return Integer.compare(a[i], b[i]);
        return 0;
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty())
            throw new IllegalArgumentException("Missing parameter " + name);
        return value;
    }

    private static boolean isPlainName(String name) {
        return !name.isEmpty() && !name.contains("/") && !name.contains("\\") && !name.startsWith(".");
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** A 96x64 PNG in a colour taken from [name], with a lighter band across its lower third. */
    private static byte[] png(String name) throws IOException {
        Color color = new Color(Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.65f));
        BufferedImage image = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, 96, 64);
        graphics.setColor(color.brighter());
        graphics.fillRect(0, 43, 96, 21);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, int code, JsonElement json) throws IOException {
        send(exchange, code, "application/json; charset=utf-8",
                new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendError(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        sendJson(exchange, code, error);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void sendFile(HttpExchange exchange, Path file) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }
}
