/*
 * Replacement for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 (the
 * JDK's com.sun.net.httpserver) that answers the calls the app makes, from the data files in
 * stubs/server-data. Its port comes from stubs/server-data/server.properties; the app's
 * config_base_url (src/main/res/values/strings_server.xml) names the same address, and every URL in
 * the documents it serves is written as {{base}} and filled with the server's own address.
 *
 * Routes: the config document (any path ending in android_info_<env>.json), the force-update
 * document beside it (force_update.json: the minimum app version per OS version), the files it points to
 * (/files/...: JSON documents, and the pages and privacy pixel that its links name), the DMA service (/dma), images (/images/...), content screens (/content/..., see
 * Catalog), playback metadata (/metadata/v2.0watch, v2.0vodplayer/ID, v2.0liveplayer/ID,
 * v2.0assetinfo/ID, v2.0upnext/videos|epglistings/ID), the player's PrePlay request at the url that
 * playback metadata gives (/preplay/ID), the placeholder stream it points to (/streams/ID/index.m3u8
 * and its segments /streams/ID/indexN.ts, from stubs/server-data/streams: VOD, or live for a listing),
 * the player's cloud config (.../v4/config.json),
 * the rules JSON (/kit/content/VERSION/rules/TYPE/rules.json), the analytics service's settings and
 * batches (/segment/v1/...), and the sign-in and billing stand-ins (/auth/, /profile/, /iap/, see Accounts).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class ReplacementServer {

    /** The data folder; the system property stubs.server.data overrides it. */
    public static final String DATA_DIR = System.getProperty("stubs.server.data", "stubs/server-data");

    private static final Pattern CONFIG = Pattern.compile(".*/android_info_[^/]*\\.json");
    private static final Pattern METADATA = Pattern.compile(
            "/metadata/(?:v2\\.0/?)?(watch|vodplayer|liveplayer|assetinfo|upnext/videos|upnext/epglistings)(?:/([^/]+))?");
    private static final Pattern PREPLAY = Pattern.compile("/preplay/([^/]+)");
    private static final Pattern STREAM = Pattern.compile("/streams/([^/]+)/(index\\.m3u8|index\\d+\\.ts)");
    /** The placeholder stream's segments (their length and number), and how many of them a live playlist holds. */
    private static final long SEGMENT_MILLIS = 2000;
    private static final int SEGMENTS = 3;
    private static final int LIVE_WINDOW = 5;
    private static final Pattern RULES = Pattern.compile("/kit/content/[^/]+/rules/([^/]+)/rules\\.json");
    private static final Pattern SEGMENT_SETTINGS = Pattern.compile("projects/([^/]+)/settings");

    private final File dataDir;
    private HttpServer server;
    private ExecutorService executor;
    private String base;
    private Catalog catalog;
    private final Accounts accounts = new Accounts();
    /** Whether each request is printed with the status of its answer, as the host's start shows them. */
    public boolean printRequests;

    public ReplacementServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public ReplacementServer() {
        this(new File(DATA_DIR));
    }

    /** The port server.properties gives. */
    public static int configuredPort(File dataDir) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(new File(dataDir, "server.properties"))) {
            properties.load(in);
        }
        return Integer.parseInt(properties.getProperty("port").trim());
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one) and returns the base URL. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        catalog = new Catalog(base, document("catalog.json").getAsJsonObject(), document("screens.json").getAsJsonObject());
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return base;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdown();
            server = null;
        }
    }

    public String getBase() {
        return base;
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer replacementServer = new ReplacementServer();
        int port = args.length > 0 ? Integer.parseInt(args[0]) : configuredPort(replacementServer.dataDir);
        System.out.println("Replacement server listening at " + replacementServer.start(port));
    }

    /** A data file with {{base}} filled in and its "_about" note left out. */
    JsonElement document(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        JsonElement json = JsonParser.parseString(text.replace("{{base}}", base));
        if (json.isJsonObject()) {
            json.getAsJsonObject().remove("_about");
        }
        return json;
    }

    /**
     * Works out the answer, then sends it once. A client may give up on a request while its answer is
     * written (the app cancels the first of two identical searches sent at once); the failed write
     * ends that exchange, which is not answered a second time.
     */
    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            InputStream in = exchange.getRequestBody();
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
            String requestBody = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            String token = bearer(exchange);
            File page = path.startsWith("/files/") && !path.endsWith(".json") && !path.contains("..")
                    ? new File(dataDir, path.substring(1)) : null;
            Matcher stream = STREAM.matcher(path);
            JsonObject streamed = stream.matches() ? catalog.playable(stream.group(1)) : null;
            File segment = streamed != null && stream.group(2).endsWith(".ts") ? new File(dataDir, "streams/" + stream.group(2)) : null;
            if (path.startsWith("/images/")) {
                status = 200;
                type = "image/png";
                body = Files.readAllBytes(new File(dataDir, "placeholder.png").toPath());
            } else if (page != null && page.isFile()) {
                // A page or pixel that the config points to, as it is.
                status = 200;
                type = URLConnection.guessContentTypeFromName(page.getName());
                body = Files.readAllBytes(page.toPath());
            } else if (streamed != null && segment == null) {
                // The placeholder stream's playlist: live for a listing, else as long as the item.
                status = 200;
                type = "application/vnd.apple.mpegurl";
                body = ("listing".equals(streamed.get("videoType").getAsString())
                        ? playlist(System.currentTimeMillis() / SEGMENT_MILLIS - LIVE_WINDOW + 1, LIVE_WINDOW, true)
                        : playlist(0, (int) Math.ceil(streamed.get("durationInSeconds").getAsDouble() * 1000 / SEGMENT_MILLIS), false))
                        .getBytes(StandardCharsets.UTF_8);
            } else if (segment != null && segment.isFile()) {
                status = 200;
                type = "video/mp2t";
                body = Files.readAllBytes(segment.toPath());
            } else {
                Answer answer = route(exchange.getRequestMethod(), path, query, requestBody, token);
                status = answer.status;
                body = answer.body.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException | IOException e) {
            JsonObject error = new JsonObject();
            error.addProperty("errorMessage", String.valueOf(e));
            status = 500;
            type = "application/json; charset=utf-8";
            body = error.toString().getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, status, type == null ? "application/octet-stream" : type, body);
    }

    private Answer route(String method, String path, Map<String, String> query, String body, String token) throws IOException {
        if (CONFIG.matcher(path).matches()) return Answer.ok(document("config.json"));
        if (path.endsWith("/force_update.json")) return Answer.ok(document("force_update.json"));
        if (path.startsWith("/files/") && !path.contains("..")) {
            File file = new File(dataDir, path.substring(1));
            return file.isFile() ? Answer.ok(document(path.substring(1))) : Answer.notFound(path);
        }
        if (path.equals("/dma")) return dma(first(query, "zipCode", "zip", "postalCode"));
        if (path.endsWith("/v4/config.json")) return Answer.ok(document("player-config.json"));
        Matcher rules = RULES.matcher(path);
        if (rules.matches()) {
            JsonElement document = document("rules.json").getAsJsonObject().get(rules.group(1));
            return document == null ? Answer.notFound(path) : Answer.ok(document);
        }
        Matcher metadata = METADATA.matcher(path);
        if (metadata.matches()) return metadata(metadata.group(1), metadata.group(2), body, token);
        Matcher prePlay = PREPLAY.matcher(path);
        if (prePlay.matches()) return prePlay(prePlay.group(1));
        if (path.startsWith("/content/")) return catalog.content(path.substring("/content/".length()), query);
        int panels = path.indexOf("/screenpanels/");
        if (panels >= 0) return catalog.content(path.substring(panels + 1), query);
        if (path.startsWith("/segment/v1/")) return segment(method, path.substring("/segment/v1/".length()), body);
        if (path.startsWith("/auth/") || path.startsWith("/profile/") || path.startsWith("/iap/")) {
            return accounts.answer(method, path.substring(path.indexOf('/', 1) + 1), query, body, token);
        }
        return Answer.notFound(path);
    }

    /**
     * Playback metadata: the item behind the id, with its release type, stream URL and tracking data, for a subscribed
     * caller; anyone else is refused (see notEntitled).
     */
    private Answer metadata(String call, String id, String body, String token) {
        if (call.startsWith("upnext/")) {
            return catalog.content((call.endsWith("videos") ? "videos/" : "epglistings/") + id + "/upnext", new LinkedHashMap<>());
        }
        if (call.equals("watch")) {
            JsonElement request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
            JsonElement streamId = request.isJsonObject() ? request.getAsJsonObject().get("streamId") : null;
            id = streamId == null || streamId.isJsonNull() ? null : streamId.getAsString();
        }
        JsonObject item = id == null ? null : catalog.playable(id);
        if (item == null) return Answer.notFound("stream " + id);
        if (!accounts.isSubscribed(token)) return notEntitled(id);
        item.addProperty("isEntitled", true);
        item.addProperty("url", base + "/preplay/" + id);
        item.add("trackingData", trackingData(item));
        // The player takes the media type from it: on demand, or live for a listing.
        item.addProperty("releaseType", "listing".equals(item.get("videoType").getAsString()) ? "Live" : "VOD");
        if (call.equals("assetinfo")) {
            // The live stream's asset, under "assetInfo" beside the listing's own fields.
            JsonObject asset = new JsonObject();
            asset.addProperty("asset", id);
            asset.addProperty("desc", item.get("name").getAsString());
            asset.addProperty("duration", item.get("durationInSeconds").getAsDouble());
            asset.addProperty("owner", item.get("callSign") == null ? "" : item.get("callSign").getAsString());
            asset.addProperty("external_id", item.get("id").getAsString());
            asset.addProperty("is_ad", 0);
            // The player's asset info needs both ratings; -1 is "not rated".
            asset.addProperty("tv_rating", -1);
            asset.addProperty("movie_rating", -1);
            asset.addProperty("audio_only", 0);
            asset.addProperty("poster_url", base + "/images/" + id + "/still.png");
            JsonObject meta = new JsonObject();
            meta.addProperty("Timezone", "UTC");
            asset.add("meta", meta);
            item.add("assetInfo", asset);
        }
        return Answer.ok(item);
    }

    /**
     * The PrePlay answer for the item behind the id: its stream's playlist and a session id. It has no
     * DRM (so the player plays it as HLS), no ads, and no prefix (so no live ad session is pinged). The
     * request carries no token: the metadata call that gives its URL is the one refused to a viewer
     * without a subscription.
     */
    private Answer prePlay(String id) {
        if (catalog.playable(id) == null) return Answer.notFound("stream " + id);
        JsonObject answer = new JsonObject();
        answer.addProperty("playURL", base + "/streams/" + id + "/index.m3u8");
        answer.addProperty("sid", UUID.randomUUID().toString().replace("-", ""));
        return Answer.ok(answer);
    }

    /**
     * A playlist of [count] segments from [first] on, in an endless run of the placeholder stream's
     * segments: each run starts over at index0 after a discontinuity, and the discontinuity sequence
     * counts those before the first segment. A live one has no end: its first segment is the one that
     * the clock has reached, less the window, so its media sequence grows with the time.
     */
    private static String playlist(long first, int count, boolean live) {
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_MILLIS / 1000 + "\n")
                .append(live ? "" : "#EXT-X-PLAYLIST-TYPE:VOD\n")
                .append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n')
                .append("#EXT-X-DISCONTINUITY-SEQUENCE:").append(Math.max(first - 1, 0) / SEGMENTS).append('\n');
        for (long sequence = first; sequence < first + count; sequence++) {
            if (sequence % SEGMENTS == 0 && sequence > 0) playlist.append("#EXT-X-DISCONTINUITY\n");
            playlist.append("#EXTINF:").append(SEGMENT_MILLIS / 1000).append(".000000,\nindex").append(sequence % SEGMENTS).append(".ts\n");
        }
        return playlist.append(live ? "" : "#EXT-X-ENDLIST\n").toString();
    }

    /**
     * The analytics service's two calls: a write key's settings (this server's own host as where its
     * batches go, every event tracked) and a batch of events, which is accepted and sent nowhere.
     */
    private Answer segment(String method, String call, String body) {
        Matcher settings = SEGMENT_SETTINGS.matcher(call);
        if (settings.matches() && method.equals("GET")) {
            JsonObject segmentIo = new JsonObject();
            segmentIo.addProperty("apiKey", settings.group(1));
            segmentIo.addProperty("apiHost", base.substring(base.indexOf("//") + 2) + "/segment/v1");
            JsonObject integrations = new JsonObject();
            integrations.add("Segment.io", segmentIo);
            JsonObject allTracked = new JsonObject();
            allTracked.addProperty("enabled", true);
            JsonObject track = new JsonObject();
            track.add("__default", allTracked);
            JsonObject plan = new JsonObject();
            plan.add("track", track);
            JsonObject answer = new JsonObject();
            answer.add("integrations", integrations);
            answer.add("plan", plan);
            answer.add("edgeFunction", new JsonObject());
            return Answer.ok(answer);
        }
        if (call.equals("import") && method.equals("POST")) {
            JsonElement batch = body.isEmpty() ? null : JsonParser.parseString(body);
            if (batch == null || !batch.isJsonObject() || !batch.getAsJsonObject().has("batch")) {
                return Answer.error(400, "A batch of events is needed.");
            }
            JsonObject accepted = new JsonObject();
            accepted.addProperty("success", true);
            return Answer.ok(accepted);
        }
        return Answer.notFound("/segment/v1/" + call);
    }

    /**
     * The refusal of playback to a viewer without a subscription: an HTTP error whose body says the
     * viewer isn't entitled, with the entitlement issue 1009 (no subscription).
     */
    private static Answer notEntitled(String id) {
        JsonObject issue = new JsonObject();
        issue.addProperty("entitlementName", "subscription");
        issue.addProperty("message", "An active subscription is needed to watch this.");
        issue.addProperty("errorCode", 1009);
        JsonArray issues = new JsonArray();
        issues.add(issue);
        JsonObject refusal = new JsonObject();
        refusal.addProperty("id", id);
        refusal.addProperty("isEntitled", false);
        refusal.add("entitlementIssues", issues);
        return new Answer(403, refusal);
    }

    /** What the player reports of a stream: its name, show, brand and whether it is live. */
    private static JsonObject trackingData(JsonObject item) {
        boolean live = "listing".equals(item.get("videoType").getAsString());
        JsonObject properties = new JsonObject();
        properties.addProperty("appName", "International News");
        properties.addProperty("platform", "android");
        properties.addProperty("assetName", item.get("name").getAsString());
        properties.addProperty("uID", item.get("id").getAsString());
        properties.addProperty("brand", item.get("network").getAsString());
        properties.addProperty("network", item.get("network").getAsString());
        properties.addProperty("show", item.has("seriesName") ? item.get("seriesName").getAsString() : item.get("name").getAsString());
        properties.addProperty("contentType", live ? "live" : item.get("videoType").getAsString());
        properties.addProperty("isLive", live);
        properties.addProperty("authRequired", true);
        JsonObject context = new JsonObject();
        context.addProperty("timeZone", "UTC");
        JsonObject trackingData = new JsonObject();
        trackingData.add("properties", properties);
        trackingData.add("context", context);
        return trackingData;
    }

    /** The metro code of a ZIP code, from the ranges in dma.json. */
    private Answer dma(String zip) throws IOException {
        if (zip == null || !zip.matches("\\d{5}")) return Answer.error(400, "A five-digit zipCode is needed.");
        JsonObject answer = new JsonObject();
        com.google.gson.JsonArray member = new com.google.gson.JsonArray();
        for (JsonElement range : document("dma.json").getAsJsonObject().getAsJsonArray("ranges")) {
            JsonObject r = range.getAsJsonObject();
            if (zip.compareTo(r.get("from").getAsString()) >= 0 && zip.compareTo(r.get("to").getAsString()) <= 0) {
                JsonObject metro = new JsonObject();
                metro.addProperty("zipCode", zip);
                metro.addProperty("metroCode", r.get("metroCode").getAsInt());
                member.add(metro);
            }
        }
        answer.add("member", member);
        return Answer.ok(answer);
    }

    private static String bearer(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null) return null;
        return authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : authorization.trim();
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return query;
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String first(Map<String, String> query, String... keys) {
        for (String key : keys) {
            if (query.containsKey(key)) return query.get(key);
        }
        return null;
    }

    private void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (printRequests) {
            System.out.println("server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A status with a JSON body. */
    static final class Answer {
        final int status;
        final JsonElement body;

        Answer(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        static Answer ok(JsonElement body) {
            return new Answer(200, body);
        }

        static Answer error(int status, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("errorCode", String.valueOf(status));
            body.addProperty("errorMessage", message);
            return new Answer(status, body);
        }

        static Answer notFound(String what) {
            return error(404, "Not found: " + what);
        }
    }
}
