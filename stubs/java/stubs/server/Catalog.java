/*
 * Content of the replacement server (see ReplacementServer): builds each content answer from
 * stubs/server-data/catalog.json (channels with a daily schedule, shows, videos) and screens.json
 * (screen layouts), in the JSON-LD form the app's screen, panel and item models read ("@id",
 * "@type", "member", "view"). Listings are laid out from the daily schedules for the asked dateRange;
 * search matches titles and descriptions; panels, search shelves and show lists are paged; items,
 * shows, listings and up-next lists are looked up by id.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubs.server.ReplacementServer.Answer;

final class Catalog {

    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    private static final long MAX_RANGE = 7 * DAY;
    private static final int DEFAULT_PAGE_SIZE = 10;
    private static final int UP_NEXT_SIZE = 5;
    private static final String[] DETAIL_SCREENS = {"series-detail", "movie-detail", "special-detail", "series-collection-detail"};

    private final String base;
    private final List<JsonObject> channels = new ArrayList<>();
    private final List<JsonObject> shows = new ArrayList<>();
    private final List<JsonObject> videos = new ArrayList<>();
    private final JsonObject screens;

    Catalog(String base, JsonObject catalog, JsonObject screens) {
        this.base = base;
        this.screens = screens;
        catalog.getAsJsonArray("channels").forEach(c -> channels.add(c.getAsJsonObject()));
        catalog.getAsJsonArray("videos").forEach(v -> videos.add(v.getAsJsonObject()));
        catalog.getAsJsonArray("shows").forEach(s -> shows.add(s.getAsJsonObject()));
    }

    /** Answers a path under the content API's base. */
    Answer content(String path, Map<String, String> query) {
        List<String> parts = Arrays.asList(path.split("/"));
        String head = parts.get(0);
        String id = parts.size() > 1 ? parts.get(1) : null;
        switch (head) {
            case "screens":
                return screen(parts.subList(1, parts.size()), query);
            case "screenpanels":
                JsonObject panel = id == null ? null : panelLayout(id);
                return panel == null ? Answer.notFound(path) : Answer.ok(panel(panel, query));
            case "search":
                return Answer.ok(search(query));
            case "shows":
                return Answer.ok(page(base + "/content/shows", query, query, enrichedShows(s -> true)));
            case "favoriteShows":
                if (id != null) return found(show(id), path);
                List<String> codes = Arrays.asList(query.getOrDefault("showCode", "").split(","));
                return Answer.ok(page(base + "/content/favoriteShows", query, query,
                        enrichedShows(s -> codes.contains(s.get("showCode").getAsString()))));
            case "items":
                if (parts.size() == 3 && parts.get(2).equals("episodes")) return found(id == null ? null : seasonEpisodes(id), path);
                return found(id == null ? null : item(id), path);
            case "videos":
            case "epglistings":
                return found(id == null ? null : upNext(id), path);
            default:
                return Answer.notFound(path);
        }
    }

    private static Answer found(JsonObject json, String what) {
        return json == null ? Answer.notFound(what) : Answer.ok(json);
    }

    // ---- screens -------------------------------------------------------------------------------

    private Answer screen(List<String> parts, Map<String, String> query) {
        if (parts.isEmpty()) return Answer.notFound("screens");
        String name = parts.get(0);
        String id = parts.size() > 1 ? parts.get(1) : null;
        if (name.equals("live")) return Answer.ok(liveScreen(query.get("dateRange")));
        if (Arrays.asList(DETAIL_SCREENS).contains(name)) return found(id == null ? null : detailScreen(name, id), name);
        if (name.equals("video")) return found(id == null ? null : videoScreen(id), name);
        JsonObject layout = screens.getAsJsonObject(name);
        if (layout == null) return Answer.notFound("screen " + name);
        List<JsonObject> panels = new ArrayList<>();
        layout.getAsJsonArray("panels").forEach(p -> panels.add(panel(p.getAsJsonObject(), Map.of())));
        return Answer.ok(screen(name, layout.get("name").getAsString(), base + "/content/screens/" + name, panels));
    }

    private JsonObject screen(String id, String name, String self, List<JsonObject> panels) {
        JsonObject screen = new JsonObject();
        screen.addProperty("@id", self);
        screen.addProperty("@type", "Screen");
        screen.addProperty("id", id);
        screen.addProperty("name", name);
        screen.addProperty("published", true);
        screen.addProperty("publishedKey", id);
        JsonObject members = new JsonObject();
        members.addProperty("@id", self + "#panels");
        members.addProperty("@type", "Collection");
        members.addProperty("@populated", true);
        members.addProperty("itemsPerPage", panels.size());
        members.add("member", array(panels));
        screen.add("panels", members);
        return screen;
    }

    private JsonObject panelLayout(String id) {
        for (Map.Entry<String, JsonElement> screen : screens.entrySet()) {
            for (JsonElement panel : screen.getValue().getAsJsonObject().getAsJsonArray("panels")) {
                if (panel.getAsJsonObject().get("id").getAsString().equals(id)) return panel.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A layout panel with the page of its items that the query asks for. The answer reads both as a
     * ScreenPanel (its "items") and as the Items page itself ("member", "view").
     */
    private JsonObject panel(JsonObject layout, Map<String, String> query) {
        String id = layout.get("id").getAsString();
        JsonObject source = layout.getAsJsonObject("source");
        List<JsonObject> items = new ArrayList<>();
        if (layout.has("items")) {
            // A panel of its own items (the welcome screen's hero) lists them as they are.
            layout.getAsJsonArray("items").forEach(item -> items.add(item.getAsJsonObject().deepCopy()));
        } else {
            List<JsonObject> pool = new ArrayList<>(enrichedShows(s -> true));
            pool.addAll(videos);
            pool.stream().filter(item -> matches(item, source)).sorted(NEWEST_FIRST).forEach(items::add);
        }
        Map<String, String> defaults = Map.of("itemsPerPage", layout.get("itemsPerPage").getAsString());
        JsonObject page = page(base + "/content/screenpanels/" + id + "/items", query, defaults, items);
        JsonObject panel = panelJson(id, layout.get("name").getAsString(), layout.get("panelType").getAsString(), page);
        // The layout's display template, title call to action (a "watchlist" link, say) and the row's own calls to
        // action (its "See all") pass as they are.
        for (String key : Arrays.asList("displayTemplate", "collectionTitleCTA", "collectionCTA")) {
            if (layout.has(key)) panel.add(key, layout.get(key));
        }
        for (String key : Arrays.asList("member", "view", "totalItems")) panel.add(key, page.get(key));
        return panel;
    }

    private JsonObject panelJson(String id, String name, String panelType, JsonObject items) {
        JsonObject panel = new JsonObject();
        panel.addProperty("@id", base + "/content/screenpanels/" + id);
        panel.addProperty("@type", "ScreenPanel");
        panel.addProperty("id", id);
        panel.addProperty("name", name);
        panel.addProperty("headline", name);
        panel.addProperty("panelType", panelType);
        panel.addProperty("itemsPerPage", items.get("itemsPerPage").getAsInt());
        panel.add("items", items);
        return panel;
    }

    /** The panels an item holds (a season's episodes, a clip list's clips). */
    private static JsonObject panelsOf(JsonObject panel) {
        JsonObject panels = new JsonObject();
        panels.add("member", array(List.of(panel)));
        return panels;
    }

    /** Every field of the filter must equal the item's value, or be one of its values. */
    private static boolean matches(JsonObject item, JsonObject filter) {
        for (Map.Entry<String, JsonElement> entry : filter.entrySet()) {
            JsonElement value = item.get(entry.getKey());
            if (value == null) return false;
            boolean hit = value.isJsonArray() ? value.getAsJsonArray().contains(entry.getValue()) : value.equals(entry.getValue());
            if (!hit) return false;
        }
        return true;
    }

    private static final Comparator<JsonObject> NEWEST_FIRST = Comparator
            .comparing((JsonObject item) -> text(item, "datePublished", text(item, "latestFullEpisodeDate", ""))).reversed()
            .thenComparing(item -> text(item, "name", ""));

    /**
     * The detail screen of a show, under its template's id (e.g. series-detail): branding, then its seasons (each
     * with its full episodes) and its clip list, the second panel, which the detail screen's tabs and season picker
     * and the download overlay read; the show is what it favourites.
     */
    private JsonObject detailScreen(String name, String showCode) {
        JsonObject show = show(showCode);
        if (show == null) return null;
        String self = base + "/content/screens/" + name + "/" + showCode;
        List<JsonObject> panels = new ArrayList<>();
        panels.add(panelJson(showCode + "-branding", show.get("name").getAsString(), "showBranding",
                items(base + "/content/items/" + showCode, List.of(show))));
        List<JsonObject> episodes = videosOf(showCode, "fullEpisode");
        List<JsonObject> seasons = new ArrayList<>();
        for (int number : seasonNumbers(episodes)) {
            List<JsonObject> seasonEpisodes = episodes.stream()
                    .filter(v -> v.get("seasonNumber").getAsInt() == number).collect(Collectors.toList());
            JsonObject season = new JsonObject();
            season.addProperty("@id", base + "/content/items/" + showCode + "-season-" + number);
            season.addProperty("@type", "Season");
            season.addProperty("id", showCode + "-season-" + number);
            season.addProperty("name", "Season " + number);
            season.addProperty("headline", "Season " + number);
            season.addProperty("seasonNumber", number);
            season.addProperty("showCode", showCode);
            season.addProperty("seriesName", show.get("name").getAsString());
            season.addProperty("fullEpisodeCount", seasonEpisodes.size());
            season.add("images", show.get("images"));
            JsonObject seasonPanels = panelsOf(panelJson(showCode + "-season-" + number + "-episodes", "Season " + number,
                    "videos", items(season.get("@id").getAsString() + "#episodes", seasonEpisodes)));
            seasonPanels.addProperty("@id", season.get("@id").getAsString() + "/episodes");
            season.add("episodes", seasonPanels);
            seasons.add(season);
        }
        List<JsonObject> clips = videosOf(showCode, "clip");
        if (!clips.isEmpty()) {
            JsonObject clipList = new JsonObject();
            clipList.addProperty("@id", base + "/content/items/" + showCode + "-clips");
            clipList.addProperty("@type", "VideoList");
            clipList.addProperty("id", showCode + "-clips");
            clipList.addProperty("name", "Clips");
            clipList.add("items", panelsOf(panelJson(showCode + "-clips", "Clips", "videos", items(self + "#clips", clips))));
            seasons.add(clipList);
        }
        panels.add(panelJson(showCode + "-seasons", "Seasons", "videos", items(self + "#seasons", seasons)));
        JsonObject screen = screen(name, show.get("name").getAsString(), self, panels);
        screen.add("images", show.get("images"));
        // What a user can favourite on the screen: the show itself.
        screen.add("favoritableItems", show.get("favoritableItems"));
        return screen;
    }

    /** A video's screen: the player panel with the video, the end card with what comes next, and its show's branding. */
    private JsonObject videoScreen(String videoId) {
        JsonObject video = playable(videoId);
        if (video == null) return null;
        List<JsonObject> panels = new ArrayList<>();
        panels.add(panelJson(videoId + "-player", video.get("name").getAsString(), "player", items(base + "/content/items/" + videoId, List.of(video))));
        JsonObject next = upNext(videoId);
        List<JsonObject> nextItems = new ArrayList<>();
        next.getAsJsonArray("member").forEach(e -> nextItems.add(e.getAsJsonObject()));
        panels.add(panelJson(videoId + "-endcard", "Up Next", "endcard", items(next.get("@id").getAsString(), nextItems)));
        // As a detail screen, the video's screen is headed by its show's branding.
        JsonObject show = show(text(video, "showCode", ""));
        if (show != null) {
            panels.add(panelJson(videoId + "-branding", show.get("name").getAsString(), "showBranding", items(base + "/content/items/" + show.get("showCode").getAsString(), List.of(show))));
        }
        return screen(videoId, video.get("name").getAsString(), base + "/content/screens/video/" + videoId, panels);
    }

    // ---- live listings -------------------------------------------------------------------------

    /** One panel per channel, holding the listings that overlap the asked range (now + 3 h by default). */
    private JsonObject liveScreen(String dateRange) {
        long from;
        long to;
        try {
            String[] range = dateRange == null ? new String[0] : dateRange.split("\\.\\.");
            from = range.length == 2 ? parseDate(range[0]) : System.currentTimeMillis();
            to = range.length == 2 ? parseDate(range[1]) : from + TimeUnit.HOURS.toMillis(3);
        } catch (ParseException e) {
            from = System.currentTimeMillis();
            to = from + TimeUnit.HOURS.toMillis(3);
        }
        to = Math.max(from, Math.min(to, from + MAX_RANGE));
        List<JsonObject> panels = new ArrayList<>();
        for (JsonObject channel : channels) {
            List<JsonObject> listings = listings(channel, from, to);
            String callSign = channel.get("callSign").getAsString();
            JsonObject panel = panelJson("live-" + channel.get("id").getAsString(), channel.get("name").getAsString(), "videos",
                    items(base + "/content/screens/live#" + callSign, listings));
            panel.addProperty("callSign", callSign);
            panel.add("images", channel.get("images"));
            panels.add(panel);
        }
        String self = base + "/content/screens/live?dateRange=" + encode(formatDate(from) + ".." + formatDate(to));
        return screen("live", "Live", self, panels);
    }

    /** The channel's listings overlapping [from, to), laid out from its daily schedule in UTC. */
    private List<JsonObject> listings(JsonObject channel, long from, long to) {
        List<JsonObject> listings = new ArrayList<>();
        for (long day = Math.floorDiv(from, DAY) * DAY - DAY; day < to; day += DAY) {
            for (JsonElement row : channel.getAsJsonArray("schedule")) {
                JsonObject slot = row.getAsJsonObject();
                String[] time = slot.get("startTime").getAsString().split(":");
                long start = day + TimeUnit.HOURS.toMillis(Integer.parseInt(time[0])) + TimeUnit.MINUTES.toMillis(Integer.parseInt(time[1]));
                long end = start + TimeUnit.MINUTES.toMillis(slot.get("minutes").getAsLong());
                if (start < to && end > from) listings.add(listing(channel, slot, start, end));
            }
        }
        return listings;
    }

    private JsonObject listing(JsonObject channel, JsonObject slot, long start, long end) {
        String id = channel.get("id").getAsString() + "-" + stamp().format(new Date(start));
        JsonObject listing = new JsonObject();
        listing.addProperty("@id", base + "/content/items/" + id);
        listing.addProperty("@type", "EPGListing");
        listing.addProperty("id", id);
        listing.addProperty("uID", id);
        listing.addProperty("name", slot.get("name").getAsString());
        listing.addProperty("headline", slot.get("name").getAsString());
        listing.addProperty("description", slot.get("description").getAsString());
        listing.addProperty("callSign", channel.get("callSign").getAsString());
        listing.addProperty("stationID", channel.get("stationID").getAsString());
        listing.addProperty("network", channel.get("network").getAsString());
        listing.addProperty("displayBrand", channel.get("network").getAsString());
        listing.addProperty("startDate", formatDate(start));
        listing.addProperty("endDate", formatDate(end));
        listing.addProperty("durationInSeconds", TimeUnit.MILLISECONDS.toSeconds(end - start));
        listing.addProperty("videoType", "listing");
        long now = System.currentTimeMillis();
        listing.addProperty("isLiveNow", start <= now && now < end);
        listing.addProperty("requiresAuth", false);
        listing.addProperty("requiresAuthLive", false);
        listing.addProperty("scrubbingEnabled", false);
        JsonArray streamTypes = new JsonArray();
        streamTypes.add("live");
        listing.add("streamTypes", streamTypes);
        listing.addProperty("livePlayerScreenUrl", base + "/metadata/v2.0liveplayer/" + id);
        listing.addProperty("playerScreenUrl", base + "/metadata/v2.0liveplayer/" + id);
        listing.addProperty("upNextUrl", base + "/content/epglistings/" + id + "/upnext");
        if (slot.has("showCode")) {
            String showCode = slot.get("showCode").getAsString();
            listing.addProperty("showCode", showCode);
            listing.addProperty("seriesScreenUrl", base + "/content/screens/series-detail/" + showCode);
        }
        listing.add("images", channel.get("images"));
        return listing;
    }

    /** A listing id is the channel id and the start time: "nws1-202401081900". */
    private JsonObject listingById(String id) {
        int dash = id.lastIndexOf('-');
        if (dash < 0) return null;
        JsonObject channel = channel(id.substring(0, dash));
        if (channel == null) return null;
        try {
            long start = stamp().parse(id.substring(dash + 1)).getTime();
            return listings(channel, start, start + 1).stream()
                    .filter(l -> l.get("id").getAsString().equals(id)).findFirst().orElse(null);
        } catch (ParseException e) {
            return null;
        }
    }

    private JsonObject channel(String idOrCallSign) {
        return channels.stream().filter(c -> c.get("id").getAsString().equals(idOrCallSign)
                || c.get("callSign").getAsString().equalsIgnoreCase(idOrCallSign)).findFirst().orElse(null);
    }

    // ---- search --------------------------------------------------------------------------------

    /**
     * Shows, full episodes, clips and the next day's listings whose title or description holds q.
     * With "type" (a data location such as "video.clip") the answer is that one shelf's page.
     */
    private JsonObject search(Map<String, String> query) {
        String q = query.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        Predicate<JsonObject> hit = item -> !q.isEmpty()
                && (text(item, "name", "").toLowerCase(Locale.ROOT).contains(q)
                || text(item, "description", "").toLowerCase(Locale.ROOT).contains(q));
        long now = System.currentTimeMillis();
        Map<String, List<JsonObject>> shelves = new java.util.LinkedHashMap<>();
        shelves.put("series", enrichedShows(hit));
        shelves.put("video.fullEpisode", videos.stream().filter(v -> text(v, "videoType", "").equals("fullEpisode"))
                .filter(hit).sorted(NEWEST_FIRST).collect(Collectors.toList()));
        shelves.put("video.clip", videos.stream().filter(v -> text(v, "videoType", "").equals("clip"))
                .filter(hit).sorted(NEWEST_FIRST).collect(Collectors.toList()));
        shelves.put("epglisting", channels.stream().flatMap(c -> listings(c, now, now + DAY).stream())
                .filter(hit).sorted(Comparator.comparing(l -> l.get("startDate").getAsString())).collect(Collectors.toList()));
        String type = query.get("type");
        if (type != null) {
            List<JsonObject> shelf = shelves.get(type);
            return shelf == null ? new JsonObject() : page(base + "/content/search", query, query, shelf);
        }
        JsonObject types = new JsonObject();
        for (Map.Entry<String, List<JsonObject>> shelf : shelves.entrySet()) {
            Map<String, String> shelfQuery = new java.util.LinkedHashMap<>(query);
            shelfQuery.put("type", shelf.getKey());
            String[] location = shelf.getKey().split("\\.");
            JsonObject parent = types;
            for (int i = 0; i < location.length - 1; i++) {
                if (!parent.has(location[i])) parent.add(location[i], new JsonObject());
                parent = parent.getAsJsonObject(location[i]);
            }
            parent.add(location[location.length - 1], page(base + "/content/search", shelfQuery, shelfQuery, shelf.getValue()));
        }
        JsonObject response = new JsonObject();
        response.addProperty("@id", base + "/content/search?q=" + encode(query.getOrDefault("q", "")));
        response.addProperty("@type", "SearchResults");
        response.addProperty("id", "search");
        response.add("types", types);
        return response;
    }

    // ---- items and look-ups --------------------------------------------------------------------

    /** A show, a video or a listing by id. */
    JsonObject item(String id) {
        JsonObject show = show(id);
        return show != null ? show : playable(id);
    }

    /** A video or listing by id; a channel id or call sign gives the listing on air now. */
    JsonObject playable(String id) {
        for (JsonObject video : videos) {
            if (video.get("id").getAsString().equals(id)) return video.deepCopy();
        }
        JsonObject channel = channel(id);
        if (channel != null) {
            long now = System.currentTimeMillis();
            return listings(channel, now, now + 1).get(0);
        }
        return listingById(id);
    }

    /** A show with the counts, current season and latest episode that its videos give, and what it favourites. */
    JsonObject show(String showCode) {
        for (JsonObject show : shows) {
            if (show.get("showCode").getAsString().equals(showCode)) return enrich(show);
        }
        return null;
    }

    private List<JsonObject> enrichedShows(Predicate<JsonObject> filter) {
        return shows.stream().filter(filter).map(this::enrich).sorted(NEWEST_FIRST).collect(Collectors.toList());
    }

    private JsonObject enrich(JsonObject show) {
        JsonObject copy = show.deepCopy();
        String showCode = show.get("showCode").getAsString();
        // What a user favourites by picking the show: the show itself.
        JsonObject favoritable = new JsonObject();
        favoritable.addProperty("@type", show.get("seriesType").getAsString());
        favoritable.addProperty("id", showCode);
        copy.add("favoritableItems", array(List.of(favoritable)));
        List<JsonObject> episodes = videosOf(showCode, "fullEpisode");
        List<Integer> seasons = seasonNumbers(episodes);
        copy.addProperty("seasonCount", seasons.size());
        copy.addProperty("fullEpisodeCount", episodes.size());
        copy.addProperty("clipCount", videosOf(showCode, "clip").size());
        copy.addProperty("videoCount", (int) videos.stream().filter(v -> text(v, "showCode", "").equals(showCode)).count());
        if (!episodes.isEmpty()) {
            JsonObject latest = episodes.stream().max(Comparator.comparing(v -> v.get("datePublished").getAsString())).get();
            copy.addProperty("latestEpisodeId", latest.get("id").getAsString());
            copy.addProperty("latestFullEpisodeDate", latest.get("datePublished").getAsString());
            copy.add("latestEpisode", latest.deepCopy());
            JsonObject season = new JsonObject();
            int current = seasons.get(seasons.size() - 1);
            season.addProperty("headline", "Season " + current);
            season.addProperty("seasonNumber", current);
            copy.add("currentSeason", season);
        }
        return copy;
    }

    /** The full episodes of a season (its id is SHOW-season-N), as the season's episodes list them. */
    private JsonObject seasonEpisodes(String seasonId) {
        int at = seasonId.lastIndexOf("-season-");
        if (at < 0) return null;
        String number = seasonId.substring(at + "-season-".length());
        List<JsonObject> episodes = videosOf(seasonId.substring(0, at), "fullEpisode").stream()
                .filter(v -> v.get("seasonNumber").getAsString().equals(number)).collect(Collectors.toList());
        return episodes.isEmpty() ? null : items(base + "/content/items/" + seasonId + "/episodes", episodes);
    }

    /** The show's videos of one type, in season and episode order. */
    private List<JsonObject> videosOf(String showCode, String videoType) {
        return videos.stream()
                .filter(v -> text(v, "showCode", "").equals(showCode) && text(v, "videoType", "").equals(videoType))
                .sorted(Comparator.comparingInt((JsonObject v) -> v.get("seasonNumber").getAsInt())
                        .thenComparingInt(v -> v.get("episodeNumber").getAsInt())
                        .thenComparing(v -> v.get("datePublished").getAsString()))
                .collect(Collectors.toList());
    }

    private static List<Integer> seasonNumbers(List<JsonObject> episodes) {
        return episodes.stream().map(v -> v.get("seasonNumber").getAsInt()).distinct().sorted().collect(Collectors.toList());
    }

    /**
     * What plays after an item: for a video, the rest of its show in order, then the newest full
     * episodes of other shows; for a listing, the next listings on its channel.
     */
    private JsonObject upNext(String id) {
        JsonObject item = playable(id);
        if (item == null) return null;
        List<JsonObject> next = new ArrayList<>();
        String self;
        if (text(item, "@type", "").equals("EPGListing")) {
            JsonObject channel = channel(item.get("callSign").getAsString());
            long end = parseInstant(item.get("endDate").getAsString());
            listings(channel, end, end + DAY).stream().filter(l -> parseInstant(l.get("startDate").getAsString()) >= end)
                    .limit(UP_NEXT_SIZE).forEach(next::add);
            self = base + "/content/epglistings/" + id + "/upnext";
        } else {
            List<JsonObject> sameShow = videosOf(text(item, "showCode", ""), text(item, "videoType", ""));
            int position = sameShow.indexOf(videos.stream().filter(v -> v.get("id").getAsString().equals(id)).findFirst().get());
            next.addAll(sameShow.subList(position + 1, sameShow.size()));
            videos.stream().filter(v -> text(v, "videoType", "").equals("fullEpisode") && !text(v, "showCode", "").equals(text(item, "showCode", "")))
                    .sorted(NEWEST_FIRST).forEach(next::add);
            self = base + "/content/videos/" + id + "/upnext";
        }
        List<JsonObject> members = next.stream().limit(UP_NEXT_SIZE).map(JsonObject::deepCopy).collect(Collectors.toList());
        JsonObject panel = items(self, members);
        panel.addProperty("validFor", 300);
        return panel;
    }

    // ---- pages ---------------------------------------------------------------------------------

    /** All of the given items as one page. */
    private JsonObject items(String self, List<JsonObject> members) {
        JsonObject items = new JsonObject();
        items.addProperty("@id", self);
        items.addProperty("@type", "Collection");
        items.addProperty("@populated", true);
        items.addProperty("itemsPerPage", members.size());
        items.addProperty("totalItems", members.size());
        items.add("member", array(members));
        return items;
    }

    /**
     * The page the query asks for ("page" from 1, "itemsPerPage"), with a view whose first, next and
     * last links repeat the query with other page numbers.
     */
    private JsonObject page(String url, Map<String, String> query, Map<String, String> defaults, List<JsonObject> all) {
        int size = Math.max(1, intParam(query, "itemsPerPage", intParam(defaults, "itemsPerPage", DEFAULT_PAGE_SIZE)));
        int last = Math.max(1, (all.size() + size - 1) / size);
        int page = Math.min(Math.max(1, intParam(query, "page", 1)), last);
        JsonObject items = items(pageUrl(url, query, size, page), all.subList((page - 1) * size, Math.min(all.size(), page * size)));
        items.addProperty("itemsPerPage", size);
        items.addProperty("totalItems", all.size());
        JsonObject view = new JsonObject();
        view.addProperty("@id", pageUrl(url, query, size, page));
        view.addProperty("@type", "PartialCollectionView");
        view.addProperty("first", pageUrl(url, query, size, 1));
        if (page < last) view.addProperty("next", pageUrl(url, query, size, page + 1));
        view.addProperty("last", pageUrl(url, query, size, last));
        items.add("view", view);
        return items;
    }

    private static String pageUrl(String url, Map<String, String> query, int size, int page) {
        StringBuilder result = new StringBuilder(url).append("?");
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (!entry.getKey().equals("page") && !entry.getKey().equals("itemsPerPage")) {
                result.append(encode(entry.getKey())).append('=').append(encode(entry.getValue())).append('&');
            }
        }
        return result.append("itemsPerPage=").append(size).append("&page=").append(page).toString();
    }

    private static int intParam(Map<String, String> query, String key, int fallback) {
        try {
            return query.containsKey(key) ? Integer.parseInt(query.get(key)) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static JsonArray array(List<JsonObject> members) {
        JsonArray array = new JsonArray();
        members.forEach(array::add);
        return array;
    }

    private static String text(JsonObject item, String key, String fallback) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static SimpleDateFormat stamp() {
        return utc("yyyyMMddHHmm");
    }

    static String formatDate(long millis) {
        return utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date(millis));
    }

    /** The app's form with milliseconds, or the same without them. */
    static long parseDate(String text) throws ParseException {
        try {
            return utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(text).getTime();
        } catch (ParseException e) {
            return utc("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(text).getTime();
        }
    }

    private static long parseInstant(String text) {
        try {
            return parseDate(text);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
