/*
 * Defines the contract for one playable media item: identity, titles, dates, ratings, artwork,
 * screen URLs, live and restart flags, auth and DRM settings, and tracking data. Many getters have
 * a matching setter, and many of those setters declare IllegalArgumentException. Because that
 * exception is unchecked, callers are not forced to catch it. Related types hang off it:
 * StreamCurtainRiser, StreamDocumentRelease, StreamTrackingData (which holds StreamContext and
 * StreamProperties) and the nested MediaType enum.
 */
package com.valroto.android.video.player.args;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface StreamMedia {
    @NonNull
    String getId();

    void setId(@Nullable String id) throws IllegalArgumentException;

    /**
     * A separate nullable accessor from getId, with no setter in this interface.
     */
    @Nullable
    String get_Id();

    @Nullable
    String getName();

    void setName(@Nullable String name) throws IllegalArgumentException;

    @Nullable
    String getSubTitle();

    void setSubTitle(@Nullable String subTitle) throws IllegalArgumentException;

    @Nullable
    String getSecondaryTitle();

    void setSecondaryTitle(@Nullable String secondaryTitle) throws IllegalArgumentException;

    @Nullable
    String getTitle();

    void setTitle(@Nullable String title) throws IllegalArgumentException;

    @Nullable
    String getShowCode();

    void setShowCode(@Nullable String showCode) throws IllegalArgumentException;

    @Nullable
    String getSportTag();

    void setSportTag(@Nullable String sportTag) throws IllegalArgumentException;

    @Nullable
    String getUID();

    /**
     * Created, modified and published dates are read-only here; only the start and end dates have
     * setters.
     */
    @Nullable
    Date getDateCreated();

    @Nullable
    Date getStartDate();

    void setStartDate(@Nullable Date startDate) throws IllegalArgumentException;

    @Nullable
    Date getEndDate();

    void setEndDate(@Nullable Date endDate) throws IllegalArgumentException;

    @Nullable
    List<String> getCategoryTags();

    void setGenres(@Nullable List<String> genres) throws IllegalArgumentException;

    @Nullable
    List<String> getGenres();

    @Nullable
    String getSiteSection();

    String toJson();

    /**
     * Bookmark and content position are primitive longs, so these getters cannot return null.
     */
    long getBookmarkSeconds();

    void setBookmarkSeconds(long bookmarkSeconds) throws IllegalArgumentException;

    long getContentPosition();

    void setContentPosition(long contentPosition) throws IllegalArgumentException;

    /**
     * Returns a boxed Long while the setter takes a primitive long. A null result unboxed into a
     * long variable throws NullPointerException.
     */
    Long getCreditCuePoint();

    void setCreditCuePoint(long creditCuePoint) throws IllegalArgumentException;

    /**
     * The original air date is held as a String, unlike the Date-typed start and end dates.
     */
    @Nullable
    String getOriginalAirDate();

    void setOriginalAirDate(@Nullable String originalAirDate) throws IllegalArgumentException;

    @Nullable
    List<StreamChapter> getChapters();

    @Nullable
    Date getDateModified();

    @Nullable
    Date getDatePublished();

    /**
     * The duration is exposed twice: as a String here and as a Long number of seconds through
     * getDurationInSeconds.
     */
    @Nullable
    String getDuration();

    @Nullable
    String getNetwork();

    void setNetwork(@Nullable String network) throws IllegalArgumentException;

    @Nullable
    List<String> getStreamTypes();

    @Nullable
    Date getAvailable();

    @Nullable
    Date getExpires();

    /**
     * Boolean wrappers such as this one have three states (true, false, null), and unboxing null
     * throws NullPointerException.
     */
    @Nullable
    Boolean getIsEntitled();

    @Nullable
    List<String> getContentSku();

    @Nullable
    List<StreamReleaseType> getReleaseTypes();

    @Nullable
    String getGamStreamId();

    void setGamStreamId(@NonNull String gamStreamId);

    @Nullable
    String getFormat();

    @Nullable
    List<StreamActor> getActors();

    void setActors(@Nullable List<StreamActor> actors) throws IllegalArgumentException;

    /**
     * Both getIsLiveNow and isLiveNow exist, but the only setter for this flag is setIsLiveNow.
     */
    boolean getIsLiveNow();

    boolean isLiveNow();

    /**
     * The images map is keyed by String and has no nullness annotation, either here or on
     * setImages.
     */
    Map<String, StreamImage> getImages();

    void setImages(Map<String, StreamImage> images) throws IllegalArgumentException;

    @Nullable
    String getVideoType();

    void setVideoType(@Nullable String videoType) throws IllegalArgumentException;

    @Nullable
    String getVideoId();

    @Nullable
    Boolean getIsPrimetime();

    @Nullable
    String getSeasonNumber();

    void setSeasonNumber(@Nullable String season) throws IllegalArgumentException;

    @Nullable
    String getEpisodeNumber();

    void setEpisodeNumber(@Nullable String episode) throws IllegalArgumentException;

    @Nullable
    String getEventShowType();

    void setEventShowType(@Nullable String eventShowType) throws IllegalArgumentException;

    @Nullable
    List<StreamDocumentRelease> getDocumentReleases();

    void setDocumentReleases(@Nullable List<StreamDocumentRelease> streamDocumentReleases) throws IllegalArgumentException;

    void setSeriesType(@Nullable String seriesType) throws IllegalArgumentException;

    @Nullable
    String getSeriesType();

    @Nullable
    Boolean getShowTvRatingOverlay();

    @Nullable
    Boolean getShowNetworkBug();

    @Nullable
    String getCallSign();

    void setCallSign(@Nullable String callSign) throws IllegalArgumentException;

    /**
     * The media type carries no nullness annotation, and its setter declares no exception.
     */
    MediaType getMediaType();

    void setMediaType(MediaType mediaType);

    @Nullable
    String getDisplayBrand();

    boolean getDisplaySeasonAndEpisodeCounts();

    void setDisplaySeasonAndEpisodeCounts(boolean displaySeasonAndEpisodeCounts);

    @Nullable
    Boolean getIsLiveOnPreferredStation();

    boolean isImaStream();

    void setIsImaStream(boolean isImaStream);

    @Nullable
    String getAsset();

    @Nullable
    String getCdn();

    @Nullable
    String getAffiliateWindow();

    @Nullable
    String getStationID();

    void setStationID(@Nullable String stationID) throws IllegalArgumentException;

    void setIsAudioOnly(boolean isAudioOnly);

    boolean getIsAudioOnly();

    void setRequiresAuth(boolean requiresAuth);

    boolean getRequiresAuth();

    void setRequiresAuthLive(boolean requiresAuthLive);

    boolean getRequiresAuthLive();

    void setRestartEnabled(boolean restartEnabled);

    boolean getRestartEnabled();

    void setRestartId(@Nullable String restartId) throws IllegalArgumentException;

    @Nullable
    String getRestartId();

    void setIsLiveRestart(boolean isLiveRestart);

    boolean getIsLiveRestart();

    void setTimeShiftedLiveRestart(boolean timeShiftedLiveRestart);

    boolean getTimeShiftedLiveRestart();

    void setRequiresMVPDAuth(boolean requiresMVPDAuth);

    boolean getRequiresMVPDAuth();

    void setLivePlayerScreenUrl(@Nullable String livePlayerScreenUrl) throws IllegalArgumentException;

    @Nullable
    String getLivePlayerScreenUrl();

    void setPlayerScreenUrl(@Nullable String playerScreenUrl) throws IllegalArgumentException;

    @Nullable
    String getPlayerScreenUrl();

    void setLinkPlatformUrl(@Nullable String linkPlatformUrl) throws IllegalArgumentException;

    @Nullable
    String getLinkPlatformUrl();

    void setUpNextUrl(@Nullable String upNextUrl) throws IllegalArgumentException;

    @Nullable
    String getUpNextUrl();

    void setSeriesScreenUrl(@Nullable String seriesScreenUrl) throws IllegalArgumentException;

    @Nullable
    String getSeriesScreenUrl();

    void setIsLiveNow(boolean isLiveNow);

    void setDurationInSeconds(@Nullable Long durationInSeconds) throws IllegalArgumentException;

    @Nullable
    Long getDurationInSeconds();

    @Nullable
    String getContentRating();

    void setContentRating(@Nullable String rating) throws IllegalArgumentException;

    @Nullable
    String getCustomSiteSection();

    void setDescription(@Nullable String description) throws IllegalArgumentException;

    @Nullable
    String getDescription();

    @Nullable
    Integer getPriority();

    /**
     * Besides the setter, getDRMRequired and getDRMLicense declare IllegalArgumentException too,
     * as does the YoSpace getter later on.
     */
    void setDRMRequired(boolean drmRequired) throws IllegalArgumentException;

    boolean getDRMRequired() throws IllegalArgumentException;

    void setDRMLicense(String drmLicense) throws IllegalArgumentException;

    @Nullable
    String getDRMLicense() throws IllegalArgumentException;

    /**
     * The count is a separate nullable Integer, read independently of the getReleaseTypes list.
     */
    @Nullable
    Integer getReleaseTypesCount();

    @Nullable
    Integer getFullEpisodeCount();

    @Nullable
    String getHeadline();

    void setExternalId(@Nullable String externalId) throws IllegalArgumentException;

    @Nullable
    String getExternalId();

    boolean getIsSeriesDetailAvailable();

    @Nullable
    String getSeriesName();

    void setSeriesName(@Nullable String value) throws IllegalArgumentException;

    boolean getIsScrubbingEnabled();

    void setIsScrubbingEnabled(boolean isScrubbingEnabled);

    @Nullable
    List<String> getExitEventStreamAssets();

    void setExitEventStreamAssets(@Nullable List<String> value) throws IllegalArgumentException;

    boolean getIsRetry();

    void setIsRetry(boolean isRetry);

    boolean getRetryAllowed();

    void setIsStale(boolean isStale);

    boolean getIsStale();

    @Nullable
    String getTmsId();

    void setTmsId(@Nullable String value) throws IllegalArgumentException;

    @Nullable
    List<String> getSubRatings();

    void setSubRatings(@Nullable List<String> value) throws IllegalArgumentException;

    @Nullable
    Boolean getApproved();

    @Nullable
    Boolean getIsVodAvailable();

    boolean getYoSpaceSDKFailed() throws IllegalArgumentException;

    void setYoSpaceSDKFailed(boolean yoSpaceSDKFailed) throws IllegalArgumentException;

    @Nullable
    String getAssetName();

    /**
     * The curtain riser carries its own logo and key-art URLs, separate from the getKeyArtImageUrl
     * and getNetworkLogoImageUrl accessors below.
     */
    @Nullable
    StreamCurtainRiser getCurtainRiser();

    void setCurtainRiser(@Nullable StreamCurtainRiser curtainRiser) throws IllegalArgumentException;

    @Nullable
    String getFreewheelId();

    @Nullable
    String getFreewheelSiteSection();

    void setMpaaRating(@Nullable String value) throws IllegalArgumentException;

    @Nullable
    String getMpaaRating();

    void setMpaaRatingReason(@Nullable String value) throws IllegalArgumentException;

    @Nullable
    String getMpaaRatingReason();

    @Nullable
    String getMediaSourceDaiConfig();

    @Nullable
    String getCastKeyArtImageUrl();

    void setCastKeyArtImageUrl(@Nullable String castKeyArtImageUrl) throws IllegalArgumentException;

    @Nullable
    String getContentPlatform();

    @Nullable
    List<StreamFavoritableItem> getFavoritableItems();

    @Nullable
    String getKeyArtImageUrl();

    void setKeyArtImageUrl(@Nullable String keyArtImageUrl) throws IllegalArgumentException;

    /**
     * Raw image bytes that sit alongside the key-art URL; they may be null.
     */
    @Nullable
    byte[] getKeyArtImageBytes();

    @Nullable
    String getNetworkLogoImageUrl();

    void setNetworkLogoImageUrl(@Nullable String networkLogoImageUrl) throws IllegalArgumentException;

    @Nullable
    byte[] getNetworkLogoImageBytes();

    @Nullable
    List<StreamContentSkuResolved> getContentSkuResolved();

    @Nullable
    StreamAutoPlayStill getAutoPlayStill();

    @Nullable
    String getSameAs();

    @Nullable
    String getReleaseYear();

    void setReleaseYear(@Nullable String releaseYear) throws IllegalArgumentException;

    @Nullable
    String getReleaseType();

    void setReleaseType(@Nullable String releaseType) throws IllegalArgumentException;

    /**
     * An open map of extra values keyed by String, typed as Object, so readers must cast each
     * value.
     */
    @Nullable
    Map<String, Object> getAdditionalFields();

    void setAdditionalFields(@Nullable Map<String, Object> additionalFields) throws IllegalArgumentException;

    @Nullable
    String getContentAdType();

    void setContentAdType(@Nullable String contentAdType) throws IllegalArgumentException;

    @Nullable
    StreamAutoPlayVideo getAutoPlayVideo();

    @Nullable
    String getGuid();

    /**
     * The tracking data carries the StreamContext, optional StreamProperties and the user id. The
     * setter's parameter has no nullness annotation.
     */
    @Nullable
    StreamTrackingData getTrackingData();

    void setTrackingData(StreamTrackingData trackingData) throws IllegalArgumentException;

    @Nullable
    String getTimeZone();

    /**
     * Codes 0 to 4 match the ordinals of Live through LiveRestart, but Unknown is last with
     * ordinal 5 and value -1.
     */
    public enum MediaType
    {
        Live(0),
        VideoOnDemand(1),
        M3U8(2),
        Platform(3),
        LiveRestart(4),
        Unknown(-1);

        private final int value;
        /**
         * A raw Map, so valueOf has to cast each lookup result back to MediaType.
         */
        private static final Map map = new HashMap<>();

        private MediaType(int value) {
            this.value = value;
        }

        static {
            for (MediaType e : MediaType.values()) {
                map.put(e.value, e);
            }
        }

        /**
         * valueOf(4) gives LiveRestart and valueOf(-1) gives Unknown. An unmapped code such as 5
         * returns null.
         */
        static public MediaType valueOf(int val) {
            return (MediaType)map.get(val);
        }

        public int getValue() { return value; }
    }
}
