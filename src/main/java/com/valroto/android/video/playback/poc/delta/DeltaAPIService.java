/*
 * Fetches screens through DeltaAPIRequest and turns their JSON panels into ScreenPanel objects
 * that hold EPGListing, Video and Series items. GetScreenPanels and GetSeriesDetail each build a
 * request, queue it through Singleton, and parse the reply in the request's success callback.
 * parseScreenPanel and parseMember do the item parsing that both share, and parseJsonDate converts
 * listing times. Results and failures go out only through the one ScreensEventListener held in a
 * field, and they are dropped when that field is null. Images found while parsing are preloaded
 * into Glide's disk cache as a side effect.
 */
package com.valroto.android.video.playback.poc.delta;

import android.content.Context;
import android.location.Location;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.auth0.android.jwt.JWT;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valroto.android.video.playback.poc.EPGListing;
import com.valroto.android.video.playback.poc.ScreenPanel;
import com.valroto.android.video.playback.poc.Series;
import com.valroto.android.video.playback.poc.Singleton;
import com.valroto.android.video.playback.poc.Video;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeltaAPIService {

    /**
     * Read each time a callback runs, so a listener set after a request is queued still receives
     * that request's results; while it is null, results and errors are dropped.
     */
    private ScreensEventListener onScreensEventListener = null;
    /**
     * JSON keys for a listing's start and end times; parseMember reads them and parses them with
     * ARG_JSON_UTC_FORMAT.
     */
    private final String START_DATE = "startDate";
    private final String END_DATE = "endDate";
    private static final String ARG_TIMEZONE_UTC_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /**
     * Pattern used by parseJsonDate: milliseconds but no zone marker. The zone comes from
     * setTimeZone, and SimpleDateFormat.parse ignores any text after the milliseconds, such as a
     * trailing Z.
     */
    private static final String ARG_JSON_UTC_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String ARG_TIMEZONE_UTC = "UTC";
    private static final String ARG_ENCODING_UTF8 = "UTF-8";

    private static final String ARG_GEO_LAT = "geoLatitude";
    private static final String ARG_GEO_LONG = "geoLongitude";
    private static final String ARG_DATE_RANGE = "dateRange";

    private static final String CONTENT_TYPE_EPG_LISTING = "EPGListing";
    private static final String CONTENT_TYPE_SERIES = "Series";
    private static final String CONTENT_TYPE_VIDEO = "Video";
    /**
     * Keys inside a member's images object; parseMember picks one of these sets for each type and
     * reads only its FHD URL.
     */
    private static final String MEMBER_IMAGES_VIDEO_LIST = "videoList";
    private static final String MEMBER_IMAGES_SERIES_POSTER = "dcg-mark-poster";
    private static final String MEMBER_IMAGES_SERIES_LIST = "seriesList";

    /**
     * Top-level response keys: publishedKey is echoed to the listener, and panels.member holds the
     * panel list.
     */
    private static final String PUBLISHED_KEY = "publishedKey";
    private static final String PANELS = "panels";
    private static final String PANEL_ID = "@id";
    /**
     * panelType values drive GetSeriesDetail: seriesCollection panels hold Season and VideoList
     * items, and showBranding panels hold Series items with episode links.
     */
    private static final String PANEL_TYPE = "panelType";
    private static final String PANEL_TYPE_SERIES_COLLECTION = "seriesCollection";
    private static final String PANEL_TYPE_SHOW_BRANDING = "showBranding";
    private static final String PANEL_TYPE_SERIES = "Series";
    private static final String PANEL_ITEM_TYPE_SEASON = "Season";
    private static final String PANEL_EPISODES = "episodes";

    private static final String PANEL_ITEMS = "items";

    private static final String PANEL_ITEM_TYPE = "@type";
    private static final String PANEL_ITEM_OLDEST_EPISODE = "oldestEpisode";
    private static final String PANEL_ITEM_LATEST_EPISODE = "latestEpisode";
    private static final String PANEL_ITEM_LATEST_MOVIE = "latestMovie";
    private static final String PANEL_ITEM_TYPE_VIDEO_LIST = "VideoList";
    private static final String PANEL_SEASON_NUMBER = "seasonNumber";
    private static final String PANEL_SERIES_NAME = "seriesName";

    private static final String MEMBER = "member";
    private static final String MEMBER_ID = "@id";
    private static final String MEMBER_ITEM_TYPE = "@type";
    private static final String MEMBER_NAME = "name";
    private static final String MEMBER_HEADLINE = "headline";
    private static final String MEMBER_DESCRIPTION = "description";
    private static final String MEMBER_MEDIA_ID = "id";
    private static final String MEMBER_PLAYER_SCREEN_URL = "playerScreenUrl";
    private static final String MEMBER_IMAGES = "images";
    private static final String MEMBER_IMAGES_FHD = "FHD";
    private static final String MEMBER_EPISODE_NUMBER = "episodeNumber";
    private static final String MEMBER_NETWORK = "network";
    private static final String MEMBER_LIVE_PLAYER_SCREEN_URL = "livePlayerScreenUrl";
    private static final String MEMBER_LABEL = "contentLabel";
    private static final String MEMBER_RELATIVE_URL = "relativeUrl";
    private static final String MEMBER_PERCENT_WATCHED = "percentWatched";
    private static final String MEMBER_IS_VOD_AVAILABLE = "isVodAvailable";
    private static final String MEMBER_REQUIRES_MVPD_AUTH = "requiresMVPDAuth";

    /**
     * Screen keys for callers to pass to GetScreenPanels as pPublishedKey; this class never reads
     * them itself.
     */
    static final String PUBLISHED_KEY_HOME_SHOWS = "home";
    static final String PUBLISHED_KEY_LIVE = "live";
    static final String PUBLISHED_KEY_LIVE_FOXNATION = "foxnation-live";
    static final String PUBLISHED_KEY_LIVE_SPORTS = "sports-live";
    static final String PUBLISHED_KEY_LIVE_FSAPP = "fsapp-live";
    static final String PUBLISHED_KEY_LIVE_FSDIGITAL = "fs-digital";
    static final String PUBLISHED_KEY_REPLAYS_FSAPP = "sports-home";
    static final String PUBLISHED_KEY_SERIES_DETAIL = "series-detail";
      static final String PUBLISHED_KEY_SPECIAL_DETAIL = "special-detail";
    static final String PUBLISHED_KEY_PBC_LANDING = "pbc-landing";
    static final String PUBLISHED_KEY_PBC_PPV = "pbc-ppv-33";
    static final String PUBLISHED_KEY_MOVIE_DETAIL = "movie-detail";

    //region Call Backs
    public interface ScreensEventListener {
        /**
         * Gets the publishedKey read from the response, not the key that was requested, along with
         * the panels parsed so far. GetSeriesDetail may call it several times with the same list
         * object as that list grows.
         */
        void onScreenPanelsReceived(String PublishedKey, ArrayList<ScreenPanel> screenPanels);
        /**
         * Gets the message from a JSON, date, request or network failure; it comes from getMessage
         * and may be null.
         */
        void onError(String errorMessage);
    }
    //endregion

    DeltaAPIService () {

    }

    /**
     * Replaces any previous listener; only one is kept.
     */
    void setScreensEventListener(ScreensEventListener pOnScreensEventListener) {
        onScreensEventListener = pOnScreensEventListener;
    }

    /**
     * Requests the screen named by pPublishedKey. The success callback parses each entry of
     * panels.member into a ScreenPanel, keeps the ones that parse, and hands the list to the
     * listener. A panel that fails to parse is dropped without an error, but a missing
     * publishedKey, panels or responseTime fails the whole response through onError.
     */
    void GetScreenPanels(
            Context pContext,
            @Nullable Location pLocation,
            String pMarketCode,
            @Nullable String securityToken,
            String pPublishedKey
    ) {
        try {

            // With a location, the key becomes a query path. For example, home at latitude 40.5
            // and longitude -73.25 gives home?geoLatitude=40.5&geoLongitude=-73.25, because %s
            // prints each double with Double.toString.
            if(pLocation != null) {
               double latitude = pLocation.getLatitude();
               double longitude  = pLocation.getLongitude();
               pPublishedKey = pPublishedKey + String.format("?%s=%s&%s=%s",ARG_GEO_LAT,latitude,ARG_GEO_LONG,longitude);
            }

            // The two lambdas are callbacks for the queued request and do not run here, so the
            // outer try does not cover them; the success lambda catches its own JSONException.
            DeltaAPIRequest deltaAPIRequest = new DeltaAPIRequest(
                    Request.Method.GET,
                    pPublishedKey,
                    pMarketCode,
                    securityToken,
                    null,
                    response -> {
                        try {
                            String publishedKey = response.getString(PUBLISHED_KEY);
                            JSONObject panelsObject = response.getJSONObject(PANELS);
                            JSONArray membersJSONArray = panelsObject.getJSONArray(MEMBER);

                            ArrayList<ScreenPanel> screenPanels = new ArrayList<>();
                            // Panels keep the server's order. responseTime is read again for each
                            // panel but has the same value each time; if it is absent,
                            // JSONException is raised before any panel is reported.
                            for (int i = 0; i< membersJSONArray.length(); i++)
                            {
                                JSONObject panelsJSONObject = membersJSONArray.getJSONObject(i);
                                long responseTime = response.getLong("responseTime");
                                ScreenPanel screenPanel = parseScreenPanel(pContext, panelsJSONObject, responseTime);
                                // parseScreenPanel returns null for a panel that lacks
                                // items.member or has a bad member, so that one panel is skipped
                                // and the rest still arrive.
                                if (screenPanel != null) {
                                    screenPanels.add(screenPanel);
                                }
                            }
                            // The listener gets the list even when it is empty, for example when
                            // panels.member has no entries.
                            if(onScreensEventListener != null) {
                                onScreensEventListener.onScreenPanelsReceived(publishedKey, screenPanels);
                            }
                        } catch (JSONException e) {
                            if(onScreensEventListener != null) {
                                onScreensEventListener.onError(e.getMessage());
                            }
                        }
                    },
                    error -> {
                        if(onScreensEventListener != null) {
                            onScreensEventListener.onError(error.getMessage());
                        }
                    }
            );
            Singleton.getInstance(pContext).addToRequestQueue(deltaAPIRequest);

        } catch (Exception ex) {
            if(onScreensEventListener != null) {
                onScreensEventListener.onError(ex.getMessage());
            }
        }
    }

    /**
     * Builds one ScreenPanel. Its title comes from headline if present, else from name, else keeps
     * ScreenPanel's default, and its items come from items.member through parseMember. Returns
     * null when items or its member array is missing or when parseMember fails.
     */
    private ScreenPanel parseScreenPanel(Context pContext, JSONObject panelsJSONObject, long pResponseTime) {
        ScreenPanel retScreenPanel = null;
        try {
            retScreenPanel = new ScreenPanel();
            if(panelsJSONObject.has(MEMBER_HEADLINE)) {
                retScreenPanel.name = panelsJSONObject.getString(MEMBER_HEADLINE);
            } else if(panelsJSONObject.has(MEMBER_NAME)) {
                retScreenPanel.name = panelsJSONObject.getString(MEMBER_NAME);
            }

            //panel member
            JSONObject panelItems = panelsJSONObject.getJSONObject(PANEL_ITEMS);
            JSONArray panelItemMembers = panelItems.getJSONArray(MEMBER);

            // parseMember returns the same panel or null, so assigning its result here passes a
            // null on to the caller.
            retScreenPanel = parseMember(pContext, retScreenPanel, panelItemMembers, pResponseTime);

        } catch (JSONException e) {
            retScreenPanel = null;
        }

        return retScreenPanel;
    }

    /**
     * Adds one content object per member of pPanelItemMembers to pRetScreenPanel.Content and
     * returns that same panel, or null if any member raises JSONException. Items added before the
     * failing member stay in Content, but the callers here discard a null result. Missing optional
     * keys get defaults: empty name and description, isVodAvailable false, requiresMVPDAuth true.
     */
    private ScreenPanel parseMember(Context pContext, ScreenPanel pRetScreenPanel, JSONArray pPanelItemMembers, long pResponseTime) {
        ScreenPanel retScreenPanel = pRetScreenPanel;
        try {
            for (int j=0; j< pPanelItemMembers.length(); j++) {
                JSONObject itemObject = pPanelItemMembers.getJSONObject(j);
                String itemType = itemObject.getString(MEMBER_ITEM_TYPE);
                String itemID = itemObject.getString(MEMBER_ID);
                String itemName = itemObject.has(MEMBER_NAME)? itemObject.getString(MEMBER_NAME):"";
                String itemMediaID = itemObject.getString(MEMBER_MEDIA_ID);
                JSONArray itemContentLabels = itemObject.has(MEMBER_LABEL) ? itemObject.getJSONArray(MEMBER_LABEL) : null;
                String itemDescription = itemObject.has(MEMBER_DESCRIPTION)? itemObject.getString(MEMBER_DESCRIPTION):"";
                // isNull is true both for a missing key and for JSON null, so either case gives a
                // null URL instead of an exception.
                String itemPlayerScreenUrl = !itemObject.isNull(MEMBER_PLAYER_SCREEN_URL)? itemObject.getString(MEMBER_PLAYER_SCREEN_URL):null;
                boolean isVODAvailable = itemObject.optBoolean(MEMBER_IS_VOD_AVAILABLE, false);
                // Unlike isVodAvailable, a missing requiresMVPDAuth defaults to true, and a value
                // that getBoolean cannot read throws and fails the panel.
                boolean requiresMVPDAuth = itemObject.has(MEMBER_REQUIRES_MVPD_AUTH)? itemObject.getBoolean(MEMBER_REQUIRES_MVPD_AUTH):true;

                JSONObject itemImages = null;
                String imageUrl = null;
                // Picks one image set by type: listings and videos prefer videoList and then
                // seriesList, series prefer seriesList and then dcg-mark-poster, and other types
                // get no image. isNull also skips a set whose value is JSON null.
                if (itemObject.has(MEMBER_IMAGES)) {
                    JSONObject imagesObject = itemObject.getJSONObject(MEMBER_IMAGES);
                    if (itemType.equals(CONTENT_TYPE_EPG_LISTING) || itemType.equals(CONTENT_TYPE_VIDEO)) {
                        if(!imagesObject.isNull(MEMBER_IMAGES_VIDEO_LIST)){
                            itemImages = imagesObject.getJSONObject(MEMBER_IMAGES_VIDEO_LIST);
                        } else if(!imagesObject.isNull(MEMBER_IMAGES_SERIES_LIST)){
                            itemImages = imagesObject.getJSONObject(MEMBER_IMAGES_SERIES_LIST);
                        }
                    } else if (itemType.equals(CONTENT_TYPE_SERIES)) {
                        if(!imagesObject.isNull(MEMBER_IMAGES_SERIES_LIST)) {
                            itemImages = imagesObject.getJSONObject(MEMBER_IMAGES_SERIES_LIST);
                        }else if (!imagesObject.isNull(MEMBER_IMAGES_SERIES_POSTER)) {
                            itemImages = imagesObject.getJSONObject(MEMBER_IMAGES_SERIES_POSTER);
                        }

                    }
                    // Only the FHD entry is used; if the chosen set lacks it, imageUrl stays null.
                    // Glide preloads it with DiskCacheStrategy.ALL so that a later load of the
                    // same URL can come from the cache.
                    if (itemImages != null && itemImages.has(MEMBER_IMAGES_FHD)) {
                        imageUrl = itemImages.getString(MEMBER_IMAGES_FHD);
                        Glide.with(pContext).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                    }
                }

                // The three type checks compare against distinct constants, so each member becomes
                // at most one object.
                if(itemType.equals(CONTENT_TYPE_EPG_LISTING)) {
                    EPGListing epgListing = new EPGListing();

                    epgListing.id = itemID;
                    epgListing.name = itemName;
                    epgListing.description = itemDescription;
                    epgListing.playerScreenUrl = itemPlayerScreenUrl;
                    epgListing.imageUrl = imageUrl;
                    epgListing.mediaId = itemMediaID;
                    // The network value is passed to ImageUtil.LoadDrawable, and its result is
                    // stored as the logo.
                    if(itemObject.has(MEMBER_NETWORK))
                    {
                        String brandImageRelativeUrl = itemObject.getString(MEMBER_NETWORK);
                        epgListing.NetworkLogo = ImageUtil.LoadDrawable(pContext, brandImageRelativeUrl);
                    }
                    epgListing.requiresMVPDAuth = requiresMVPDAuth;
                    // A date that fails to parse becomes null after parseJsonDate reports onError,
                    // and the progress step below is then skipped.
                    if(itemObject.has(START_DATE)) {
                        epgListing.startDate = parseJsonDate(itemObject.getString(START_DATE));
                    }
                    if(itemObject.has(END_DATE)) {
                        epgListing.endDate = parseJsonDate(itemObject.getString(END_DATE));
                    }
                    // Progress is measured at the server's responseTime, not the device clock.
                    // With start 10:00, end 11:00 and responseTime 10:15, all in epoch ms, the
                    // share is 900000 / 3600000 * 100 = 25, so percentWatched is 25 and isLive is
                    // true. A responseTime before the start gives a negative share, which leaves
                    // percentWatched at 0 and isLive false.
                    if(itemObject.has(END_DATE) && epgListing.startDate != null && epgListing.endDate != null) {
                        long dateStartProgram = epgListing.startDate.getTime();
                        long elapsedMiliSecond = epgListing.endDate.getTime() - epgListing.startDate.getTime();
                        long actualLocalDevice = System.currentTimeMillis() - epgListing.startDate.getTime();
                        long secondsElapsed = actualLocalDevice / 1000L;
                        long fromDateResponse = (long)pResponseTime - dateStartProgram;
                        float percentWatched = ((float) fromDateResponse / (float) elapsedMiliSecond) * 100;

                        if(percentWatched > 0) {
                            // The cast truncates, so 33.9 becomes 33.
                            epgListing.percentWatched = (int)percentWatched;
                            epgListing.isLive = true;
                        }
                    }
                    if(!itemObject.isNull(MEMBER_LIVE_PLAYER_SCREEN_URL)) {
                        epgListing.livePlayerScreenUrl = itemObject.getString(MEMBER_LIVE_PLAYER_SCREEN_URL);
                    }
                    // Added through the parameter, which is the same object as the panel this
                    // method returns.
                    pRetScreenPanel.Content.add(epgListing);
                }
                if(itemType.equals(CONTENT_TYPE_VIDEO)) {
                    Video video = new Video();
                    video.id = itemID;
                    video.description = itemDescription;
                    video.name = itemName;
                    video.isVodAvailable = isVODAvailable;
                    video.mediaId = itemMediaID;
                    if(itemObject.has(MEMBER_NETWORK))
                    {
                        String brandImageRelativeUrl = itemObject.getString(MEMBER_NETWORK);
                        video.NetworkLogo = ImageUtil.LoadDrawable(pContext, brandImageRelativeUrl);
                    }

                    // Each label is converted to its string and upper-cased; without contentLabel,
                    // video.labels keeps its default.
                    if(itemContentLabels != null) {
                        JSONArray labels = itemContentLabels;
                        ArrayList<String> listLabels = new ArrayList<>();
                        for (int i=0; i< labels.length(); i++)
                        {
                            String label = labels.get(i).toString().toUpperCase();
                            listLabels.add(label);
                        }
                        video.labels = listLabels;
                    }
                    // getInt throws if percentWatched is present but cannot be read as a number,
                    // and that fails the whole panel.
                    if(itemObject.has(MEMBER_PERCENT_WATCHED)) {
                        video.percentWatched = itemObject.getInt(MEMBER_PERCENT_WATCHED);
                    }
                    video.playerScreenUrl = itemPlayerScreenUrl;
                    if(itemObject.has(MEMBER_EPISODE_NUMBER)) {
                        video.episodeNumber = itemObject.getString(MEMBER_EPISODE_NUMBER);
                    }
                    video.imageUrl = imageUrl;
                    video.requiresMVPDAuth = requiresMVPDAuth;
                    pRetScreenPanel.Content.add(video);
                }
                if(itemType.equals(CONTENT_TYPE_SERIES)) {
                    Series series = new Series();

                    series.id = itemID;
                    series.description = itemDescription;
                    series.name = itemName;
                    series.imageUrl = imageUrl;
                    // relativeUrl is required for series; without it the whole panel is dropped.
                    String itemRelativeUrlFromImage = itemObject.getString(MEMBER_RELATIVE_URL);
                    series.relativeUrl = itemRelativeUrlFromImage;
                    series.requiresMVPDAuth = requiresMVPDAuth;
                    pRetScreenPanel.Content.add(series);
                }
            }
        } catch (JSONException e) {
            retScreenPanel = null;
        }

        return retScreenPanel;
    }
    /**
     * Requests a series detail screen at pRelativeUrlForSeriesDetail and gathers its panels into
     * one list that every callback shares. In seriesCollection panels, VideoList items are parsed
     * directly and each Season item triggers a second request for its episodes. In showBranding
     * panels, each Series item's episode links become one panel. The listener is called after each
     * Series item, once at the end of the first response, and again after each season reply,
     * always with the same list.
     */
    void GetSeriesDetail(Context pContext, String pMarketCode, String pRelativeUrlForSeriesDetail, JWT pVideoToken) {
        try {

            DeltaAPIRequest deltaAPIRequest = new DeltaAPIRequest(
                    Request.Method.GET,
                    pRelativeUrlForSeriesDetail,
                    pMarketCode,
                    pVideoToken != null ? pVideoToken.toString() : null,
                    null,
                    response -> {
                        try {
                            String publishedKey = response.getString(PUBLISHED_KEY);
                            JSONObject panelsObject = response.getJSONObject(PANELS);
                            ScreenPanel retScreenPanel;
                            ArrayList<ScreenPanel> screenPanels = new ArrayList<>();
                            JSONArray membersJSONArray = panelsObject.getJSONArray(MEMBER);
                            // Panels without panelType, or with a type other than the two handled,
                            // are skipped.
                            for(int i=0;i<membersJSONArray.length();i++) {
                                JSONObject panel = membersJSONArray.getJSONObject(i);
                                if(panel.has(PANEL_TYPE)) {
                                    String panelType = panel.getString(PANEL_TYPE);
                                    if(panelType.equals(PANEL_TYPE_SERIES_COLLECTION)){
                                        JSONArray items = panel.getJSONObject(PANEL_ITEMS).getJSONArray(MEMBER);
                            for(int j=0;j<items.length();j++) {
                                JSONObject item = items.getJSONObject(j);

                                String itemType = item.getString(PANEL_ITEM_TYPE);
                                if (itemType.equals(PANEL_ITEM_TYPE_SEASON)) {
                                    // The season's episodes @id becomes the path of the follow-up
                                    // request, and the panel title is built here so the callback
                                    // can use it. For example, seriesName Ocean and seasonNumber 2
                                    // give Ocean - Season 2 Episodes.
                                    String panelID = item.getJSONObject(PANEL_EPISODES).getString(MEMBER_ID);
                                    String panelName = String.format("%s - Season %s Episodes", item.getString(PANEL_SERIES_NAME), item.getString(PANEL_SEASON_NUMBER));

                                    DeltaAPIRequest deltaAPIRequest2 = new DeltaAPIRequest(
                                            Request.Method.GET,
                                            panelID,
                                            pMarketCode,
                                            pVideoToken != null ? pVideoToken.toString() : null,
                                            null,
                                            response2 -> {
                                                try {
                                                    // The episodes reply is read as a top-level member
                                                    // array, unlike the panels.member shape of the first
                                                    // response.
                                                    JSONArray membersJSONArray2 = response2.getJSONArray(MEMBER);
                                                    ScreenPanel seasonPanel = new ScreenPanel();
                                                    seasonPanel.name = panelName;

                                                    long responseTime = response2.getLong("responseTime");
                                                    ScreenPanel parsedSeasonPanel = parseMember(pContext, seasonPanel, membersJSONArray2, responseTime);
                                                    if(parsedSeasonPanel != null) {
                                                        // Season panels are added in the order the replies
                                                        // arrive, after the panels added synchronously, so a
                                                        // list the listener has already received keeps
                                                        // growing afterwards.
                                                        screenPanels.add(parsedSeasonPanel);
                                                    }
                                                    if(onScreensEventListener != null) {
                                                        onScreensEventListener.onScreenPanelsReceived(publishedKey,screenPanels);
                                                    }
                                                } catch (JSONException e) {
                                                    if(onScreensEventListener != null) {
                                                        onScreensEventListener.onError(e.getMessage());
                                                    }
                                                }
                                            },
                                            error2 -> {
                                                if(onScreensEventListener != null) {
                                                    onScreensEventListener.onError(error2.getMessage());
                                                }
                                            }
                                    );
                                    Singleton.getInstance(pContext).addToRequestQueue(deltaAPIRequest2);
                                } else if(itemType.equals(PANEL_ITEM_TYPE_VIDEO_LIST)) {
                                    // A VideoList item has the same shape as a panel, with
                                    // headline or name and items.member, so parseScreenPanel
                                    // handles it.
                                    long responseTime = response.getLong("responseTime");
                                    retScreenPanel = parseScreenPanel(pContext, item, responseTime);
                                    if(retScreenPanel != null) {
                                        screenPanels.add(retScreenPanel);
                                    }
                                }
                            }
                                    } else if(panelType.equals(PANEL_TYPE_SHOW_BRANDING)){
                                        JSONArray items = panel.getJSONObject(PANEL_ITEMS).getJSONArray(MEMBER);
                                        for(int j=0;j<items.length();j++) {
                                            JSONObject item = items.getJSONObject(j);
                                            String itemType = item.getString(PANEL_ITEM_TYPE);

                                            if(itemType.equals(PANEL_TYPE_SERIES)) {
                                                ScreenPanel screenPanel;
                                                JSONObject oldestEpisode, latestEpisode, latestMovie;
                                                // Builds a member array from the oldest and latest
                                                // episode links. getJSONObject throws instead of
                                                // returning null, so a present value that is not an
                                                // object ends parsing with onError.
                                                JSONArray membersJSONArray2 = new JSONArray();
                                                if(item.has(PANEL_ITEM_OLDEST_EPISODE)) {
                                                    oldestEpisode = item.getJSONObject(PANEL_ITEM_OLDEST_EPISODE);
                                                    if(oldestEpisode != null) {
                                                        membersJSONArray2.put(oldestEpisode);
                                                    }
                                                }
                                                if(item.has(PANEL_ITEM_LATEST_EPISODE)) {
                                                    latestEpisode = item.getJSONObject(PANEL_ITEM_LATEST_EPISODE);
                                                    if(latestEpisode != null) {
                                                        membersJSONArray2.put(latestEpisode);
                                                    }
                                                }
                                                screenPanel = new ScreenPanel();
                                                screenPanel.name ="Latest & Oldest Episodes";
                                                // A latestMovie link is added after the episodes and
                                                // renames the panel to Movies; an item with only
                                                // latestMovie yields a Movies panel with one entry.
                                                if(item.has(PANEL_ITEM_LATEST_MOVIE)) {
                                                    latestMovie = item.getJSONObject(PANEL_ITEM_LATEST_MOVIE);
                                                    membersJSONArray2.put(latestMovie);
                                                    screenPanel.name ="Movies";
                                                }
                                                    long responseTime = response.getLong("responseTime");
                                                    retScreenPanel = parseMember(pContext, screenPanel, membersJSONArray2, responseTime);
                                                    if(retScreenPanel != null) {
                                                        screenPanels.add(retScreenPanel);
                                                    }
                                                // Sends the list so far once per Series item, ahead
                                                // of the final notification below.
                                                if(onScreensEventListener != null) {
                                                    onScreensEventListener.onScreenPanelsReceived(publishedKey,screenPanels);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Final notification for the first response; the season panels
                            // requested above arrive in later calls.
                            if(onScreensEventListener != null) {
                                onScreensEventListener.onScreenPanelsReceived(publishedKey,screenPanels);
                            }
                        } catch (JSONException e) {
                            if(onScreensEventListener != null) {
                                onScreensEventListener.onError(e.getMessage());
                            }
                        }
                    },
                    error -> {
                if(onScreensEventListener != null) {
                    onScreensEventListener.onError(error.getMessage());
                }
            }
            );
            Singleton.getInstance(pContext).addToRequestQueue(deltaAPIRequest);

        } catch (Exception ex) {
            if(onScreensEventListener != null) {
                onScreensEventListener.onError(ex.getMessage());
            }
        }
    }

    /**
     * Parses a listing time as UTC and returns null after reporting onError on ParseException, so
     * the listener can receive an error even when the panels still arrive. A new formatter is made
     * on each call because SimpleDateFormat keeps mutable parse state.
     */
    private Date parseJsonDate(String pJsonDate) {
        Date retDate = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ARG_JSON_UTC_FORMAT);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(ARG_TIMEZONE_UTC));
            retDate =  simpleDateFormat.parse(pJsonDate);
        } catch (ParseException e) {
            if(onScreensEventListener != null) {
                onScreensEventListener.onError(e.getMessage());
            }
        }
        return retDate;
    }
}
