/*
 * Holds the metadata of one playable media item and moves it between Android components through a
 * Parcel and through Java object serialization. New items come from the nested Builder, whose
 * build() passes its collected values positionally to the long constructor, or from the copy
 * constructor that takes any StreamMedia. The long constructor works out the cdn and content
 * platform from the tracking data properties. writeToParcel and the Parcel constructor form one
 * pair, and writeObject and readObject form another; in each pair both sides must handle the
 * fields in exactly the same order and with matching types. Several getters read nested tracking
 * properties on each call instead of stored fields, and toJson renders the instance with Gson.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as the concrete StreamMedia passed around the player. The same object can be read through
 * the interface getters, changed through its setters, written into a Parcel, or written to an
 * ObjectOutputStream. Most setters are plain assignments even where they declare
 * IllegalArgumentException. setContentPosition and setCreditCuePoint are the ones that check their
 * argument. Equality is field based, so two separately built items holding the same values compare
 * equal.
 */
public class ParcelableStreamMedia implements StreamMedia, Parcelable, Serializable {
    /**
     * Android finds this public static field by name when a ParcelableStreamMedia is read from a
     * Parcel, for example out of a Bundle. createFromParcel only forwards the parcel to the
     * private constructor. All the decoding logic, and the field order it depends on, therefore
     * lives in that constructor and in writeToParcel.
     */
    public static final Creator<ParcelableStreamMedia> CREATOR = new Creator<ParcelableStreamMedia>() {
        @Override
        public ParcelableStreamMedia createFromParcel(Parcel in) {
            return new ParcelableStreamMedia(in);
        }

        @Override
        public ParcelableStreamMedia[] newArray(int size) {
            // Used when the framework unparcels an array of items. It only allocates the array,
            // and each slot starts as null until the framework fills it.
            return new ParcelableStreamMedia[size];
        }
    };
    /**
     * ObjectInputStream compares this value with the reading side's class and rejects a mismatch
     * with InvalidClassException before readObject runs. readObject and writeObject define the
     * stream layout by hand. If that layout changes while this value stays the same, older streams
     * are still accepted and are then read against the new field order.
     */
    private static final long serialVersionUID = -5249797481234693803L;
    @Nullable
    private String _id;
    @Nullable
    private List<StreamActor> actors;
    @Nullable
    private Map<String, Object> additionalFields;
    @Nullable
    private Boolean approved;
    private boolean audioOnly;
    /**
     * After unparceling, this holds a ParcelableStreamAutoPlayStill rebuilt from the URLs of the
     * default, portrait handset and portrait tablet items. Any other data on the original object
     * is not written to the parcel.
     */
    @Nullable
    private StreamAutoPlayStill autoPlayStill;
    /**
     * As with autoPlayStill, only the default and portrait URLs survive a parcel round trip,
     * stored in a new ParcelableStreamAutoPlayVideo.
     */
    @Nullable
    private StreamAutoPlayVideo autoPlayVideo;
    @Nullable
    private Date available;
    /**
     * Position reached in the last playback session. Its setter stores any value, whereas the
     * setters for contentPosition and creditCuePoint reject negative values.
     */
    private long bookmarkSeconds;
    @Nullable
    private String callSign;
    @Nullable
    private String castKeyArtImageUrl;
    @Nullable
    private List<String> categoryTags;
    @Nullable
    private String cdn;
    /**
     * After unparceling, each element is a ParcelableStreamChapter holding only end time, start
     * time and type, and a null list comes back as an empty one.
     */
    @Nullable
    private List<StreamChapter> chapters;
    @Nullable
    private String contentAdType;
    @Nullable
    private String contentPlatform;
    /**
     * setContentPosition keeps this at 0 or above. The constructors and both readers assign it as
     * given, without that check.
     */
    private long contentPosition;
    @Nullable
    private String contentRating;
    @Nullable
    private List<String> contentSku;
    /**
     * After unparceling, each element is a ParcelableStreamContentSkuResolved rebuilt field by
     * field, and a null list comes back empty.
     */
    @Nullable
    private List<StreamContentSkuResolved> contentSkuResolved;
    /**
     * Held as a primitive, so getCreditCuePoint can box it but never returns null.
     * setCreditCuePoint rejects negative values before storing.
     */
    private long creditCuePoint;
    @Nullable
    private StreamCurtainRiser curtainRiser;
    @Nullable
    private Date dateCreated;
    @Nullable
    private Date dateModified;
    @Nullable
    private Date datePublished;
    @Nullable
    private String description;
    @Nullable
    private String displayBrand;
    private boolean displaySeasonAndEpisodeCounts;
    /**
     * After unparceling, each element is a ParcelableStreamDocumentRelease made by that class's
     * copy constructor, and a null list comes back empty.
     */
    @Nullable
    private List<StreamDocumentRelease> documentReleases;
    @Nullable
    private String duration;
    /**
     * A primitive long behind a getter and setter that use a boxed Long. Null cannot be stored
     * here, and the Builder copy constructor turns a null source value into 0.
     */
    private long durationInSeconds;
    @Nullable
    private Date endDate;
    @Nullable
    private String episodeNumber;
    @Nullable
    private String eventShowType;
    @Nullable
    private List<String> exitEventStreamAssets;
    @Nullable
    private String externalId;
    @Nullable
    private Date expires;
    /**
     * Only the id and type of each item survive parcelling, inside ParcelableStreamFavoritableItem
     * wrappers, and a null list comes back empty.
     */
    @Nullable
    private List<StreamFavoritableItem> favoritableItems;
    @Nullable
    private String format;
    @Nullable
    private Integer fullEpisodeCount;
    @Nullable
    private List<String> genres;
    @Nullable
    private String guid;
    @Nullable
    private String headline;
    /**
     * Supplied by the builder's minimal constructor and returned by both getId and getVideoId.
     * setId can replace it with any value, including null.
     */
    @Nullable
    private String id;
    @Nullable
    private Map<String, StreamImage> images;
    @Nullable
    private Boolean isEntitled;
    private boolean isLiveNow;
    @Nullable
    private Boolean isLiveOnPreferredStation;
    private boolean isLiveRestart;
    @Nullable
    private Boolean isPrimetime;
    private boolean isScrubbingEnabled;
    private boolean isSeriesDetailAvailable;
    private boolean isStale;
    /**
     * Filled from the constructor parameter named retry and read back by getIsRetry.
     */
    private boolean isRetry;
    @Nullable
    private Boolean isVodAvailable;
    @Nullable
    private byte[] keyArtImageBytes;
    @Nullable
    private String keyArtImageUrl;
    @Nullable
    private String linkPlatformUrl;
    @Nullable
    private String livePlayerScreenUrl;
    private MediaType mediaType;
    @Nullable
    private String mpaaRating;
    @Nullable
    private String mpaaRatingReason;
    @Nullable
    private String name;
    @Nullable
    private String network;
    @Nullable
    private byte[] networkLogoImageBytes;
    @Nullable
    private String networkLogoImageUrl;
    @Nullable
    private String originalAirDate;
    @Nullable
    private String playerScreenUrl;
    @Nullable
    private Integer priority;
    @Nullable
    private String releaseType;
    /**
     * After parcelling, only the ad type, aspect ratio, language and release type of each element
     * remain, and a null list comes back empty. releaseTypesCount is stored separately and is not
     * computed from this list.
     */
    @Nullable
    private List<StreamReleaseType> releaseTypes;
    @Nullable
    private Integer releaseTypesCount;
    @Nullable
    private String releaseYear;
    private boolean restartEnabled;
    private boolean requiresAuth;
    private boolean requiresAuthLive;
    private boolean requiresMVPDAuth;
    @Nullable
    private String restartId;
    @Nullable
    private String sameAs;
    @Nullable
    private String seasonNumber;
    @Nullable
    private String secondaryTitle;
    @Nullable
    private String seriesName;
    @Nullable
    private String seriesScreenUrl;
    @Nullable
    private String seriesType;
    @Nullable
    private String showCode;
    @Nullable
    private Boolean showNetworkBug;
    @Nullable
    private Boolean showTvRatingOverlay;
    @Nullable
    private String siteSection;
    @Nullable
    private String sportTag;
    @Nullable
    private Date startDate;
    @Nullable
    private String stationID;
    @Nullable
    private List<String> streamTypes;
    @Nullable
    private List<String> subRatings;
    @Nullable
    private String subTitle;
    private boolean timeShiftedLiveRestart;
    @Nullable
    private String timeZone;
    @Nullable
    private String title;
    @Nullable
    private String tmsId;
    /**
     * Stored as the parcelable wrapper type. setTrackingData and the copy constructor wrap the
     * incoming StreamTrackingData, and the asset name, affiliate window, Freewheel, DAI and UID
     * getters read into its properties.
     */
    @Nullable
    private ParcelableStreamTrackingData trackingData;
    @Nullable
    private String upNextUrl;
    @Nullable
    private String videoType;
    /**
     * This flag and the two DRM fields below are not constructor parameters. The builder path
     * starts them as false, false and null. The copy constructor and both readers carry over the
     * existing values, and each field has its own setter for later changes.
     */
    private boolean yoSpaceSDKFailed;
    private boolean drmRequired;
    @Nullable
    private String drmLicenseUrl;
    @Nullable
    private String gamStreamId;
    /**
     * Set through the builder or the copy constructor, read by isImaStream() and changed by
     * setIsImaStream.
     */
    private boolean isImaStream;
    private boolean retryAllowed;
    /**
     * The builder ignores an empty string for this field and keeps the value it already held. Gson
     * output names this key customSiteSection.
     */
    @Nullable
    private String customSiteSection;

    /**
     * Used by the builder to create the media item. The cdn and content platform are taken from the
     * tracking data properties; YoSpace failure and DRM values start unset.
     */
    public ParcelableStreamMedia(@Nullable String _id, @Nullable List<StreamActor> actors, @Nullable Map<String, Object> additionalFields, @Nullable Boolean approved, boolean audioOnly, @Nullable StreamAutoPlayStill autoPlayStill, @Nullable StreamAutoPlayVideo autoPlayVideo, @Nullable Date available, long bookmarkSeconds, @Nullable String callSign, @Nullable String castKeyArtImageUrl, @Nullable List<String> categoryTags, @Nullable List<StreamChapter> chapters, @Nullable String contentAdType, long contentPosition, @Nullable String contentRating, @Nullable List<String> contentSku, @Nullable List<StreamContentSkuResolved> contentSkuResolved, long creditCuePoint, @Nullable StreamCurtainRiser curtainRiser, @Nullable String customSiteSection, @Nullable Date dateCreated, @Nullable Date dateModified, @Nullable Date datePublished, @Nullable String description, @Nullable String displayBrand, boolean displaySeasonAndEpisodeCounts, @Nullable List<StreamDocumentRelease> documentReleases, @Nullable String duration, long durationInSeconds, @Nullable Date endDate, @Nullable String episodeNumber, @Nullable String eventShowType, @Nullable List<String> exitEventStreamAssets, @Nullable String externalId, @Nullable Date expires, @Nullable List<StreamFavoritableItem> favoritableItems, @Nullable String format, @Nullable Integer fullEpisodeCount, @Nullable List<String> genres, @Nullable String guid, @Nullable String headline, @NonNull String id, @Nullable Map<String, StreamImage> images, @Nullable Boolean isEntitled, boolean isLiveNow, @Nullable Boolean isLiveOnPreferredStation, boolean isLiveRestart, @Nullable Boolean isPrimetime, boolean isScrubbingEnabled, boolean isSeriesDetailAvailable, boolean isStale, boolean retry, @Nullable Boolean isVodAvailable, @Nullable byte[] keyArtImageBytes, @Nullable String keyArtImageUrl, @Nullable String linkPlatformUrl, @Nullable String livePlayerScreenUrl, MediaType mediaType, @Nullable String mpaaRating, @Nullable String mpaaRatingReason, @Nullable String name, @Nullable String network, @Nullable byte[] networkLogoImageBytes, @Nullable String networkLogoImageUrl, @Nullable String originalAirDate, @Nullable String playerScreenUrl, @Nullable Integer priority, @Nullable String releaseType, @Nullable List<StreamReleaseType> releaseTypes, @Nullable Integer releaseTypesCount, @Nullable String releaseYear, boolean restartEnabled, boolean requiresAuth, boolean requiresAuthLive, boolean requiresMVPDAuth, @Nullable String restartId, @Nullable String sameAs, @Nullable String seasonNumber, @Nullable String secondaryTitle, @Nullable String seriesName, @Nullable String seriesScreenUrl, @Nullable String seriesType, @Nullable String showCode, @Nullable Boolean showNetworkBug, @Nullable Boolean showTvRatingOverlay, @Nullable String siteSection, @Nullable String sportTag, @Nullable Date startDate, @Nullable String stationID, @Nullable List<String> streamTypes, @Nullable List<String> subRatings, @Nullable String subTitle, boolean timeShiftedLiveRestart, @Nullable String timeZone, @Nullable String title, @Nullable String tmsId, @Nullable ParcelableStreamTrackingData trackingData, @Nullable String upNextUrl, @Nullable String videoType, @Nullable String gamStreamId, boolean isImaStream, boolean retryAllowed) {

        // Each step of the chain is null-checked, so a missing tracking data object, a missing
        // properties object or a missing CDN value all give null here instead of throwing. The
        // arguments passed for this field by callers do not exist; it is computed only from
        // trackingData.
        String cdn = (trackingData != null && trackingData.getProperties() != null && trackingData.getProperties().getCDN() != null)
                ? trackingData.getProperties().getCDN()
                : null;
        // The same guarded lookup, this time reading the Mux sub-property id from the tracking
        // properties into contentPlatform.
        String contentPlatform = (trackingData != null && trackingData.getProperties() != null && trackingData.getProperties().getMuxSubPropertyId() != null)
                ? trackingData.getProperties().getMuxSubPropertyId()
                : null;
        // The remaining arguments are stored as passed. Lists, maps, arrays and the tracking data
        // are kept by reference, so later changes the caller makes to those objects show through
        // this item.
        this._id = _id;
        this.actors = actors;
        this.additionalFields = additionalFields;
        this.approved = approved;
        this.audioOnly = audioOnly;
        this.autoPlayStill = autoPlayStill;
        this.autoPlayVideo = autoPlayVideo;
        this.available = available;
        this.bookmarkSeconds = bookmarkSeconds;
        this.callSign = callSign;
        this.castKeyArtImageUrl = castKeyArtImageUrl;
        this.categoryTags = categoryTags;
        this.cdn = cdn;
        this.chapters = chapters;
        this.contentAdType = contentAdType;
        this.contentPlatform = contentPlatform;
        this.contentPosition = contentPosition;
        this.contentRating = contentRating;
        this.contentSku = contentSku;
        this.contentSkuResolved = contentSkuResolved;
        this.creditCuePoint = creditCuePoint;
        this.curtainRiser = curtainRiser;
        this.customSiteSection = customSiteSection;
        this.dateCreated = dateCreated;
        this.dateModified = dateModified;
        this.datePublished = datePublished;
        this.description = description;
        this.displayBrand = displayBrand;
        this.displaySeasonAndEpisodeCounts = displaySeasonAndEpisodeCounts;
        this.documentReleases = documentReleases;
        this.duration = duration;
        this.durationInSeconds = durationInSeconds;
        this.endDate = endDate;
        this.episodeNumber = episodeNumber;
        this.eventShowType = eventShowType;
        this.exitEventStreamAssets = exitEventStreamAssets;
        this.externalId = externalId;
        this.expires = expires;
        this.favoritableItems = favoritableItems;
        this.format = format;
        this.fullEpisodeCount = fullEpisodeCount;
        this.genres = genres;
        this.guid = guid;
        this.headline = headline;
        this.id = id;
        this.images = images;
        this.isEntitled = isEntitled;
        this.isLiveNow = isLiveNow;
        this.isLiveOnPreferredStation = isLiveOnPreferredStation;
        this.isLiveRestart = isLiveRestart;
        this.isPrimetime = isPrimetime;
        this.isScrubbingEnabled = isScrubbingEnabled;
        this.isSeriesDetailAvailable = isSeriesDetailAvailable;
        this.isStale = isStale;
        // The parameter is named retry but fills isRetry, which getIsRetry and both writers read.
        this.isRetry = retry;
        this.isVodAvailable = isVodAvailable;
        this.keyArtImageBytes = keyArtImageBytes;
        this.keyArtImageUrl = keyArtImageUrl;
        this.linkPlatformUrl = linkPlatformUrl;
        this.livePlayerScreenUrl = livePlayerScreenUrl;
        this.mediaType = mediaType;
        this.mpaaRating = mpaaRating;
        this.mpaaRatingReason = mpaaRatingReason;
        this.name = name;
        this.network = network;
        this.networkLogoImageBytes = networkLogoImageBytes;
        this.networkLogoImageUrl = networkLogoImageUrl;
        this.originalAirDate = originalAirDate;
        this.playerScreenUrl = playerScreenUrl;
        this.priority = priority;
        this.releaseType = releaseType;
        this.releaseTypes = releaseTypes;
        this.releaseTypesCount = releaseTypesCount;
        this.releaseYear = releaseYear;
        this.restartEnabled = restartEnabled;
        this.requiresAuth = requiresAuth;
        this.requiresAuthLive = requiresAuthLive;
        this.requiresMVPDAuth = requiresMVPDAuth;
        this.restartId = restartId;
        this.sameAs = sameAs;
        this.seasonNumber = seasonNumber;
        this.secondaryTitle = secondaryTitle;
        this.seriesName = seriesName;
        this.seriesScreenUrl = seriesScreenUrl;
        this.seriesType = seriesType;
        this.showCode = showCode;
        this.showNetworkBug = showNetworkBug;
        this.showTvRatingOverlay = showTvRatingOverlay;
        this.siteSection = siteSection;
        this.sportTag = sportTag;
        this.startDate = startDate;
        this.stationID = stationID;
        this.streamTypes = streamTypes;
        this.subRatings = subRatings;
        this.subTitle = subTitle;
        this.timeShiftedLiveRestart = timeShiftedLiveRestart;
        this.timeZone = timeZone;
        this.title = title;
        this.tmsId = tmsId;
        this.trackingData = trackingData;
        this.upNextUrl = upNextUrl;
        this.videoType = videoType;
        this.yoSpaceSDKFailed = false;
        this.drmRequired = false;
        this.drmLicenseUrl = null;
        this.gamStreamId = gamStreamId;
        this.isImaStream = isImaStream;
        this.retryAllowed = retryAllowed;
    }

    /**
     * Copies all values of the given media item; the tracking data is wrapped in a new parcelable copy.
     *
     * @param media media item to copy
     * @throws IllegalArgumentException if media is null
     */
    public ParcelableStreamMedia(StreamMedia media) throws IllegalArgumentException {
        // Null is rejected up front so that none of the getter calls below can fail with a
        // NullPointerException partway through, which would leave a half-filled object.
        if (media == null) {
            throw new IllegalArgumentException("StreamMedia argument cannot be NULL");
        }
        // Values come straight from the source's getters and are assigned without copying here, so
        // collections and arrays are shared with the source object whenever its getters return its
        // own instances.
        this._id = media.get_Id();
        this.actors = media.getActors();
        this.additionalFields = media.getAdditionalFields();
        this.approved = media.getApproved();
        this.audioOnly = media.getIsAudioOnly();
        this.autoPlayStill = media.getAutoPlayStill();
        this.autoPlayVideo = media.getAutoPlayVideo();
        this.available = media.getAvailable();
        this.bookmarkSeconds = media.getBookmarkSeconds();
        this.callSign = media.getCallSign();
        this.castKeyArtImageUrl = media.getCastKeyArtImageUrl();
        this.categoryTags = media.getCategoryTags();
        // Unlike the long constructor, cdn and content platform are taken from the source as they
        // are, not worked out again from tracking data.
        this.cdn = media.getCdn();
        this.chapters = media.getChapters();
        this.contentAdType = media.getContentAdType();
        this.contentPlatform = media.getContentPlatform();
        this.contentPosition = media.getContentPosition();
        this.contentRating = media.getContentRating();
        this.contentSku = media.getContentSku();
        this.contentSkuResolved = media.getContentSkuResolved();
        this.creditCuePoint = media.getCreditCuePoint();
        this.curtainRiser = media.getCurtainRiser();
        this.customSiteSection = media.getCustomSiteSection();
        this.dateCreated = media.getDateCreated();
        this.dateModified = media.getDateModified();
        this.datePublished = media.getDatePublished();
        this.description = media.getDescription();
        this.displayBrand = media.getDisplayBrand();
        this.displaySeasonAndEpisodeCounts = media.getDisplaySeasonAndEpisodeCounts();
        this.documentReleases = media.getDocumentReleases();
        this.duration = media.getDuration();
        this.durationInSeconds = media.getDurationInSeconds();
        this.endDate = media.getEndDate();
        this.episodeNumber = media.getEpisodeNumber();
        this.eventShowType = media.getEventShowType();
        this.exitEventStreamAssets = media.getExitEventStreamAssets();
        this.externalId = media.getExternalId();
        this.expires = media.getExpires();
        this.favoritableItems = media.getFavoritableItems();
        this.format = media.getFormat();
        this.fullEpisodeCount = media.getFullEpisodeCount();
        this.genres = media.getGenres();
        this.guid = media.getGuid();
        this.headline = media.getHeadline();
        this.id = media.getId();
        this.images = media.getImages();
        this.isEntitled = media.getIsEntitled();
        this.isLiveNow = media.getIsLiveNow();
        this.isLiveOnPreferredStation = media.getIsLiveOnPreferredStation();
        this.isLiveRestart = media.getIsLiveRestart();
        this.isPrimetime = media.getIsPrimetime();
        this.isScrubbingEnabled = media.getIsScrubbingEnabled();
        this.isSeriesDetailAvailable = media.getIsSeriesDetailAvailable();
        this.isStale = media.getIsStale();
        this.isRetry = media.getIsRetry();
        this.isVodAvailable = media.getIsVodAvailable();
        this.keyArtImageBytes = media.getKeyArtImageBytes();
        this.keyArtImageUrl = media.getKeyArtImageUrl();
        this.linkPlatformUrl = media.getLinkPlatformUrl();
        this.livePlayerScreenUrl = media.getLivePlayerScreenUrl();
        this.mediaType = media.getMediaType();
        this.mpaaRating = media.getMpaaRating();
        this.mpaaRatingReason = media.getMpaaRatingReason();
        this.name = media.getName();
        this.network = media.getNetwork();
        this.networkLogoImageBytes = media.getNetworkLogoImageBytes();
        this.networkLogoImageUrl = media.getNetworkLogoImageUrl();
        this.originalAirDate = media.getOriginalAirDate();
        this.playerScreenUrl = media.getPlayerScreenUrl();
        this.priority = media.getPriority();
        this.releaseType = media.getReleaseType();
        this.releaseTypes = media.getReleaseTypes();
        this.releaseTypesCount = media.getReleaseTypesCount();
        this.releaseYear = media.getReleaseYear();
        this.restartEnabled = media.getRestartEnabled();
        this.requiresAuth = media.getRequiresAuth();
        this.requiresAuthLive = media.getRequiresAuthLive();
        this.requiresMVPDAuth = media.getRequiresMVPDAuth();
        this.restartId = media.getRestartId();
        this.sameAs = media.getSameAs();
        this.seasonNumber = media.getSeasonNumber();
        this.secondaryTitle = media.getSecondaryTitle();
        this.seriesName = media.getSeriesName();
        this.seriesScreenUrl = media.getSeriesScreenUrl();
        this.seriesType = media.getSeriesType();
        this.showCode = media.getShowCode();
        this.showNetworkBug = media.getShowNetworkBug();
        this.showTvRatingOverlay = media.getShowTvRatingOverlay();
        this.siteSection = media.getSiteSection();
        this.sportTag = media.getSportTag();
        this.startDate = media.getStartDate();
        this.stationID = media.getStationID();
        this.streamTypes = media.getStreamTypes();
        this.subRatings = media.getSubRatings();
        this.subTitle = media.getSubTitle();
        this.timeShiftedLiveRestart = media.getTimeShiftedLiveRestart();
        this.timeZone = media.getTimeZone();
        this.title = media.getTitle();
        this.tmsId = media.getTmsId();
        // Tracking data is rewrapped: a null source value stays null, otherwise a new
        // ParcelableStreamTrackingData built from the source's value is stored. This gives the
        // field the concrete type that writeToParcel and writeObject need.
        this.trackingData = media.getTrackingData() != null ? new ParcelableStreamTrackingData(media.getTrackingData()) : null;
        this.upNextUrl = media.getUpNextUrl();
        this.videoType = media.getVideoType();
        // Unlike the builder path, the YoSpace failure flag and both DRM values keep the source's
        // state here.
        this.yoSpaceSDKFailed = media.getYoSpaceSDKFailed();
        this.drmRequired = media.getDRMRequired();
        this.drmLicenseUrl = media.getDRMLicense();
        this.gamStreamId = media.getGamStreamId();
        this.isImaStream = media.isImaStream();
        this.retryAllowed = media.getRetryAllowed();
    }

    /**
     * Called by ObjectInputStream instead of the default field restore. It never calls
     * defaultReadObject, so the stream holds only what writeObject wrote. Each read must match
     * that write in position and type; reading a boolean where an object was written, or skipping
     * one field, shifts every later value and usually ends in an exception or wrong data.
     */
    private void readObject(ObjectInputStream aInputStream) throws ClassNotFoundException, IOException {

        this._id = (String) aInputStream.readObject();
        // The list cast is unchecked. Element types are not verified here and only fail when an
        // element is used as a StreamActor.
        this.actors = (List<StreamActor>) aInputStream.readObject();
        // Nothing is read for this field because the write side never wrote it, so the map is null
        // after deserialization.
        this.additionalFields = null;
        this.approved = (Boolean) aInputStream.readObject();
        this.audioOnly = aInputStream.readBoolean();
        this.autoPlayStill = (StreamAutoPlayStill) aInputStream.readObject();
        this.autoPlayVideo = (StreamAutoPlayVideo) aInputStream.readObject();
        this.available = (Date) aInputStream.readObject();
        this.bookmarkSeconds = aInputStream.readLong();
        this.callSign = (String) aInputStream.readObject();
        this.castKeyArtImageUrl = (String) aInputStream.readObject();
        this.categoryTags = (List<String>) aInputStream.readObject();
        this.cdn = (String) aInputStream.readObject();
        this.chapters = (List<StreamChapter>) aInputStream.readObject();
        this.contentAdType = (String) aInputStream.readObject();
        this.contentPlatform = (String) aInputStream.readObject();
        this.contentPosition = aInputStream.readLong();
        this.contentRating = (String) aInputStream.readObject();
        this.contentSku = (List<String>) aInputStream.readObject();
        this.contentSkuResolved = (List<StreamContentSkuResolved>) aInputStream.readObject();
        this.creditCuePoint = aInputStream.readLong();
        // The object is cast to the parcelable implementation. A stream value of any other type
        // fails here with ClassCastException.
        this.curtainRiser = (ParcelableStreamCurtainRiser) aInputStream.readObject();
        this.customSiteSection = (String) aInputStream.readObject();
        this.dateCreated = (Date) aInputStream.readObject();
        this.dateModified = (Date) aInputStream.readObject();
        this.datePublished = (Date) aInputStream.readObject();
        this.description = (String) aInputStream.readObject();
        this.displayBrand = (String) aInputStream.readObject();
        this.displaySeasonAndEpisodeCounts = aInputStream.readBoolean();
        this.documentReleases = (List<StreamDocumentRelease>) aInputStream.readObject();
        this.duration = (String) aInputStream.readObject();

        // Duration travels as a raw long, so it cannot come back null.
        this.durationInSeconds = aInputStream.readLong();
        this.endDate = (Date) aInputStream.readObject();
        this.episodeNumber = (String) aInputStream.readObject();
        this.eventShowType = (String) aInputStream.readObject();
        this.exitEventStreamAssets = (List<String>) aInputStream.readObject();
        this.externalId = (String) aInputStream.readObject();
        this.expires = (Date) aInputStream.readObject();
        this.favoritableItems = (List<StreamFavoritableItem>) aInputStream.readObject();
        this.format = (String) aInputStream.readObject();
        this.fullEpisodeCount = (Integer) aInputStream.readObject();
        this.genres = (List<String>) aInputStream.readObject();
        this.guid = (String) aInputStream.readObject();
        this.headline = (String) aInputStream.readObject();
        this.id = (String) aInputStream.readObject();
        // The map is cast to HashMap. A map that was a different Map type when written fails with
        // ClassCastException at this point.
        this.images = (HashMap<String, StreamImage>) aInputStream.readObject();
        this.isEntitled = (Boolean) aInputStream.readObject();
        this.isLiveNow = aInputStream.readBoolean();
        this.isLiveOnPreferredStation = (Boolean) aInputStream.readObject();
        this.isLiveRestart = aInputStream.readBoolean();
        this.isPrimetime = (Boolean) aInputStream.readObject();
        this.isScrubbingEnabled = aInputStream.readBoolean();
        this.isSeriesDetailAvailable = aInputStream.readBoolean();
        this.isStale = aInputStream.readBoolean();
        this.isRetry = aInputStream.readBoolean();
        this.isVodAvailable = (Boolean) aInputStream.readObject();
        this.keyArtImageBytes = (byte[]) aInputStream.readObject();
        this.keyArtImageUrl = (String) aInputStream.readObject();
        this.linkPlatformUrl = (String) aInputStream.readObject();
        this.livePlayerScreenUrl = (String) aInputStream.readObject();
        // The enum travels as the int from getValue, so MediaType.valueOf(int) must map each such
        // number back to the same constant.
        this.mediaType = MediaType.valueOf(aInputStream.readInt());
        this.mpaaRating = (String) aInputStream.readObject();
        this.mpaaRatingReason = (String) aInputStream.readObject();
        this.name = (String) aInputStream.readObject();
        this.network = (String) aInputStream.readObject();
        this.networkLogoImageBytes = (byte[]) aInputStream.readObject();
        this.networkLogoImageUrl = (String) aInputStream.readObject();
        this.originalAirDate = (String) aInputStream.readObject();
        this.playerScreenUrl = (String) aInputStream.readObject();
        this.priority = (Integer) aInputStream.readObject();
        this.releaseType = (String) aInputStream.readObject();
        this.releaseTypes = (List<StreamReleaseType>) aInputStream.readObject();
        this.releaseTypesCount = (Integer) aInputStream.readObject();
        this.releaseYear = (String) aInputStream.readObject();
        this.restartEnabled = aInputStream.readBoolean();
        this.requiresAuth = aInputStream.readBoolean();
        this.requiresAuthLive = aInputStream.readBoolean();
        this.requiresMVPDAuth = aInputStream.readBoolean();
        this.restartId = (String) aInputStream.readObject();
        this.sameAs = (String) aInputStream.readObject();
        this.seasonNumber = (String) aInputStream.readObject();
        this.secondaryTitle = (String) aInputStream.readObject();
        this.seriesName = (String) aInputStream.readObject();
        this.seriesScreenUrl = (String) aInputStream.readObject();
        this.seriesType = (String) aInputStream.readObject();
        this.showCode = (String) aInputStream.readObject();
        this.showNetworkBug = (Boolean) aInputStream.readObject();
        this.showTvRatingOverlay = (Boolean) aInputStream.readObject();
        this.siteSection = (String) aInputStream.readObject();
        this.sportTag = (String) aInputStream.readObject();
        this.startDate = (Date) aInputStream.readObject();
        this.stationID = (String) aInputStream.readObject();
        this.streamTypes = (List<String>) aInputStream.readObject();
        this.subRatings = (List<String>) aInputStream.readObject();
        this.subTitle = (String) aInputStream.readObject();
        this.timeShiftedLiveRestart = aInputStream.readBoolean();
        this.timeZone = (String) aInputStream.readObject();
        this.title = (String) aInputStream.readObject();
        this.tmsId = (String) aInputStream.readObject();
        // Tracking data was written as a whole object graph and comes back as the parcelable
        // wrapper type.
        this.trackingData = (ParcelableStreamTrackingData) aInputStream.readObject();
        this.upNextUrl = (String) aInputStream.readObject();
        this.videoType = (String) aInputStream.readObject();
        // The trailing flags and strings close the layout. Any field added later must be appended
        // at the same position in both writeObject and readObject.
        this.yoSpaceSDKFailed = aInputStream.readBoolean();
        this.drmRequired = aInputStream.readBoolean();
        this.drmLicenseUrl = (String) aInputStream.readObject();
        this.gamStreamId = (String) aInputStream.readObject();
        this.isImaStream = aInputStream.readBoolean();
        this.retryAllowed = aInputStream.readBoolean();
    }

    /**
     * Writes the fields one by one without defaultWriteObject, so the sequence below is the stream
     * format. Objects go through writeObject, which also accepts null, and primitives go through
     * the typed writers that readObject must mirror exactly.
     */
    private void writeObject(ObjectOutputStream aOutputStream) throws IOException {

        // additional fields are not serialized
        aOutputStream.writeObject(this._id);
        // Lists and their elements are written as whole object graphs. Any element that is not
        // Serializable makes this call throw NotSerializableException, which ends the whole write.
        aOutputStream.writeObject(this.actors);
        aOutputStream.writeObject(this.approved);
        aOutputStream.writeBoolean(this.audioOnly);
        aOutputStream.writeObject(this.autoPlayStill);
        aOutputStream.writeObject(this.autoPlayVideo);
        aOutputStream.writeObject(this.available);
        aOutputStream.writeLong(this.bookmarkSeconds);
        aOutputStream.writeObject(this.callSign);
        aOutputStream.writeObject(this.castKeyArtImageUrl);
        aOutputStream.writeObject(this.categoryTags);
        aOutputStream.writeObject(this.cdn);
        aOutputStream.writeObject(this.chapters);
        aOutputStream.writeObject(this.contentAdType);
        aOutputStream.writeObject(this.contentPlatform);
        aOutputStream.writeLong(this.contentPosition);
        aOutputStream.writeObject(this.contentRating);
        aOutputStream.writeObject(this.contentSku);
        aOutputStream.writeObject(this.contentSkuResolved);
        aOutputStream.writeLong(this.creditCuePoint);
        // Written as whatever object the field holds; readObject casts it back to
        // ParcelableStreamCurtainRiser.
        aOutputStream.writeObject(this.curtainRiser);
        aOutputStream.writeObject(this.customSiteSection);
        aOutputStream.writeObject(this.dateCreated);
        aOutputStream.writeObject(this.dateModified);
        aOutputStream.writeObject(this.datePublished);
        aOutputStream.writeObject(this.description);
        aOutputStream.writeObject(this.displayBrand);
        aOutputStream.writeBoolean(this.displaySeasonAndEpisodeCounts);
        aOutputStream.writeObject(this.documentReleases);
        aOutputStream.writeObject(this.duration);
        aOutputStream.writeLong(this.durationInSeconds);
        aOutputStream.writeObject(this.endDate);
        aOutputStream.writeObject(this.episodeNumber);
        aOutputStream.writeObject(this.eventShowType);
        aOutputStream.writeObject(this.exitEventStreamAssets);
        aOutputStream.writeObject(this.externalId);
        aOutputStream.writeObject(this.expires);
        aOutputStream.writeObject(this.favoritableItems);
        aOutputStream.writeObject(this.format);
        aOutputStream.writeObject(this.fullEpisodeCount);
        aOutputStream.writeObject(this.genres);
        aOutputStream.writeObject(this.guid);
        aOutputStream.writeObject(this.headline);
        aOutputStream.writeObject(this.id);
        aOutputStream.writeObject(this.images);
        aOutputStream.writeObject(this.isEntitled);
        aOutputStream.writeBoolean(this.isLiveNow);
        aOutputStream.writeObject(this.isLiveOnPreferredStation);
        aOutputStream.writeBoolean(this.isLiveRestart);
        aOutputStream.writeObject(this.isPrimetime);
        aOutputStream.writeBoolean(this.isScrubbingEnabled);
        aOutputStream.writeBoolean(this.isSeriesDetailAvailable);
        aOutputStream.writeBoolean(this.isStale);
        aOutputStream.writeBoolean(this.isRetry);
        aOutputStream.writeObject(this.isVodAvailable);
        // Byte arrays are written as single objects, so a null array and an empty array stay
        // distinct after reading.
        aOutputStream.writeObject(this.keyArtImageBytes);
        aOutputStream.writeObject(this.keyArtImageUrl);
        aOutputStream.writeObject(this.linkPlatformUrl);
        aOutputStream.writeObject(this.livePlayerScreenUrl);
        // Dereferences mediaType, so serializing an item without a media type fails here with
        // NullPointerException.
        aOutputStream.writeInt(this.mediaType.getValue());
        aOutputStream.writeObject(this.mpaaRating);
        aOutputStream.writeObject(this.mpaaRatingReason);
        aOutputStream.writeObject(this.name);
        aOutputStream.writeObject(this.network);
        aOutputStream.writeObject(this.networkLogoImageBytes);
        aOutputStream.writeObject(this.networkLogoImageUrl);
        aOutputStream.writeObject(this.originalAirDate);
        aOutputStream.writeObject(this.playerScreenUrl);
        aOutputStream.writeObject(this.priority);
        aOutputStream.writeObject(this.releaseType);
        aOutputStream.writeObject(this.releaseTypes);
        aOutputStream.writeObject(this.releaseTypesCount);
        aOutputStream.writeObject(this.releaseYear);
        aOutputStream.writeBoolean(this.restartEnabled);
        aOutputStream.writeBoolean(this.requiresAuth);
        aOutputStream.writeBoolean(this.requiresAuthLive);
        aOutputStream.writeBoolean(this.requiresMVPDAuth);
        aOutputStream.writeObject(this.restartId);
        aOutputStream.writeObject(this.sameAs);
        aOutputStream.writeObject(this.seasonNumber);
        aOutputStream.writeObject(this.secondaryTitle);
        aOutputStream.writeObject(this.seriesName);
        aOutputStream.writeObject(this.seriesScreenUrl);
        aOutputStream.writeObject(this.seriesType);
        aOutputStream.writeObject(this.showCode);
        aOutputStream.writeObject(this.showNetworkBug);
        aOutputStream.writeObject(this.showTvRatingOverlay);
        aOutputStream.writeObject(this.siteSection);
        aOutputStream.writeObject(this.sportTag);
        aOutputStream.writeObject(this.startDate);
        aOutputStream.writeObject(this.stationID);
        aOutputStream.writeObject(this.streamTypes);
        aOutputStream.writeObject(this.subRatings);
        aOutputStream.writeObject(this.subTitle);
        aOutputStream.writeBoolean(this.timeShiftedLiveRestart);
        aOutputStream.writeObject(this.timeZone);
        aOutputStream.writeObject(this.title);
        aOutputStream.writeObject(this.tmsId);
        // Written through the wrapper's own serialization. If the wrapper or anything it holds is
        // not Serializable, this throws NotSerializableException.
        aOutputStream.writeObject(this.trackingData);
        aOutputStream.writeObject(this.upNextUrl);
        aOutputStream.writeObject(this.videoType);
        aOutputStream.writeBoolean(this.yoSpaceSDKFailed);
        aOutputStream.writeBoolean(this.drmRequired);
        aOutputStream.writeObject(this.drmLicenseUrl);
        aOutputStream.writeObject(this.gamStreamId);
        aOutputStream.writeBoolean(this.isImaStream);
        aOutputStream.writeBoolean(this.retryAllowed);
    }

    /**
     * Rebuilds an item from a parcel produced by writeToParcel, reading values in exactly that
     * order. Lists that were written as wrapper lists come back as ArrayLists of the Parcelable
     * wrapper classes. Their class loaders are passed so the framework can create those instances.
     */
    private ParcelableStreamMedia(Parcel in) {
        this._id = in.readString();
        // writeToParcel always writes a list for actors, even when the field was null, so a null
        // actor list comes back as an empty ArrayList of ParcelableStreamActor.
        this.actors = in.readArrayList(ParcelableStreamActor.class.getClassLoader());
        // No parcel value exists for this field, so it starts null.
        this.additionalFields = null;
        this.approved = (Boolean) in.readSerializable();
        // Flags travel as one byte each, and only the byte value 1 counts as true. writeToParcel
        // writes 1 or 0.
        this.audioOnly = in.readByte() == 1;
        // readParcelable restores the class whose name writeParcelable stored and returns null
        // when null was written.
        this.autoPlayStill = (StreamAutoPlayStill) in.readParcelable(ParcelableStreamAutoPlayStill.class.getClassLoader());
        this.autoPlayVideo = (StreamAutoPlayVideo) in.readParcelable(ParcelableStreamAutoPlayVideo.class.getClassLoader());
        // Dates, like nullable Booleans and Integers, are read with readSerializable to match
        // writeSerializable, so null values survive.
        this.available = (Date) in.readSerializable();
        this.bookmarkSeconds = in.readLong();
        this.callSign = in.readString();
        this.castKeyArtImageUrl = in.readString();
        // categoryTags is written with writeList directly, so a null list stays null here. Lists
        // rebuilt from wrappers on the write side come back empty instead.
        this.categoryTags = in.readArrayList(String.class.getClassLoader());
        this.cdn = in.readString();
        // Chapters are always written as a list, so null comes back empty.
        this.chapters = in.readArrayList(ParcelableStreamChapter.class.getClassLoader());
        this.contentAdType = in.readString();
        this.contentPlatform = in.readString();
        this.contentPosition = in.readLong();
        this.contentRating = in.readString();
        this.contentSku = in.readArrayList(String.class.getClassLoader());
        this.contentSkuResolved = in.readArrayList(ParcelableStreamContentSkuResolved.class.getClassLoader());
        this.creditCuePoint = in.readLong();
        // Read with readSerializable to match writeSerializable on the write side, not as a
        // Parcelable, so the curtain riser must be Serializable to be parcelled.
        this.curtainRiser = (ParcelableStreamCurtainRiser) in.readSerializable();
        this.customSiteSection = in.readString();
        this.dateCreated = (Date) in.readSerializable();
        this.dateModified = (Date) in.readSerializable();
        this.datePublished = (Date) in.readSerializable();
        this.description = in.readString();
        this.displayBrand = in.readString();
        this.displaySeasonAndEpisodeCounts = in.readByte() == 1;
        this.documentReleases = in.readArrayList(ParcelableStreamDocumentRelease.class.getClassLoader());
        this.duration = in.readString();
        this.durationInSeconds = in.readLong();
        this.endDate = (Date) in.readSerializable();
        this.episodeNumber = in.readString();
        this.eventShowType = in.readString();
        this.exitEventStreamAssets = in.readArrayList(String.class.getClassLoader());
        this.externalId = in.readString();
        this.expires = (Date) in.readSerializable();
        this.favoritableItems = in.readArrayList(ParcelableStreamFavoritableItem.class.getClassLoader());
        this.format = in.readString();
        this.fullEpisodeCount = (Integer) in.readSerializable();
        this.genres = in.readArrayList(String.class.getClassLoader());
        this.guid = in.readString();
        this.headline = in.readString();
        this.id = in.readString();
        {
            // The map is created before reading, so images is never null after unparceling. A map
            // written as null is read as empty, and that empty map does not equal an original null
            // map in equals.
            final HashMap<String, StreamImage> tempImages = new HashMap<>();
            in.readMap(tempImages, ParcelableStreamImage.class.getClassLoader());
            this.images = tempImages;
        }
        this.isEntitled = (Boolean) in.readSerializable();
        this.isLiveNow = in.readByte() == 1;
        this.isLiveOnPreferredStation = (Boolean) in.readSerializable();
        this.isLiveRestart = in.readByte() == 1;
        this.isPrimetime = (Boolean) in.readSerializable();
        this.isScrubbingEnabled = in.readByte() == 1;
        this.isSeriesDetailAvailable = in.readByte() == 1;
        this.isStale = in.readByte() == 1;
        this.isRetry = in.readByte() == 1;
        this.isVodAvailable = (Boolean) in.readSerializable();
        // createByteArray returns null for an array written as null, so missing image bytes stay
        // null.
        this.keyArtImageBytes = in.createByteArray();
        this.keyArtImageUrl = in.readString();
        this.linkPlatformUrl = in.readString();
        this.livePlayerScreenUrl = in.readString();
        // Turns the int from getValue back into the enum; both sides depend on MediaType keeping
        // the same numbers.
        this.mediaType = MediaType.valueOf(in.readInt());
        this.mpaaRating = in.readString();
        this.mpaaRatingReason = in.readString();
        this.name = in.readString();
        this.network = in.readString();
        this.networkLogoImageBytes = in.createByteArray();
        this.networkLogoImageUrl = in.readString();
        this.originalAirDate = in.readString();
        this.playerScreenUrl = in.readString();
        this.priority = (Integer) in.readSerializable();
        this.releaseType = in.readString();
        // Release types are always written as a list, so null comes back empty.
        this.releaseTypes = in.readArrayList(ParcelableStreamReleaseType.class.getClassLoader());
        this.releaseTypesCount = (Integer) in.readSerializable();
        this.releaseYear = in.readString();
        this.restartEnabled = in.readByte() == 1;
        this.requiresAuth = in.readByte() == 1;
        this.requiresAuthLive = in.readByte() == 1;
        this.requiresMVPDAuth = in.readByte() == 1;
        this.restartId = in.readString();
        this.sameAs = in.readString();
        this.seasonNumber = in.readString();
        this.secondaryTitle = in.readString();
        this.seriesName = in.readString();
        this.seriesScreenUrl = in.readString();
        this.seriesType = in.readString();
        this.showCode = in.readString();
        this.showNetworkBug = (Boolean) in.readSerializable();
        this.showTvRatingOverlay = (Boolean) in.readSerializable();
        this.siteSection = in.readString();
        this.sportTag = in.readString();
        this.startDate = (Date) in.readSerializable();
        this.stationID = in.readString();
        this.streamTypes = in.readArrayList(String.class.getClassLoader());
        this.subRatings = in.readArrayList(String.class.getClassLoader());
        this.subTitle = in.readString();
        this.timeShiftedLiveRestart = in.readByte() == 1;
        this.timeZone = in.readString();
        this.title = in.readString();
        this.tmsId = in.readString();
        // Tracking data is unparcelled through readParcelable, which uses the class name stored by
        // writeParcelable to pick the concrete class.
        this.trackingData = in.readParcelable(ParcelableStreamProperties.class.getClassLoader());
        this.upNextUrl = in.readString();
        this.videoType = in.readString();
        // The YoSpace and DRM state is restored here, so unlike on the builder path it survives a
        // parcel round trip.
        this.yoSpaceSDKFailed = in.readByte() == 1;
        this.drmRequired = in.readByte() == 1;
        this.drmLicenseUrl = in.readString();
        this.gamStreamId = in.readString();
        this.isImaStream = in.readByte() == 1;
        this.retryAllowed = in.readByte() == 1;
    }

    /**
     * Writes the fields, leaving out additionalFields, in a fixed order that the Parcel
     * constructor mirrors. Lists of interface-typed elements are first rebuilt as lists of
     * Parcelable wrappers, because writeList can only write values the Parcel knows how to encode,
     * and an unknown type stops the write with a RuntimeException.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {

        dest.writeString(this._id);
        // A null actor list is written as an empty list, not as null. Each actor is copied into a
        // ParcelableStreamActor through its copy constructor.
        ArrayList<ParcelableStreamActor> tempActors = new ArrayList<>();
        if (this.actors != null) {
            for (StreamActor actor : this.actors) {
                tempActors.add(new ParcelableStreamActor(actor));
            }
        }
        dest.writeList(tempActors);
        dest.writeSerializable(this.approved);
        dest.writeByte(this.audioOnly ? (byte) 1 : (byte) 0);
        // Only the URLs of the default, portrait handset and portrait tablet items are carried. A
        // missing item becomes a wrapper with a null URL, and a missing still is written as null.
        dest.writeParcelable(this.autoPlayStill != null
                ? new ParcelableStreamAutoPlayStill(
                new ParcelableStreamAutoPlayItem(Objects.equals(this.autoPlayStill.getDefault(), null) ? null : this.autoPlayStill.getDefault().getUrl()),
                new ParcelableStreamAutoPlayItem(Objects.equals(this.autoPlayStill.getPortraitHandset(), null) ? null : this.autoPlayStill.getPortraitHandset().getUrl()),
                new ParcelableStreamAutoPlayItem(Objects.equals(this.autoPlayStill.getPortraitTablet(), null) ? null : this.autoPlayStill.getPortraitTablet().getUrl()))
                : null, flags);
        // Same approach for the video: the default and portrait URLs are each wrapped, a missing
        // part gives a wrapper with a null URL, and a missing video is written as null.
        dest.writeParcelable(this.autoPlayVideo != null
                ? new ParcelableStreamAutoPlayVideo(
                new ParcelableStreamDefault(Objects.equals(this.autoPlayVideo.getDefault(), null) ? null : this.autoPlayVideo.getDefault().getUrl()),
                new ParcelableStreamPortrait(Objects.equals(this.autoPlayVideo.getPortrait(), null) ? null : this.autoPlayVideo.getPortrait().getUrl()))
                : null, flags);
        // Dates and other nullable objects use writeSerializable so the reader can tell null apart
        // from a value.
        dest.writeSerializable(this.available);
        dest.writeLong(Objects.equals(this.bookmarkSeconds, null) ? 0 : this.bookmarkSeconds);
        dest.writeString(this.callSign);
        dest.writeString(this.castKeyArtImageUrl);
        // Written as it is; a null list is written as null and read back as null, unlike the
        // wrapper lists around it.
        dest.writeList(this.categoryTags);
        dest.writeString(this.cdn);
        ArrayList<ParcelableStreamChapter> tempChapters = new ArrayList<>();
        if (this.chapters != null) {
            for (StreamChapter chapter : this.chapters) {
                // The wrapper constructor takes end time first, then start time, then type.
                // Swapping the first two still compiles but swaps the chapter bounds.
                tempChapters.add(new ParcelableStreamChapter(chapter.getEndTime(), chapter.getStartTime(), chapter.getType()));
            }
        }
        dest.writeList(tempChapters);
        dest.writeString(this.contentAdType);
        dest.writeString(this.contentPlatform);
        dest.writeLong(this.contentPosition);
        dest.writeString(this.contentRating);
        dest.writeList(this.contentSku);
        ArrayList<ParcelableStreamContentSkuResolved> tempContentSkuResolved = new ArrayList<>();
        if (this.contentSkuResolved != null) {
            for (StreamContentSkuResolved contentSkuResolved : this.contentSkuResolved) {
                // Each resolved SKU is copied into a new wrapper field by field. Its versions are
                // reduced to their cms value, and a missing versions object still produces a
                // versions wrapper holding null.
                tempContentSkuResolved.add(new ParcelableStreamContentSkuResolved(contentSkuResolved.get_Id(), contentSkuResolved.getBaseId(), contentSkuResolved.getDateCreated(), contentSkuResolved.getDateModified(), contentSkuResolved.getEnvironment(), contentSkuResolved.getId(), contentSkuResolved.getIsCustom(), contentSkuResolved.getName(), contentSkuResolved.getNetwork(), contentSkuResolved.getOverrides(), contentSkuResolved.getPackageName(), contentSkuResolved.getPackageType(), contentSkuResolved.getPlatform(), contentSkuResolved.getPopulated(), contentSkuResolved.getPremiumPackage(), contentSkuResolved.getTags(), contentSkuResolved.getType(), new ParcelableStreamVersions(Objects.equals(contentSkuResolved.getVersions(), null) ? null : contentSkuResolved.getVersions().getCms())));
            }
        }
        dest.writeList(tempContentSkuResolved);
        dest.writeLong(Objects.equals(this.creditCuePoint, null) ? 0 : this.creditCuePoint);
        // The cast requires the stored curtain riser to be a ParcelableStreamCurtainRiser or null.
        // writeSerializable then sends it as a serialized object rather than as a Parcelable.
        dest.writeSerializable((ParcelableStreamCurtainRiser) this.curtainRiser);
        dest.writeString(this.customSiteSection);
        dest.writeSerializable(this.dateCreated);
        dest.writeSerializable(this.dateModified);
        dest.writeSerializable(this.datePublished);
        dest.writeString(this.description);
        dest.writeString(this.displayBrand);
        dest.writeByte(this.displaySeasonAndEpisodeCounts ? (byte) 1 : (byte) 0);
        ArrayList<ParcelableStreamDocumentRelease> tempDocumentReleases = new ArrayList<>();
        if (this.documentReleases != null) {
            for (StreamDocumentRelease documentRelease : this.documentReleases) {
                // Document releases use the wrapper's copy constructor instead of being copied
                // field by field.
                tempDocumentReleases.add(new ParcelableStreamDocumentRelease(documentRelease));
            }
        }
        dest.writeList(tempDocumentReleases);
        dest.writeString(this.duration);
        dest.writeLong(Objects.equals(this.durationInSeconds, null) ? 0 : this.durationInSeconds);
        dest.writeSerializable(this.endDate);
        dest.writeString(this.episodeNumber);
        dest.writeString(this.eventShowType);
        dest.writeList(this.exitEventStreamAssets);
        dest.writeString(this.externalId);
        dest.writeSerializable(this.expires);
        ArrayList<ParcelableStreamFavoritableItem> tempFavoritableItems = new ArrayList<>();
        if (this.favoritableItems != null) {
            for (StreamFavoritableItem favoritableItem : this.favoritableItems) {
                // Only the id and type of each favoritable item are carried.
                tempFavoritableItems.add(new ParcelableStreamFavoritableItem(favoritableItem.getId(), favoritableItem.getType()));
            }
        }
        dest.writeList(tempFavoritableItems);
        dest.writeString(this.format);
        dest.writeSerializable(this.fullEpisodeCount);
        dest.writeList(this.genres);
        dest.writeString(this.guid);
        dest.writeString(this.headline);
        dest.writeString(this.id);
        // writeMap writes keys and values with writeValue, so each StreamImage value must be a
        // type the Parcel can encode, such as a Parcelable. A null map is written so that the
        // reader gets an empty map.
        dest.writeMap(this.images);
        dest.writeSerializable(this.isEntitled);
        dest.writeByte(this.isLiveNow ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.isLiveOnPreferredStation);
        dest.writeByte(this.isLiveRestart ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.isPrimetime);
        dest.writeByte(this.isScrubbingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSeriesDetailAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isStale ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRetry ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.isVodAvailable);
        dest.writeByteArray(this.keyArtImageBytes);
        dest.writeString(this.keyArtImageUrl);
        dest.writeString(this.linkPlatformUrl);
        dest.writeString(this.livePlayerScreenUrl);
        // Requires a non-null media type, like writeObject.
        dest.writeInt(this.mediaType.getValue());
        dest.writeString(this.mpaaRating);
        dest.writeString(this.mpaaRatingReason);
        dest.writeString(this.name);
        dest.writeString(this.network);
        dest.writeByteArray(this.networkLogoImageBytes);
        dest.writeString(this.networkLogoImageUrl);
        dest.writeString(this.originalAirDate);
        dest.writeString(this.playerScreenUrl);
        dest.writeSerializable(this.priority);
        dest.writeString(this.releaseType);
        ArrayList<ParcelableStreamReleaseType> tempReleaseTypes = new ArrayList<>();
        if (this.releaseTypes != null) {
            for (StreamReleaseType releaseTypes : this.releaseTypes) {
                // Each release type is reduced to ad type, aspect ratio, language and release
                // type, in that order of constructor arguments.
                tempReleaseTypes.add(new ParcelableStreamReleaseType(releaseTypes.getAdType(), releaseTypes.getAspectRatio(), releaseTypes.getLanguage(),
                        releaseTypes.getReleaseType()));
            }
        }
        dest.writeList(tempReleaseTypes);
        // Written separately from the list; nothing here checks that it matches the size of
        // releaseTypes.
        dest.writeSerializable(this.releaseTypesCount);
        dest.writeString(this.releaseYear);
        dest.writeByte(this.restartEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.requiresAuth ? (byte) 1 : (byte) 0);
        dest.writeByte(this.requiresAuthLive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.requiresMVPDAuth ? (byte) 1 : (byte) 0);
        dest.writeString(this.restartId);
        dest.writeString(this.sameAs);
        dest.writeString(this.seasonNumber);
        dest.writeString(this.secondaryTitle);
        dest.writeString(this.seriesName);
        dest.writeString(this.seriesScreenUrl);
        dest.writeString(this.seriesType);
        dest.writeString(this.showCode);
        dest.writeSerializable(this.showNetworkBug);
        dest.writeSerializable(this.showTvRatingOverlay);
        dest.writeString(this.siteSection);
        dest.writeString(this.sportTag);
        dest.writeSerializable(this.startDate);
        dest.writeString(this.stationID);
        dest.writeList(this.streamTypes);
        dest.writeList(this.subRatings);
        dest.writeString(this.subTitle);
        dest.writeByte(this.timeShiftedLiveRestart ? (byte) 1 : (byte) 0);
        dest.writeString(this.timeZone);
        dest.writeString(this.title);
        dest.writeString(this.tmsId);
        // Tracking data is written as a Parcelable with the caller's flags; null is written as
        // null.
        dest.writeParcelable(this.trackingData, flags);
        dest.writeString(this.upNextUrl);
        dest.writeString(this.videoType);
        // The YoSpace and DRM state plus the IMA and retry flags close the parcel layout; new
        // fields belong after them on both sides.
        dest.writeByte(this.yoSpaceSDKFailed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.drmRequired ? (byte) 1 : (byte) 0);
        dest.writeString(this.drmLicenseUrl);
        dest.writeString(this.gamStreamId);
        dest.writeByte(this.isImaStream ? (byte) 1 : (byte) 0);
        dest.writeByte(this.retryAllowed ? (byte) 1 : (byte) 0);
    }

    /**
     * No file descriptors are written into the parcel, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @Nullable
    public String get_Id() {
        return this._id;
    }

    @Override
    @Nullable
    public List<StreamActor> getActors() {
        return this.actors;
    }

    @Override
    public void setActors(@Nullable List<StreamActor> actors) {
        this.actors = actors;
    }

    @Override
    @Nullable
    public Map<String, Object> getAdditionalFields() {
        return this.additionalFields;
    }

    /**
     * After either deserialization path this map is null until it is set here again.
     */
    @Override
    public void setAdditionalFields(Map<String, Object> additionalFields) {
        this.additionalFields = additionalFields;
    }

    /**
     * @return asset name
     */
    @Nullable
    public String getAsset() {
        // Returns exactly what getAssetName returns. Neither method stores the value; each call
        // reads it from the current tracking data properties.
        return this.getAssetName();
    }

    /**
     * @return asset name
     */
    @Nullable
    public String getAssetName() {
        // Null when there is no tracking data, no properties object, or no asset name.
        final StreamProperties properties = this.getProperties();
        return properties != null ? properties.getAssetName() : null;
    }

    /**
     * @return autoPlayStill object with default screen shot url
     */
    @Nullable
    public StreamAutoPlayStill getAutoPlayStill() {
        // After unparceling this is the rebuilt ParcelableStreamAutoPlayStill that carries URLs
        // only.
        return this.autoPlayStill;
    }

    /**
     * @return autoPlayVideo object
     */
    @Nullable
    public StreamAutoPlayVideo getAutoPlayVideo() {
        return this.autoPlayVideo;
    }

    /**
     * @return available date
     */
    @Nullable
    public Date getAvailable() {
        return this.available;
    }

    /**
     * @return affiliate window
     */
    @Nullable
    public String getAffiliateWindow() {
        // Read from the affiliate window property of the tracking data on each call, with null
        // when either the tracking data or its properties are missing.
        final StreamProperties properties = this.getProperties();
        return properties != null ? properties.getAffWin() : null;
    }

    /**
     * @return true if video should be played
     */
    @Nullable
    public Boolean getApproved() {
        return this.approved;
    }

    /**
     * @return position the video was at on last playback session
     */
    public long getBookmarkSeconds() {
        return this.bookmarkSeconds;
    }

    /**
     * @return callSign
     */
    @Nullable
    public String getCallSign() {
        return this.callSign;
    }

    @Override
    public void setCallSign(@Nullable String callSign) throws IllegalArgumentException {
        this.callSign = callSign;
    }

    /**
     * @return url to cast promo image.
     */
    @Nullable
    public String getCastKeyArtImageUrl() {
        return this.castKeyArtImageUrl;
    }

    @Override
    public void setCastKeyArtImageUrl(@Nullable String castKeyArtImageUrl) throws IllegalArgumentException {
        this.castKeyArtImageUrl = castKeyArtImageUrl;
    }

    /**
     * @return category tags
     */
    @Nullable
    public List<String> getCategoryTags() {
        return this.categoryTags;
    }

    /**
     * @return cdn
     */
    @Nullable
    public String getCdn() {
        return this.cdn;
    }

    /**
     * @return chapters
     */
    @Nullable
    public List<StreamChapter> getChapters() {
        return this.chapters;
    }

    /**
     * @return content ad type
     */
    @Nullable
    public String getContentAdType() {
        return this.contentAdType;
    }

    @Override
    public void setContentAdType(@Nullable String contentAdType) throws IllegalArgumentException {
        this.contentAdType = contentAdType;
    }

    /**
     * @return contentPlatform
     */
    @Nullable
    public String getContentPlatform() {
        return this.contentPlatform;
    }

    /**
     * @return content position
     */
    public long getContentPosition() {
        return this.contentPosition;
    }

    /**
     * @return contentRating
     */
    @Nullable
    public String getContentRating() {
        return this.contentRating;
    }

    @Override
    public void setContentRating(@Nullable String contentRating) throws IllegalArgumentException {
        this.contentRating = contentRating;
    }

    /**
     * @return contentSku
     */
    @Nullable
    public List<String> getContentSku() {
        return this.contentSku;
    }

    /**
     * @return contentSkuResolved
     */
    @Nullable
    public List<StreamContentSkuResolved> getContentSkuResolved() {
        return this.contentSkuResolved;
    }

    /**
     * Boxes the primitive field, so callers never receive null even though the return type allows
     * it.
     */
    @Override
    public Long getCreditCuePoint() {
        return this.creditCuePoint;
    }

    /**
     * @return curtainRiser
     */
    @Nullable
    public StreamCurtainRiser getCurtainRiser() {
        return this.curtainRiser;
    }

    @Override
    public void setCurtainRiser(@Nullable StreamCurtainRiser curtainRiser) {
        this.curtainRiser = curtainRiser;
    }

    /**
     * @return custom site section
     */
    @Nullable
    public String getCustomSiteSection() {
        return this.customSiteSection;
    }

    /**
     * @return date created
     */
    @Nullable
    public Date getDateCreated() {
        return this.dateCreated;
    }

    /**
     * @return date modified
     */
    @Nullable
    public Date getDateModified() {
        return this.dateModified;
    }

    /**
     * @return date published
     */
    @Nullable
    public Date getDatePublished() {
        return this.datePublished;
    }

    /**
     * @return description
     */
    @Nullable
    public String getDescription() {
        return this.description;
    }

    @Override
    public void setDescription(@Nullable String description) throws IllegalArgumentException {
        this.description = description;
    }

    /**
     * @return displayBrand
     */
    @Nullable
    public String getDisplayBrand() {
        return this.displayBrand;
    }

    /**
     * @return true if series and season amounts should be displayed
     */
    public boolean getDisplaySeasonAndEpisodeCounts() {
        return this.displaySeasonAndEpisodeCounts;
    }

    @Override
    public void setDisplaySeasonAndEpisodeCounts(boolean displaySeasonAndEpisodeCounts) {
        this.displaySeasonAndEpisodeCounts = displaySeasonAndEpisodeCounts;
    }

    /**
     * @return document releases
     */
    @Nullable
    public List<StreamDocumentRelease> getDocumentReleases() {
        return this.documentReleases;
    }

    @Override
    public void setDocumentReleases(@Nullable List<StreamDocumentRelease> documentReleases) throws IllegalArgumentException {
        this.documentReleases = documentReleases;
    }

    /**
     * @return duration
     */
    @Nullable
    public String getDuration() {
        return this.duration;
    }

    /**
     * @return duration represented in seconds
     */
    @Nullable
    public Long getDurationInSeconds() {
        // Also boxes a primitive; a value that was never set reads as 0, not null.
        return this.durationInSeconds;
    }

    @Override
    public void setDurationInSeconds(@Nullable Long durationInSeconds) throws IllegalArgumentException {
        // The argument is unboxed into the primitive field, so passing null throws
        // NullPointerException.
        this.durationInSeconds = durationInSeconds;
    }

    /**
     * @return end date
     */
    @Nullable
    public Date getEndDate() {
        return this.endDate;
    }

    @Override
    public void setEndDate(@Nullable Date endDate) throws IllegalArgumentException {
        this.endDate = endDate;
    }

    /**
     * @return episode number
     */
    @Nullable
    public String getEpisodeNumber() {
        return this.episodeNumber;
    }

    @Override
    public void setEpisodeNumber(@Nullable String episodeNumber) throws IllegalArgumentException {
        this.episodeNumber = episodeNumber;
    }

    /**
     * @return eventShowType
     */
    @Nullable
    public String getEventShowType() {
        return this.eventShowType;
    }

    @Override
    public void setEventShowType(@Nullable String eventShowType) throws IllegalArgumentException {
        this.eventShowType = eventShowType;
    }

    /**
     * @return exitEventStreamAssets
     */
    @Nullable
    public List<String> getExitEventStreamAssets() {
        return this.exitEventStreamAssets;
    }

    @Override
    public void setExitEventStreamAssets(@Nullable List<String> exitEventStreamAssets) throws IllegalArgumentException {
        this.exitEventStreamAssets = exitEventStreamAssets;
    }

    /**
     * @return external id
     */
    @Nullable
    public String getExternalId() {
        return this.externalId;
    }

    /**
     * @return expires date
     */
    @Nullable
    public Date getExpires() {
        return this.expires;
    }

    /**
     * @return favoritableItems
     */
    @Nullable
    public List<StreamFavoritableItem> getFavoritableItems() {
        return this.favoritableItems;
    }

    /**
     * @return format
     */
    @Nullable
    public String getFormat() {
        return this.format;
    }

    /**
     * @return freewheelId for advertising
     */
    @Nullable
    public String getFreewheelId() {
        // Freewheel id from the tracking properties, null when no properties object is reachable.
        final StreamProperties properties = this.getProperties();
        return properties != null ? properties.getFreewheelId() : null;
    }

    /**
     * @return freewheelSiteSection for advertising, null if missing or empty
     */
    @Nullable
    public String getFreewheelSiteSection() {
        final StreamProperties properties = this.getProperties();
        // An empty value counts as missing. A properties site section of "" returns null, while
        // any other non-null value is returned unchanged, so callers only need a null check.
        return properties != null && properties.getFreewheelSiteSection() != null && !properties.getFreewheelSiteSection().equals("")
                ? properties.getFreewheelSiteSection()
                : null;
    }

    /**
     * @return fullEpisodeCount
     */
    @Nullable
    public Integer getFullEpisodeCount() {
        return this.fullEpisodeCount;
    }

    /**
     * @return genres
     */
    @Nullable
    public List<String> getGenres() {
        return this.genres;
    }

    @Override
    public void setGenres(@Nullable List<String> genres) throws IllegalArgumentException {
        this.genres = genres;
    }

    /**
     * @return guid
     */
    @Nullable
    public String getGuid() {
        return this.guid;
    }

    /**
     * @return headline
     */
    @Nullable
    public String getHeadline() {
        return this.headline;
    }

    /**
     * @return id
     */
    @NonNull
    public String getId() {
        return this.id;
    }

    @Override
    public void setId(@Nullable String id) throws IllegalArgumentException {
        this.id = id;
    }

    /**
     * @return images
     */
    public Map<String, StreamImage> getImages() {
        return this.images;
    }

    @Override
    public void setImages(Map<String, StreamImage> images) throws IllegalArgumentException {
        this.images = images;
    }

    /**
     * @return is metadata audioOnly
     */
    public boolean getIsAudioOnly() {
        // Backed by the field audioOnly, so Gson output and equals use that name.
        return this.audioOnly;
    }

    @Override
    public void setIsAudioOnly(boolean isAudioOnly) {
        this.audioOnly = isAudioOnly;
    }

    /**
     * @return isEntitled boolean or null
     */
    @Nullable
    public Boolean getIsEntitled() {
        return this.isEntitled;
    }

    /**
     * @return true if media item is live and streaming right now
     */
    public boolean getIsLiveNow() {
        return this.isLiveNow;
    }

    @Override
    public void setIsLiveNow(boolean isLiveNow) {
        this.isLiveNow = isLiveNow;
    }

    /**
     * @return true if media item is live on the preferred station
     */
    @Nullable
    public Boolean getIsLiveOnPreferredStation() {
        return this.isLiveOnPreferredStation;
    }

    /**
     * @return is this a live restart
     */
    public boolean getIsLiveRestart() {
        return this.isLiveRestart;
    }

    /**
     * @return isPrimetime boolean or null
     */
    @Nullable
    public Boolean getIsPrimetime() {
        return this.isPrimetime;
    }

    /**
     * Returns the same field as getIsLiveNow, so setIsLiveNow changes the result of both.
     */
    @Override
    public boolean isLiveNow() {
        return this.isLiveNow;
    }

    /**
     * @return true if seriesdetail api is available
     */
    public boolean getIsSeriesDetailAvailable() {
        return this.isSeriesDetailAvailable;
    }

    /**
     * @return true if metadata has gone stale
     */
    public boolean getIsStale() {
        return this.isStale;
    }

    @Override
    public void setIsStale(boolean isStale) {
        this.isStale = isStale;
    }

    /**
     * @return true if metadata has gone stale and this is retry
     */
    public boolean getIsRetry() {
        return this.isRetry;
    }

    @Override
    public void setIsRetry(boolean isRetry) {
        this.isRetry = isRetry;
    }

    /**
     * @return isVodAvailable boolean or null
     */
    @Nullable
    public Boolean getIsVodAvailable() {
        return this.isVodAvailable;
    }

    public boolean getIsScrubbingEnabled() {
        return isScrubbingEnabled;
    }

    @Override
    public void setIsScrubbingEnabled(boolean isScrubbingEnabled) {
        this.isScrubbingEnabled = isScrubbingEnabled;
    }

    /**
     * @return keyArt image bytes
     */
    @Nullable
    public byte[] getKeyArtImageBytes() {
        return this.keyArtImageBytes;
    }

    /**
     * @return keyArt image url
     */
    @Nullable
    public String getKeyArtImageUrl() {
        return this.keyArtImageUrl;
    }

    @Override
    public void setKeyArtImageUrl(@Nullable String keyArtImageUrl) throws IllegalArgumentException {
        this.keyArtImageUrl = keyArtImageUrl;
    }

    /**
     * @return linkPlatformUrl
     */
    @Nullable
    public String getLinkPlatformUrl() {
        return this.linkPlatformUrl;
    }

    @Override
    public void setLinkPlatformUrl(@Nullable String linkPlatformUrl) throws IllegalArgumentException {
        this.linkPlatformUrl = linkPlatformUrl;
    }

    /**
     * @return livePlayerScreenUrl if it exists
     */
    @Nullable
    public String getLivePlayerScreenUrl() {
        return this.livePlayerScreenUrl;
    }

    @Override
    public void setLivePlayerScreenUrl(@Nullable String livePlayerScreenUrl) throws IllegalArgumentException {
        this.livePlayerScreenUrl = livePlayerScreenUrl;
    }

    /**
     * @return mediaSourceDaiConfig for advertising
     */
    @Nullable
    public String getMediaSourceDaiConfig() {
        final StreamProperties properties = this.getProperties();
        return properties != null ? properties.getMediaSourceDaiConfiguration() : null;
    }

    /**
     * @return the media type
     */
    public MediaType getMediaType() {
        return this.mediaType;
    }

    @Override
    public void setMediaType(@NonNull MediaType mediaType) {
        // Both serializers call getValue on this field, so passing null here makes later
        // parcelling or serialization fail.
        this.mediaType = mediaType;
    }

    /**
     * @return mpaaRating
     */
    @Nullable
    public String getMpaaRating() {
        return this.mpaaRating;
    }

    @Override
    public void setMpaaRating(@Nullable String mpaaRating) throws IllegalArgumentException {
        this.mpaaRating = mpaaRating;
    }

    /**
     * @return mpaaRatingReason
     */
    @Nullable
    public String getMpaaRatingReason() {
        return this.mpaaRatingReason;
    }

    @Override
    public void setMpaaRatingReason(@Nullable String mpaaRatingReason) throws IllegalArgumentException {
        this.mpaaRatingReason = mpaaRatingReason;
    }

    /**
     * @return name
     */
    @Nullable
    public String getName() {
        return this.name;
    }

    @Override
    public void setName(@Nullable String name) throws IllegalArgumentException {
        this.name = name;
    }

    /**
     * @return network
     */
    @Nullable
    public String getNetwork() {
        return this.network;
    }

    @Override
    public void setNetwork(@Nullable String network) throws IllegalArgumentException {
        this.network = network;
    }

    /**
     * @return networkLogoImageBytes
     */
    @Nullable
    public byte[] getNetworkLogoImageBytes() {
        return this.networkLogoImageBytes;
    }

    /**
     * @return networkLogoImageUrl
     */
    @Nullable
    public String getNetworkLogoImageUrl() {
        return this.networkLogoImageUrl;
    }

    @Override
    public void setNetworkLogoImageUrl(@Nullable String networkLogoImageUrl) throws IllegalArgumentException {
        this.networkLogoImageUrl = networkLogoImageUrl;
    }

    /**
     * @return originalAirDate
     */
    @Nullable
    public String getOriginalAirDate() {
        return this.originalAirDate;
    }

    @Override
    public void setOriginalAirDate(@Nullable String originalAirDate) throws IllegalArgumentException {
        this.originalAirDate = originalAirDate;
    }

    /**
     * @return player screen url
     */
    @Nullable
    public String getPlayerScreenUrl() {
        return this.playerScreenUrl;
    }

    @Override
    public void setPlayerScreenUrl(@Nullable String playerScreenUrl) throws IllegalArgumentException {
        this.playerScreenUrl = playerScreenUrl;
    }

    /**
     * @return priority
     */
    @Nullable
    public Integer getPriority() {
        return this.priority;
    }

    /**
     * Shared helper behind getAssetName, getAffiliateWindow, getFreewheelId,
     * getFreewheelSiteSection, getMediaSourceDaiConfig and getUID. It returns null when there is
     * no tracking data, so each caller needs only one further null check.
     */
    private StreamProperties getProperties() {
        return this.trackingData != null ? this.trackingData.getProperties() : null;
    }

    /**
     * @return release type
     */
    @Nullable
    public String getReleaseType() {
        return this.releaseType;
    }

    @Override
    public void setReleaseType(@Nullable String releaseType) throws IllegalArgumentException {
        this.releaseType = releaseType;
    }

    /**
     * @return releaseTypes
     */
    @Nullable
    public List<StreamReleaseType> getReleaseTypes() {
        return this.releaseTypes;
    }

    /**
     * @return count of releaseTypes
     */
    @Nullable
    public Integer getReleaseTypesCount() {
        return this.releaseTypesCount;
    }

    /**
     * @return release year
     */
    @Nullable
    public String getReleaseYear() {
        return this.releaseYear;
    }

    @Override
    public void setReleaseYear(@Nullable String releaseYear) throws IllegalArgumentException {
        this.releaseYear = releaseYear;
    }

    /**
     * @return is restart enabled
     */
    public boolean getRestartEnabled() {
        return this.restartEnabled;
    }

    @Override
    public void setRestartEnabled(boolean restartEnabled) {
        this.restartEnabled = restartEnabled;
    }

    /**
     * @return requires Auth
     */
    public boolean getRequiresAuth() {
        return this.requiresAuth;
    }

    @Override
    public void setRequiresAuth(boolean requiresAuth) {
        this.requiresAuth = requiresAuth;
    }

    /**
     * @return requires Auth for live
     */
    public boolean getRequiresAuthLive() {
        return this.requiresAuthLive;
    }

    @Override
    public void setRequiresAuthLive(boolean requiresAuthLive) {
        this.requiresAuthLive = requiresAuthLive;
    }

    /**
     * @return requires MVPD Auth
     */
    public boolean getRequiresMVPDAuth() {
        return this.requiresMVPDAuth;
    }

    @Override
    public void setRequiresMVPDAuth(boolean requiresMVPDAuth) {
        this.requiresMVPDAuth = requiresMVPDAuth;
    }

    /**
     * @return restartId
     */
    @Nullable
    public String getRestartId() {
        return this.restartId;
    }

    @Override
    public void setRestartId(@Nullable String restartId) throws IllegalArgumentException {
        this.restartId = restartId;
    }

    /**
     * @return sameAs
     */
    @Nullable
    public String getSameAs() {
        return this.sameAs;
    }

    /**
     * @return seasonNumber
     */
    @Nullable
    public String getSeasonNumber() {
        return this.seasonNumber;
    }

    @Override
    public void setSeasonNumber(@Nullable String seasonNumber) throws IllegalArgumentException {
        this.seasonNumber = seasonNumber;
    }

    /**
     * @return secondary title
     */
    @Nullable
    public String getSecondaryTitle() {
        return this.secondaryTitle;
    }

    @Override
    public void setSecondaryTitle(@Nullable String secondaryTitle) throws IllegalArgumentException {
        this.secondaryTitle = secondaryTitle;
    }

    /**
     * @return series name
     */
    @Nullable
    public String getSeriesName() {
        return this.seriesName;
    }

    @Override
    public void setSeriesName(@Nullable String seriesName) throws IllegalArgumentException {
        this.seriesName = seriesName;
    }

    /**
     * @return seriesScreenUrl
     */
    @Nullable
    public String getSeriesScreenUrl() {
        return this.seriesScreenUrl;
    }

    @Override
    public void setSeriesScreenUrl(@Nullable String seriesScreenUrl) throws IllegalArgumentException {
        this.seriesScreenUrl = seriesScreenUrl;
    }

    /**
     * @return seriesType
     */
    @Nullable
    public String getSeriesType() {
        return this.seriesType;
    }

    @Override
    public void setSeriesType(@Nullable String seriesType) throws IllegalArgumentException {
        this.seriesType = seriesType;
    }

    /**
     * @return showCode
     */
    @Nullable
    public String getShowCode() {
        return this.showCode;
    }

    @Override
    public void setShowCode(@Nullable String showCode) throws IllegalArgumentException {
        this.showCode = showCode;
    }

    /**
     * @return true to show network bug
     */
    @Nullable
    public Boolean getShowNetworkBug() {
        return this.showNetworkBug;
    }

    /**
     * @return true if the rating overlay should be shown
     */
    @Nullable
    public Boolean getShowTvRatingOverlay() {
        return this.showTvRatingOverlay;
    }

    /**
     * @return siteSection
     */
    @Nullable
    public String getSiteSection() {
        return this.siteSection;
    }

    /**
     * @return sportTag
     */
    @Nullable
    public String getSportTag() {
        return this.sportTag;
    }

    @Override
    public void setSportTag(@Nullable String sportTag) throws IllegalArgumentException {
        this.sportTag = sportTag;
    }

    /**
     * @return start date
     */
    @Nullable
    public Date getStartDate() {
        return this.startDate;
    }

    @Override
    public void setStartDate(@Nullable Date startDate) throws IllegalArgumentException {
        this.startDate = startDate;
    }

    /**
     * @return streamTypes
     */
    @Nullable
    public List<String> getStreamTypes() {
        return this.streamTypes;
    }

    /**
     * @return station id
     */
    @Nullable
    public String getStationID() {
        return this.stationID;
    }

    @Override
    public void setStationID(@Nullable String stationID) throws IllegalArgumentException {
        this.stationID = stationID;
    }

    /**
     * @return subRatings
     */
    @Nullable
    public List<String> getSubRatings() {
        return this.subRatings;
    }

    @Override
    public void setSubRatings(@Nullable List<String> subRatings) throws IllegalArgumentException {
        this.subRatings = subRatings;
    }

    /**
     * @return sub title
     */
    @Nullable
    public String getSubTitle() {
        return this.subTitle;
    }

    @Override
    public void setSubTitle(@Nullable String subTitle) throws IllegalArgumentException {
        this.subTitle = subTitle;
    }

    /**
     * @return is the live restart time shifted
     */
    public boolean getTimeShiftedLiveRestart() {
        return this.timeShiftedLiveRestart;
    }

    @Override
    public void setTimeShiftedLiveRestart(boolean timeShiftedLiveRestart) {
        this.timeShiftedLiveRestart = timeShiftedLiveRestart;
    }

    /**
     * @return time zone
     */
    @Nullable
    public String getTimeZone() {
        return this.timeZone;
    }

    /**
     * @return title
     */
    @Nullable
    public String getTitle() {
        return this.title;
    }

    @Override
    public void setTitle(@Nullable String title) throws IllegalArgumentException {
        this.title = title;
    }

    /**
     * @return tmsId
     */
    @Nullable
    public String getTmsId() {
        return this.tmsId;
    }

    @Override
    public void setTmsId(@Nullable String tmsId) throws IllegalArgumentException {
        this.tmsId = tmsId;
    }

    /**
     * @return tracking data
     */
    @Nullable
    public StreamTrackingData getTrackingData() {
        // Returns the stored wrapper under the interface type.
        return this.trackingData;
    }

    @Override
    public void setTrackingData(@Nullable StreamTrackingData trackingData) throws IllegalArgumentException {
        // Stores a new wrapper rather than the argument, so getTrackingData afterwards returns a
        // different object from the one passed in.
        this.trackingData = new ParcelableStreamTrackingData(trackingData);
    }

    /**
     * @return UID
     */
    @Nullable
    public String getUID() {
        final StreamProperties properties = this.getProperties();
        // UID from the tracking properties, read on each call.
        return properties != null ? properties.getUID() : null;
    }

    /**
     * @return URL to next video to play
     */
    @Nullable
    public String getUpNextUrl() {
        return this.upNextUrl;
    }

    @Override
    public void setUpNextUrl(@Nullable String upNextUrl) throws IllegalArgumentException {
        this.upNextUrl = upNextUrl;
    }

    /**
     * @return videoId, which is the media id
     */
    @Nullable
    public String getVideoId() {
        // Same value as getId; the separate _id field is not involved.
        return this.id;
    }

    /**
     * @return videoType
     */
    @Nullable
    public String getVideoType() {
        return this.videoType;
    }

    @Override
    public void setVideoType(@Nullable String videoType) throws IllegalArgumentException {
        this.videoType = videoType;
    }


    @Override
    public void setBookmarkSeconds(long bookmarkSeconds) throws IllegalArgumentException {
        // Stores any value; unlike the two setters below it performs no range check.
        this.bookmarkSeconds = bookmarkSeconds;
    }

    @Override
    public void setContentPosition(long contentPosition) throws IllegalArgumentException {
        // Example: -1 throws IllegalArgumentException and leaves the previous position in place,
        // while 0 or 90 are stored.
        if (contentPosition < 0L) {
            throw new IllegalArgumentException("contentPosition must be greater than or equal to 0");
        } else {
            this.contentPosition = contentPosition;
        }
    }

    @Override
    public void setCreditCuePoint(long creditCuePoint) throws IllegalArgumentException {
        // Same rule as contentPosition: a negative cue point throws and changes nothing, while
        // zero and above are stored.
        if (creditCuePoint < 0L) {
            throw new IllegalArgumentException("creditCuePoint must be greater than or equal to 0");
        } else {
            this.creditCuePoint = creditCuePoint;
        }
    }

    @Override
    public void setIsLiveRestart(boolean isLiveRestart) {
        this.isLiveRestart = isLiveRestart;
    }

    @Override
    public boolean getYoSpaceSDKFailed() {
        // False for every item built through the builder path until setYoSpaceSDKFailed is called.
        return this.yoSpaceSDKFailed;
    }

    @Override
    public void setExternalId(@Nullable String externalId) {
        this.externalId = externalId;
    }

    @Override
    public void setYoSpaceSDKFailed(boolean yoSpaceSDKFailed) {
        this.yoSpaceSDKFailed = yoSpaceSDKFailed;
    }

    @Override
    public boolean getDRMRequired() {
        return this.drmRequired;
    }

    @Override
    public String getDRMLicense() {
        // Returns the stored license URL. On the builder path it starts null and is filled only
        // through setDRMLicense.
        return this.drmLicenseUrl;
    }

    @Override
    public void setDRMRequired(boolean drmRequired) {
        this.drmRequired = drmRequired;
    }

    @Override
    public void setDRMLicense(String drmLicenseUrl) {
        this.drmLicenseUrl = drmLicenseUrl;
    }

    @Nullable
    @Override
    public String getGamStreamId() {
        return gamStreamId;
    }

    @Override
    public void setGamStreamId(@NonNull String gamStreamId) {
        this.gamStreamId = gamStreamId;
    }

    @Override
    public boolean isImaStream() {
        return this.isImaStream;
    }

    @Override
    public void setIsImaStream(boolean isImaStream) {
        this.isImaStream = isImaStream;
    }

    @Override
    public boolean getRetryAllowed() {
        // The item has no setter for this; it is fixed by the builder, the copy constructor or a
        // reader.
        return this.retryAllowed;
    }

    @Override
    public String toJson() {
        // Builds a default Gson instance on each call. Gson reflects over the declared fields, so
        // keys are field names such as _id and isRetry, null fields are left out, and byte arrays
        // are written as arrays of numbers.
        return new GsonBuilder().create().toJson(this);
    }

    /**
     * Compares field by field with Objects.equals; primitive fields are boxed and compared by
     * value. additionalFields does not take part, so items that differ only there compare equal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // ParcelableStreamMedia.
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamMedia that = (ParcelableStreamMedia) o;
        // The && chain stops at the first field that differs; the order of the checks does not
        // change the result.
        return Objects.equals(_id, that._id) &&
                        Objects.equals(actors, that.actors) &&
                        Objects.equals(approved, that.approved) &&
                        Objects.equals(audioOnly, that.audioOnly) &&
                        Objects.equals(autoPlayStill, that.autoPlayStill) &&
                        Objects.equals(autoPlayVideo, that.autoPlayVideo) &&
                        Objects.equals(available, that.available) &&
                        Objects.equals(bookmarkSeconds, that.bookmarkSeconds) &&
                        Objects.equals(callSign, that.callSign) &&
                        Objects.equals(castKeyArtImageUrl, that.castKeyArtImageUrl) &&
                        Objects.equals(categoryTags, that.categoryTags) &&
                        Objects.equals(cdn, that.cdn) &&
                        Objects.equals(chapters, that.chapters) &&
                        Objects.equals(contentAdType, that.contentAdType) &&
                        Objects.equals(contentPlatform, that.contentPlatform) &&
                        Objects.equals(contentPosition, that.contentPosition) &&
                        Objects.equals(contentRating, that.contentRating) &&
                        Objects.equals(contentSku, that.contentSku) &&
                        Objects.equals(contentSkuResolved, that.contentSkuResolved) &&
                        Objects.equals(creditCuePoint, that.creditCuePoint) &&
                        Objects.equals(curtainRiser, that.curtainRiser) &&
                        Objects.equals(dateCreated, that.dateCreated) &&
                        Objects.equals(dateModified, that.dateModified) &&
                        Objects.equals(datePublished, that.datePublished) &&
                        Objects.equals(description, that.description) &&
                        Objects.equals(displayBrand, that.displayBrand) &&
                        Objects.equals(displaySeasonAndEpisodeCounts, that.displaySeasonAndEpisodeCounts) &&
                        Objects.equals(documentReleases, that.documentReleases) &&
                        Objects.equals(duration, that.duration) &&
                        Objects.equals(durationInSeconds, that.durationInSeconds) &&
                        Objects.equals(endDate, that.endDate) &&
                        Objects.equals(episodeNumber, that.episodeNumber) &&
                        Objects.equals(eventShowType, that.eventShowType) &&
                        Objects.equals(exitEventStreamAssets, that.exitEventStreamAssets) &&
                        Objects.equals(externalId, that.externalId) &&
                        Objects.equals(expires, that.expires) &&
                        Objects.equals(favoritableItems, that.favoritableItems) &&
                        Objects.equals(format, that.format) &&
                        Objects.equals(fullEpisodeCount, that.fullEpisodeCount) &&
                        Objects.equals(genres, that.genres) &&
                        Objects.equals(guid, that.guid) &&
                        Objects.equals(headline, that.headline) &&
                        Objects.equals(id, that.id) &&
                        Objects.equals(images, that.images) &&
                        Objects.equals(isEntitled, that.isEntitled) &&
                        Objects.equals(isLiveNow, that.isLiveNow) &&
                        Objects.equals(isLiveOnPreferredStation, that.isLiveOnPreferredStation) &&
                        Objects.equals(isLiveRestart, that.isLiveRestart) &&
                        Objects.equals(isStale, that.isStale) &&
                        Objects.equals(isRetry, that.isRetry) &&
                        Objects.equals(isPrimetime, that.isPrimetime) &&
                        Objects.equals(isScrubbingEnabled, that.isScrubbingEnabled) &&
                        Objects.equals(isSeriesDetailAvailable, that.isSeriesDetailAvailable) &&
                        Objects.equals(isVodAvailable, that.isVodAvailable) &&
                        Objects.equals(keyArtImageBytes, that.keyArtImageBytes) &&
                        Objects.equals(keyArtImageUrl, that.keyArtImageUrl) &&
                        Objects.equals(linkPlatformUrl, that.linkPlatformUrl) &&
                        Objects.equals(livePlayerScreenUrl, that.livePlayerScreenUrl) &&
                        Objects.equals(mediaType, that.mediaType) &&
                        Objects.equals(mpaaRating, that.mpaaRating) &&
                        Objects.equals(mpaaRatingReason, that.mpaaRatingReason) &&
                        Objects.equals(name, that.name) &&
                        Objects.equals(network, that.network) &&
                        Objects.equals(networkLogoImageBytes, that.networkLogoImageBytes) &&
                        Objects.equals(networkLogoImageUrl, that.networkLogoImageUrl) &&
                        Objects.equals(originalAirDate, that.originalAirDate) &&
                        Objects.equals(playerScreenUrl, that.playerScreenUrl) &&
                        Objects.equals(priority, that.priority) &&
                        Objects.equals(releaseType, that.releaseType) &&
                        Objects.equals(releaseTypes, that.releaseTypes) &&
                        Objects.equals(releaseTypesCount, that.releaseTypesCount) &&
                        Objects.equals(releaseYear, that.releaseYear) &&
                        Objects.equals(restartEnabled, that.restartEnabled) &&
                        Objects.equals(requiresAuth, that.requiresAuth) &&
                        Objects.equals(requiresAuthLive, that.requiresAuthLive) &&
                        Objects.equals(requiresMVPDAuth, that.requiresMVPDAuth) &&
                        Objects.equals(restartId, that.restartId) &&
                        Objects.equals(sameAs, that.sameAs) &&
                        Objects.equals(seasonNumber, that.seasonNumber) &&
                        Objects.equals(secondaryTitle, that.secondaryTitle) &&
                        Objects.equals(seriesName, that.seriesName) &&
                        Objects.equals(seriesScreenUrl, that.seriesScreenUrl) &&
                        Objects.equals(seriesType, that.seriesType) &&
                        Objects.equals(showCode, that.showCode) &&
                        Objects.equals(showNetworkBug, that.showNetworkBug) &&
                        Objects.equals(showTvRatingOverlay, that.showTvRatingOverlay) &&
                        Objects.equals(siteSection, that.siteSection) &&
                        Objects.equals(sportTag, that.sportTag) &&
                        Objects.equals(startDate, that.startDate) &&
                        Objects.equals(stationID, that.stationID) &&
                        Objects.equals(streamTypes, that.streamTypes) &&
                        Objects.equals(subRatings, that.subRatings) &&
                        Objects.equals(subTitle, that.subTitle) &&
                        Objects.equals(timeShiftedLiveRestart, that.timeShiftedLiveRestart) &&
                        Objects.equals(timeZone, that.timeZone) &&
                        Objects.equals(title, that.title) &&
                        Objects.equals(tmsId, that.tmsId) &&
                        Objects.equals(trackingData, that.trackingData) &&
                        Objects.equals(upNextUrl, that.upNextUrl) &&
                        Objects.equals(videoType, that.videoType) &&
                Objects.equals(yoSpaceSDKFailed, that.yoSpaceSDKFailed) &&
                Objects.equals(drmRequired, that.drmRequired) &&
                Objects.equals(drmLicenseUrl, that.drmLicenseUrl) &&
                Objects.equals(gamStreamId, that.gamStreamId) &&
                Objects.equals(isImaStream, that.isImaStream) &&
                Objects.equals(retryAllowed, that.retryAllowed);
    }

    /**
     * Collects values for a new media item and hands them to the long constructor in build().
     * Setters mix two styles: the ones returning Builder can be chained, while those declared void
     * must be called as separate statements on the builder variable.
     */
    public static class Builder {
        @Nullable
        private String cdn;
        @Nullable
        private String contentPlatform;
        @Nullable
        private String customSiteSection;
        /**
         * Set by both builder constructors. It must not be null when the built item is later
         * parcelled or serialized.
         */
        private MediaType mediaType;
        @Nullable
        private String id;
        @Nullable
        private String _id;
        @Nullable
        private List<StreamActor> actors;
        @Nullable
        private Map<String, Object> additionalFields;
        @Nullable
        private Boolean approved;
        private boolean audioOnly;
        @Nullable
        private StreamAutoPlayStill autoPlayStill;
        @Nullable
        private StreamAutoPlayVideo autoPlayVideo;
        @Nullable
        private Date available;
        private long bookmarkSeconds;
        @Nullable
        private String callSign;
        @Nullable
        private String castKeyArtImageUrl;
        @Nullable
        private List<String> categoryTags;
        @Nullable
        private List<StreamChapter> chapters;
        @Nullable
        private String contentAdType;
        private long contentPosition;
        @Nullable
        private String contentRating;
        @Nullable
        private List<String> contentSku;
        @Nullable
        private List<StreamContentSkuResolved> contentSkuResolved;
        private long creditCuePoint;
        @Nullable
        private StreamCurtainRiser curtainRiser;
        @Nullable
        private Date dateCreated;
        @Nullable
        private Date dateModified;
        @Nullable
        private Date datePublished;
        @Nullable
        private String description;
        @Nullable
        private String displayBrand;
        private boolean displaySeasonAndEpisodeCounts;
        @Nullable
        private List<StreamDocumentRelease> documentReleases;
        @Nullable
        private String duration;
        private long durationInSeconds;
        @Nullable
        private Date endDate;
        @Nullable
        private String episodeNumber;
        @Nullable
        private String eventShowType;
        @Nullable
        private List<String> exitEventStreamAssets;
        @Nullable
        private String externalId;
        @Nullable
        private Date expires;
        @Nullable
        private List<StreamFavoritableItem> favoritableItems;
        @Nullable
        private String format;
        @Nullable
        private Integer fullEpisodeCount;
        @Nullable
        private List<String> genres;
        @Nullable
        private String guid;
        @Nullable
        private String headline;
        @Nullable
        private Map<String, StreamImage> images;
        @Nullable
        private Boolean isEntitled;
        private boolean isLiveNow;
        @Nullable
        private Boolean isLiveOnPreferredStation;
        private boolean isLiveRestart;
        @Nullable
        private Boolean isPrimetime;
        private boolean isScrubbingEnabled;
        private boolean isSeriesDetailAvailable;
        private boolean isStale;
        private boolean isRetry;
        @Nullable
        private Boolean isVodAvailable;
        @Nullable
        private byte[] keyArtImageBytes;
        @Nullable
        private String keyArtImageUrl;
        @Nullable
        private String linkPlatformUrl;
        @Nullable
        private String livePlayerScreenUrl;
        @Nullable
        private String mpaaRating;
        @Nullable
        private String mpaaRatingReason;
        @Nullable
        private String name;
        @Nullable
        private String network;
        @Nullable
        private byte[] networkLogoImageBytes;
        @Nullable
        private String networkLogoImageUrl;
        @Nullable
        private String originalAirDate;
        @Nullable
        private String playerScreenUrl;
        @Nullable
        private Integer priority;
        @Nullable
        private String releaseType;
        @Nullable
        private List<StreamReleaseType> releaseTypes;
        @Nullable
        private Integer releaseTypesCount;
        @Nullable
        private String releaseYear;
        private boolean restartEnabled;
        private boolean requiresAuth;
        private boolean requiresAuthLive;
        private boolean requiresMVPDAuth;
        @Nullable
        private String restartId;
        @Nullable
        private String sameAs;
        @Nullable
        private String seasonNumber;
        @Nullable
        private String secondaryTitle;
        @Nullable
        private String seriesName;
        @Nullable
        private String seriesScreenUrl;
        @Nullable
        private String seriesType;
        @Nullable
        private String showCode;
        @Nullable
        private Boolean showNetworkBug;
        @Nullable
        private Boolean showTvRatingOverlay;
        @Nullable
        private String siteSection;
        @Nullable
        private String sportTag;
        @Nullable
        private Date startDate;
        @Nullable
        private String stationID;
        @Nullable
        private List<String> streamTypes;
        @Nullable
        private List<String> subRatings;
        @Nullable
        private String subTitle;
        private boolean timeShiftedLiveRestart;
        @Nullable
        private String timeZone;
        @Nullable
        private String title;
        @Nullable
        private String tmsId;
        @Nullable
        private ParcelableStreamTrackingData trackingData;
        @Nullable
        private String upNextUrl;
        @Nullable
        private String videoType;
        private boolean yoSpaceSDKFailed;
        private boolean drmRequired;
        @Nullable
        String drmLicense;
        private boolean isImaStream;
        @Nullable
        private String gamStreamId;
        private boolean retryAllowed;

        /**
         * Minimal starting point: only media type and id are set. Every other field keeps its Java
         * default of null, false or 0 until a setter changes it.
         */
        public Builder(@NonNull MediaType mediaType, @NonNull String id) {
            this.mediaType = mediaType;
            this.id = id;
        }

        /**
         * Seeds the builder from an existing item so a caller can change a few values and build a
         * new one. References are copied, not their contents, so lists and maps stay shared with
         * the source.
         */
        public Builder(@NonNull StreamMedia stream) {

            this._id = stream.get_Id();
            this.actors = stream.getActors();
            this.additionalFields = stream.getAdditionalFields();
            this.approved = stream.getApproved();
            this.audioOnly = stream.getIsAudioOnly();
            this.autoPlayStill = stream.getAutoPlayStill();
            this.autoPlayVideo = stream.getAutoPlayVideo();
            this.available = stream.getAvailable();
            this.bookmarkSeconds = stream.getBookmarkSeconds();
            this.callSign = stream.getCallSign();
            this.castKeyArtImageUrl = stream.getCastKeyArtImageUrl();
            this.categoryTags = stream.getCategoryTags();
            this.chapters = stream.getChapters();
            this.contentAdType = stream.getContentAdType();
            this.contentPosition = stream.getContentPosition();
            this.contentRating = stream.getContentRating();
            this.contentSku = stream.getContentSku();
            this.contentSkuResolved = stream.getContentSkuResolved();
            this.creditCuePoint = stream.getCreditCuePoint();
            this.curtainRiser = stream.getCurtainRiser();
            this.customSiteSection = stream.getCustomSiteSection();
            this.dateCreated = stream.getDateCreated();
            this.dateModified = stream.getDateModified();
            this.datePublished = stream.getDatePublished();
            this.description = stream.getDescription();
            this.displayBrand = stream.getDisplayBrand();
            this.displaySeasonAndEpisodeCounts = stream.getDisplaySeasonAndEpisodeCounts();
            this.documentReleases = stream.getDocumentReleases();
            this.duration = stream.getDuration();
            // The source reports duration as a nullable Long, and null becomes 0 so the primitive
            // field can hold it. Example: a source with no duration builds an item whose
            // getDurationInSeconds returns 0.
            this.durationInSeconds = stream.getDurationInSeconds() != null ? stream.getDurationInSeconds() : 0L;
            this.endDate = stream.getEndDate();
            this.episodeNumber = stream.getEpisodeNumber();
            this.eventShowType = stream.getEventShowType();
            this.exitEventStreamAssets = stream.getExitEventStreamAssets();
            this.externalId = stream.getExternalId();
            this.expires = stream.getExpires();
            this.favoritableItems = stream.getFavoritableItems();
            this.format = stream.getFormat();
            this.fullEpisodeCount = stream.getFullEpisodeCount();
            this.genres = stream.getGenres();
            this.guid = stream.getGuid();
            this.headline = stream.getHeadline();
            this.id = stream.getId();
            this.images = stream.getImages();
            this.isEntitled = stream.getIsEntitled();
            // Takes isLiveNow() from the source, which on this class returns the same field as
            // getIsLiveNow.
            this.isLiveNow = stream.isLiveNow();
            this.isLiveOnPreferredStation = stream.getIsLiveOnPreferredStation();
            this.isLiveRestart = stream.getIsLiveRestart();
            this.isPrimetime = stream.getIsPrimetime();
            this.isScrubbingEnabled = stream.getIsScrubbingEnabled();
            this.isSeriesDetailAvailable = stream.getIsSeriesDetailAvailable();
            this.isStale = stream.getIsStale();
            this.isRetry = stream.getIsRetry();
            this.isVodAvailable = stream.getIsVodAvailable();
            this.keyArtImageBytes = stream.getKeyArtImageBytes();
            this.keyArtImageUrl = stream.getKeyArtImageUrl();
            this.linkPlatformUrl = stream.getLinkPlatformUrl();
            this.livePlayerScreenUrl = stream.getLivePlayerScreenUrl();
            this.mediaType = stream.getMediaType();
            this.mpaaRating = stream.getMpaaRating();
            this.mpaaRatingReason = stream.getMpaaRatingReason();
            this.name = stream.getName();
            this.network = stream.getNetwork();
            this.networkLogoImageBytes = stream.getNetworkLogoImageBytes();
            this.networkLogoImageUrl = stream.getNetworkLogoImageUrl();
            this.originalAirDate = stream.getOriginalAirDate();
            this.playerScreenUrl = stream.getPlayerScreenUrl();
            this.priority = stream.getPriority();
            this.releaseType = stream.getReleaseType();
            this.releaseTypes = stream.getReleaseTypes();
            this.releaseTypesCount = stream.getReleaseTypesCount();
            this.releaseYear = stream.getReleaseYear();
            this.restartEnabled = stream.getRestartEnabled();
            this.requiresAuth = stream.getRequiresAuth();
            this.requiresAuthLive = stream.getRequiresAuthLive();
            this.requiresMVPDAuth = stream.getRequiresMVPDAuth();
            this.restartId = stream.getRestartId();
            this.sameAs = stream.getSameAs();
            this.seasonNumber = stream.getSeasonNumber();
            this.secondaryTitle = stream.getSecondaryTitle();
            this.seriesName = stream.getSeriesName();
            this.seriesScreenUrl = stream.getSeriesScreenUrl();
            this.seriesType = stream.getSeriesType();
            this.showCode = stream.getShowCode();
            this.showNetworkBug = stream.getShowNetworkBug();
            this.showTvRatingOverlay = stream.getShowTvRatingOverlay();
            this.siteSection = stream.getSiteSection();
            this.sportTag = stream.getSportTag();
            this.startDate = stream.getStartDate();
            this.stationID = stream.getStationID();
            this.streamTypes = stream.getStreamTypes();
            this.subRatings = stream.getSubRatings();
            this.subTitle = stream.getSubTitle();
            this.timeShiftedLiveRestart = stream.getTimeShiftedLiveRestart();
            this.timeZone = stream.getTimeZone();
            this.title = stream.getTitle();
            this.tmsId = stream.getTmsId();
            // The source's tracking data is wrapped in a new ParcelableStreamTrackingData. build()
            // later passes it to the constructor, which takes cdn and content platform from its
            // properties.
            this.trackingData = new ParcelableStreamTrackingData(stream.getTrackingData());
            this.upNextUrl = stream.getUpNextUrl();
            this.videoType = stream.getVideoType();
            this.yoSpaceSDKFailed = stream.getYoSpaceSDKFailed();
            this.drmRequired = stream.getDRMRequired();
            this.drmLicense = stream.getDRMLicense();
            this.isImaStream = stream.isImaStream();
            this.gamStreamId = stream.getGamStreamId();
            this.isImaStream = stream.isImaStream();
            this.retryAllowed = stream.getRetryAllowed();
        }

        /**
         * Passes the collected values positionally. Their order must follow the constructor's
         * parameter list exactly, and many neighbouring parameters share a type such as String,
         * List or boolean, so a swapped pair still compiles and silently moves values between
         * fields.
         */
        @NonNull
        public ParcelableStreamMedia build() {

            return new ParcelableStreamMedia(
                    this._id,
                    this.actors,
                    this.additionalFields,
                    this.approved,
                    this.audioOnly,
                    this.autoPlayStill,
                    this.autoPlayVideo,
                    this.available,
                    this.bookmarkSeconds,
                    this.callSign,
                    this.castKeyArtImageUrl,
                    this.categoryTags,
                    this.chapters,
                    this.contentAdType,
                    this.contentPosition,
                    this.contentRating,
                    this.contentSku,
                    this.contentSkuResolved,
                    this.creditCuePoint,
                    this.curtainRiser,
                    this.customSiteSection,
                    this.dateCreated,
                    this.dateModified,
                    this.datePublished,
                    this.description,
                    this.displayBrand,
                    this.displaySeasonAndEpisodeCounts,
                    this.documentReleases,
                    this.duration,
                    this.durationInSeconds,
                    this.endDate,
                    this.episodeNumber,
                    this.eventShowType,
                    this.exitEventStreamAssets,
                    this.externalId,
                    this.expires,
                    this.favoritableItems,
                    this.format,
                    this.fullEpisodeCount,
                    this.genres,
                    this.guid,
                    this.headline,
                    this.id,
                    this.images,
                    this.isEntitled,
                    this.isLiveNow,
                    this.isLiveOnPreferredStation,
                    this.isLiveRestart,
                    this.isPrimetime,
                    this.isScrubbingEnabled,
                    this.isSeriesDetailAvailable,
                    this.isStale,
                    this.isRetry,
                    this.isVodAvailable,
                    this.keyArtImageBytes,
                    this.keyArtImageUrl,
                    this.linkPlatformUrl,
                    this.livePlayerScreenUrl,
                    this.mediaType,
                    this.mpaaRating,
                    this.mpaaRatingReason,
                    this.name,
                    this.network,
                    this.networkLogoImageBytes,
                    this.networkLogoImageUrl,
                    this.originalAirDate,
                    this.playerScreenUrl,
                    this.priority,
                    this.releaseType,
                    this.releaseTypes,
                    this.releaseTypesCount,
                    this.releaseYear,
                    this.restartEnabled,
                    this.requiresAuth,
                    this.requiresAuthLive,
                    this.requiresMVPDAuth,
                    this.restartId,
                    this.sameAs,
                    this.seasonNumber,
                    this.secondaryTitle,
                    this.seriesName,
                    this.seriesScreenUrl,
                    this.seriesType,
                    this.showCode,
                    this.showNetworkBug,
                    this.showTvRatingOverlay,
                    this.siteSection,
                    this.sportTag,
                    this.startDate,
                    this.stationID,
                    this.streamTypes,
                    this.subRatings,
                    this.subTitle,
                    this.timeShiftedLiveRestart,
                    this.timeZone,
                    this.title,
                    this.tmsId,
                    this.trackingData,
                    this.upNextUrl,
                    this.videoType,
                    this.gamStreamId,
                    this.isImaStream,
                    this.retryAllowed
            );
        }

        /**
         * Returns void, unlike most setters here, so it cannot be chained.
         */
        public void set_id(@Nullable String _id) {
            this._id = _id;
        }


        /**
         * @param actors {@link List<StreamActor>} of actors
         */
        @NonNull
        public Builder setActors(@Nullable List<StreamActor> actors) {
            this.actors = actors;
            return this;
        }

        /**
         * @param additionalFields {@link Map<String, Object>} of additional fields
         */
        @NonNull
        public Builder setAdditionalFields(@Nullable Map<String, Object> additionalFields) {
            this.additionalFields = additionalFields;
            return this;
        }

        /**
         * @param approved true if video should be played
         */
        public void setApproved(@Nullable Boolean approved) {
            this.approved = approved;
        }

        /**
         * @param autoPlayStill autoPlayStill object with default url
         */
        public void setAutoPlayStill(@Nullable StreamAutoPlayStill autoPlayStill) {
            this.autoPlayStill = autoPlayStill;
        }

        /**
         * @param autoPlayVideo autoPlayVideo object with paths to autoplay video
         */
        public void setAutoPlayVideo(@Nullable StreamAutoPlayVideo autoPlayVideo) {
            this.autoPlayVideo = autoPlayVideo;
        }

        /**
         * @param available Date the episode became available
         */
        public void setAvailable(@Nullable Date available) {
            this.available = available;
        }

        /**
         * @param bookmarkSeconds number of seconds the video bookmark is for
         */
        @NonNull
        public Builder setBookmarkSeconds(long bookmarkSeconds) {
            this.bookmarkSeconds = bookmarkSeconds;
            return this;
        }

        /**
         * @param callSign callSign
         */
        @NonNull
        public Builder setCallSign(@Nullable String callSign) {
            this.callSign = callSign;
            return this;
        }

        /**
         * @param castKeyArtImageUrl url to cast promo image.
         */
        @NonNull
        public Builder setCastKeyArtImageUrl(@Nullable String castKeyArtImageUrl) {
            this.castKeyArtImageUrl = castKeyArtImageUrl;
            return this;
        }

        /**
         * @param categoryTags {@link List<String>} of category tags
         */
        public void setCategoryTags(@Nullable List<String> categoryTags) {
            this.categoryTags = categoryTags;
        }

        /**
         * @param cdn cdn
         */
        @NonNull
        public Builder setCdn(@Nullable String cdn) {
            this.cdn = cdn;
            return this;
        }

        /**
         * @param chapters {@link List<StreamChapter>} of {@link StreamChapter}
         */
        public void setChapters(@Nullable List<StreamChapter> chapters) {
            this.chapters = chapters;
        }

        /**
         * @param contentAdType content ad type
         */
        @NonNull
        public Builder setContentAdType(@Nullable String contentAdType) {
            this.contentAdType = contentAdType;
            return this;
        }

        /**
         * @param contentPlatform contentPlatform
         */
        @NonNull
        public Builder setContentPlatform(@Nullable String contentPlatform) {
            this.contentPlatform = contentPlatform;
            return this;
        }

        /**
         * @param contentPosition content position
         */
        @NonNull
        public Builder setContentPosition(long contentPosition) {
            this.contentPosition = contentPosition;
            return this;
        }

        /**
         * @param contentRating contentRating
         */
        @NonNull
        public Builder setContentRating(@Nullable String contentRating) {
            this.contentRating = contentRating;
            return this;
        }

        /**
         * @param contentSku contentSku
         */
        public void setContentSku(@Nullable List<String> contentSku) {
            this.contentSku = contentSku;
        }

        /**
         * @param contentSkuResolved contentSkuResolved
         */
        public void setContentSkuResolved(@Nullable List<StreamContentSkuResolved> contentSkuResolved) {
            this.contentSkuResolved = contentSkuResolved;
        }

        /**
         * @param creditCuePoint position of credit slates, if available
         */
        @NonNull
        public Builder setCreditCuePoint(long creditCuePoint) {
            this.creditCuePoint = creditCuePoint;
            return this;
        }

        /**
         * @param curtainRiser {@link StreamCurtainRiser} object whose network logo image url
         *                     and key art image url are also copied into the builder
         */
        @NonNull
        public Builder setCurtainRiser(@Nullable StreamCurtainRiser curtainRiser) {
            // A non-null curtain riser also overwrites the network logo and key art URLs. Calling
            // setNetworkLogoImageUrl or setKeyArtImageUrl earlier is undone, while calling them
            // afterwards wins. A null curtain riser leaves both URLs as they were.
            if (curtainRiser != null) {
                this.networkLogoImageUrl = curtainRiser.getNetworkLogoImageUrl();
                this.keyArtImageUrl = curtainRiser.getKeyArtImageUrl();
            }
            this.curtainRiser = curtainRiser;
            return this;
        }

        /**
         * @param customSiteSection custom site section, ignored when empty
         */
        @NonNull
        public Builder setCustomSiteSection(@Nullable String customSiteSection) {
            // Only an exact empty string is ignored, keeping the previous value; null differs from
            // "" and so clears the field. Example: setCustomSiteSection("news") followed by
            // setCustomSiteSection("") still leaves "news".
            if (!Objects.equals(customSiteSection, "")) {
                this.customSiteSection = customSiteSection;
            }
            return this;
        }

        /**
         * @param dateCreated Date item was created
         */
        public void setDateCreated(@Nullable Date dateCreated) {
            this.dateCreated = dateCreated;
        }

        /**
         * @param dateModified Date item was modified
         */
        public void setDateModified(@Nullable Date dateModified) {
            this.dateModified = dateModified;
        }

        /**
         * @param datePublished Date item was published
         */
        public void setDatePublished(@Nullable Date datePublished) {
            this.datePublished = datePublished;
        }

        /**
         * @param description description
         */
        @NonNull
        public Builder setDescription(@Nullable String description) {
            this.description = description;
            return this;
        }

        /**
         * @param displayBrand displayBrand
         */
        public void setDisplayBrand(@Nullable String displayBrand) {
            this.displayBrand = displayBrand;
        }

        /**
         * @param displaySeasonAndEpisodeCounts true if series and season amounts should be displayed
         */
        @NonNull
        public Builder setDisplaySeasonAndEpisodeCounts(boolean displaySeasonAndEpisodeCounts) {
            this.displaySeasonAndEpisodeCounts = displaySeasonAndEpisodeCounts;
            return this;
        }

        /**
         * @param documentReleases {@link List<StreamDocumentRelease>} of document releases
         */
        @NonNull
        public Builder setDocumentReleases(@Nullable List<StreamDocumentRelease> documentReleases) {
            this.documentReleases = documentReleases;
            return this;
        }

        /**
         * @param duration duration
         */
        public void setDuration(@Nullable String duration) {
            this.duration = duration;
        }

        /**
         * @param durationInSeconds duration represented in seconds
         */
        @NonNull
        public Builder setDurationInSeconds(long durationInSeconds) {
            // Takes a primitive, so unlike the item's setter it cannot receive null.
            this.durationInSeconds = durationInSeconds;
            return this;
        }

        /**
         * @param endDate endDate
         */
        @NonNull
        public Builder setEndDate(@Nullable Date endDate) {
            this.endDate = endDate;
            return this;
        }

        /**
         * @param episodeNumber episodeNumber
         */
        @NonNull
        public Builder setEpisodeNumber(@Nullable String episodeNumber) {
            this.episodeNumber = episodeNumber;
            return this;
        }

        /**
         * @param eventShowType eventShowType
         */
        @NonNull
        public Builder setEventShowType(@Nullable String eventShowType) {
            this.eventShowType = eventShowType;
            return this;
        }

        /**
         * @param exitEventStreamAssets {@link List<String>} of exit event stream assets
         */
        @NonNull
        public Builder setExitEventStreamAssets(@Nullable List<String> exitEventStreamAssets) {
            this.exitEventStreamAssets = exitEventStreamAssets;
            return this;
        }

        /**
         * @param expires Date item expires
         */
        public void setExpires(@Nullable Date expires) {
            this.expires = expires;
        }

        /**
         * @param favoritableItems {@link List<StreamFavoritableItem>} of {@link StreamFavoritableItem}
         */
        public void setFavoritableItems(@Nullable List<StreamFavoritableItem> favoritableItems) {
            this.favoritableItems = favoritableItems;
        }

        /**
         * @param format Name of format
         */
        public void setFormat(@Nullable String format) {
            this.format = format;
        }

        /**
         * @param fullEpisodeCount number of full episodes
         */
        public void setFullEpisodeCount(@Nullable Integer fullEpisodeCount) {
            this.fullEpisodeCount = fullEpisodeCount;
        }

        /**
         * @param genres {@link List<String>} of genre tags
         */
        @NonNull
        public Builder setGenres(@Nullable List<String> genres) {
            this.genres = genres;
            return this;
        }

        /**
         * @param guid guid
         */
        public void setGuid(@Nullable String guid) {
            this.guid = guid;
        }

        /**
         * @param headline Video metadata headline.
         */
        public void setHeadline(@Nullable String headline) {
            this.headline = headline;
        }

        /**
         * @param id id
         */
        @NonNull
        public Builder setId(@Nullable String id) {
            this.id = id;
            return this;
        }

        /**
         * @param images {@link Map<String, StreamImage>} of images
         */
        @NonNull
        public Builder setImages(@Nullable Map<String, StreamImage> images) {
            this.images = images;
            return this;
        }

        /**
         * @param isEntitled boolean or null
         */
        public void setIsEntitled(@Nullable Boolean isEntitled) {
            this.isEntitled = isEntitled;
        }

        /**
         * @param isSeriesDetailAvailable true if seriesdetail api is available
         */
        @NonNull
        public Builder setIsSeriesDetailAvailable(boolean isSeriesDetailAvailable) {
            this.isSeriesDetailAvailable = isSeriesDetailAvailable;
            return this;
        }

        /**
         * @param audioOnly is metadata audio only
         */
        @NonNull
        public Builder setIsAudioOnly(boolean audioOnly) {
            // Fills audioOnly, which the item exposes through getIsAudioOnly.
            this.audioOnly = audioOnly;
            return this;
        }


        /**
         * @param isLiveNow true if media item is live and streaming right now
         */
        @NonNull
        public Builder setIsLiveNow(boolean isLiveNow) {

            this.isLiveNow = isLiveNow;
            return this;
        }

        /**
         * @param isLiveOnPreferredStation true if media item is live on the preferred station
         */
        public void setIsLiveOnPreferredStation(@Nullable Boolean isLiveOnPreferredStation) {
            this.isLiveOnPreferredStation = isLiveOnPreferredStation;
        }

        /**
         * @param isLiveRestart is this a live restart
         */
        public void setIsLiveRestart(boolean isLiveRestart) {
            this.isLiveRestart = isLiveRestart;
        }

        /**
         * @param isPrimetime isPrimetime
         */
        public void setIsPrimetime(@Nullable Boolean isPrimetime) {
            this.isPrimetime = isPrimetime;
        }

        /**
         * @param isScrubbingEnabled isScrubbingEnabled
         */
        @NonNull
        public Builder setIsScrubbingEnabled(boolean isScrubbingEnabled) {
            this.isScrubbingEnabled = isScrubbingEnabled;
            return this;
        }

        /**
         * @param isStale metadata has gone stale
         */
        @NonNull
        public Builder setIsStale(boolean isStale) {
            this.isStale = isStale;
            return this;
        }


        /**
         * @param isRetry metadata has gone stale and is a retry
         */
        @NonNull
        public Builder setIsRetry(boolean isRetry) {
            this.isRetry = isRetry;
            return this;
        }

        /**
         * @param isVodAvailable isVodAvailable boolean or null
         */
        public void setIsVodAvailable(@Nullable Boolean isVodAvailable) {
            this.isVodAvailable = isVodAvailable;
        }

        /**
         * @param keyArtImageBytes keyArtImageBytes
         */
        @NonNull
        public Builder setKeyArtImageBytes(@Nullable byte[] keyArtImageBytes) {
            this.keyArtImageBytes = keyArtImageBytes;
            return this;
        }

        /**
         * @param keyArtImageUrl keyArtImageUrl
         */
        @NonNull
        public Builder setKeyArtImageUrl(@Nullable String keyArtImageUrl) {
            this.keyArtImageUrl = keyArtImageUrl;
            return this;
        }

        /**
         * @param linkPlatformUrl linkPlatformUrl
         */
        @NonNull
        public Builder setLinkPlatformUrl(@Nullable String linkPlatformUrl) {
            this.linkPlatformUrl = linkPlatformUrl;
            return this;
        }

        /**
         * @param livePlayerScreenUrl livePlayerScreenUrl if it exists
         */
        @NonNull
        public Builder setLivePlayerScreenUrl(@Nullable String livePlayerScreenUrl) {
            this.livePlayerScreenUrl = livePlayerScreenUrl;
            return this;
        }

        /**
         * @param mediaType mediaType
         */
        @NonNull
        public Builder setMediaType(@NonNull MediaType mediaType) {
            // Both serializers call getValue on this, so it must not be null once the built item
            // is parcelled or serialized.
            this.mediaType = mediaType;
            return this;
        }

        /**
         * @param mpaaRating mpaaRating
         */
        @NonNull
        public Builder setMpaaRating(@Nullable String mpaaRating) {
            this.mpaaRating = mpaaRating;
            return this;
        }

        /**
         * @param mpaaRatingReason mpaaRatingReason
         */
        @NonNull
        public Builder setMpaaRatingReason(@Nullable String mpaaRatingReason) {
            this.mpaaRatingReason = mpaaRatingReason;
            return this;
        }

        /**
         * @param name name
         */
        @NonNull
        public Builder setName(@Nullable String name) {
            this.name = name;
            return this;
        }

        /**
         * @param network network
         */
        @NonNull
        public Builder setNetwork(@Nullable String network) {
            this.network = network;
            return this;
        }

        /**
         * @param networkLogoImageBytes networkLogoImageBytes
         */
        @NonNull
        public Builder setNetworkLogoImageBytes(@Nullable byte[] networkLogoImageBytes) {
            this.networkLogoImageBytes = networkLogoImageBytes;
            return this;
        }

        /**
         * @param networkLogoImageUrl networkLogoImageUrl
         */
        @NonNull
        public Builder setNetworkLogoImageUrl(@Nullable String networkLogoImageUrl) {
            this.networkLogoImageUrl = networkLogoImageUrl;
            return this;
        }

        /**
         * @param originalAirDate originalAirDate
         */
        @NonNull
        public Builder setOriginalAirDate(@Nullable String originalAirDate) {
            this.originalAirDate = originalAirDate;
            return this;
        }

        /**
         * @param playerScreenUrl playerScreenUrl
         */
        @NonNull
        public Builder setPlayerScreenUrl(@Nullable String playerScreenUrl) {
            this.playerScreenUrl = playerScreenUrl;
            return this;
        }

        /**
         * @param priority Priority of the content
         */
        public void setPriority(@Nullable Integer priority) {
            this.priority = priority;
        }

        /**
         * @param releaseType release type
         */
        @NonNull
        public Builder setReleaseType(@Nullable String releaseType) {
            this.releaseType = releaseType;
            return this;
        }

        /**
         * @param releaseTypes List of release types
         */
        public void setReleaseTypes(@Nullable List<StreamReleaseType> releaseTypes) {
            this.releaseTypes = releaseTypes;
        }

        /**
         * @param releaseTypesCount Count of release types
         */
        public void setReleaseTypesCount(@Nullable Integer releaseTypesCount) {
            this.releaseTypesCount = releaseTypesCount;
        }

        /**
         * @param releaseYear release year
         */
        @NonNull
        public Builder setReleaseYear(@Nullable String releaseYear) {
            this.releaseYear = releaseYear;
            return this;
        }

        /**
         * @param restartEnabled is restart enabled
         */
        @NonNull
        public Builder setRestartEnabled(boolean restartEnabled) {
            this.restartEnabled = restartEnabled;
            return this;
        }

        /**
         * @param requiresAuth does media item require auth
         */
        @NonNull
        public Builder setRequiresAuth(boolean requiresAuth) {
            this.requiresAuth = requiresAuth;
            return this;
        }

        /**
         * @param requiresAuthLive does media item require auth for live
         */
        @NonNull
        public Builder setRequiresAuthLive(boolean requiresAuthLive) {
            this.requiresAuthLive = requiresAuthLive;
            return this;
        }

        /**
         * @param requiresMVPDAuth does media item require MVPD auth
         */
        @NonNull
        public Builder setRequiresMVPDAuth(boolean requiresMVPDAuth) {
            this.requiresMVPDAuth = requiresMVPDAuth;
            return this;
        }

        /**
         * @param restartId restartId
         */
        @NonNull
        public Builder setRestartId(@Nullable String restartId) {
            this.restartId = restartId;
            return this;
        }

        /**
         * @param sameAs sameAs
         */
        public void setSameAs(@Nullable String sameAs) {
            this.sameAs = sameAs;
        }

        /**
         * @param seasonNumber seasonNumber
         */
        @NonNull
        public Builder setSeasonNumber(@Nullable String seasonNumber) {
            this.seasonNumber = seasonNumber;
            return this;
        }

        /**
         * @param secondaryTitle secondary title
         */
        @NonNull
        public Builder setSecondaryTitle(@Nullable String secondaryTitle) {
            this.secondaryTitle = secondaryTitle;
            return this;
        }

        /**
         * @param seriesName series name
         */
        @NonNull
        public Builder setSeriesName(@Nullable String seriesName) {
            this.seriesName = seriesName;
            return this;
        }

        /**
         * @param seriesScreenUrl seriesScreenUrl
         */
        @NonNull
        public Builder setSeriesScreenUrl(@Nullable String seriesScreenUrl) {
            this.seriesScreenUrl = seriesScreenUrl;
            return this;
        }

        /**
         * @param seriesType series type
         */
        @NonNull
        public Builder setSeriesType(@Nullable String seriesType) {
            this.seriesType = seriesType;
            return this;
        }

        /**
         * @param showCode showCode
         */
        @NonNull
        public Builder setShowCode(@Nullable String showCode) {
            this.showCode = showCode;
            return this;
        }

        /**
         * @param showNetworkBug showNetworkBug
         */
        public void setShowNetworkBug(@Nullable Boolean showNetworkBug) {
            this.showNetworkBug = showNetworkBug;
        }

        /**
         * @param showTvRatingOverlay true if the rating overlay should be shown
         */
        public void setShowTvRatingOverlay(@Nullable Boolean showTvRatingOverlay) {
            this.showTvRatingOverlay = showTvRatingOverlay;
        }

        /**
         * @param siteSection siteSection
         */
        public void setSiteSection(@Nullable String siteSection) {
            this.siteSection = siteSection;
        }

        /**
         * @param sportTag sportTag
         */
        @NonNull
        public Builder setSportTag(@Nullable String sportTag) {
            this.sportTag = sportTag;
            return this;
        }

        /**
         * @param startDate startDate
         */
        @NonNull
        public Builder setStartDate(@Nullable Date startDate) {
            this.startDate = startDate;
            return this;
        }

        /**
         * @param stationID station id
         */
        @NonNull
        public Builder setStationID(@Nullable String stationID) {
            this.stationID = stationID;
            return this;
        }

        /**
         * @param streamTypes streamTypes
         */
        public void setStreamTypes(@Nullable List<String> streamTypes) {
            this.streamTypes = streamTypes;
        }

        /**
         * @param subRatings content advisements
         */
        @NonNull
        public Builder setSubRatings(@Nullable List<String> subRatings) {
            this.subRatings = subRatings;
            return this;
        }

        /**
         * @param subTitle subTitle
         */
        @NonNull
        public Builder setSubTitle(@Nullable String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        /**
         * @param timeShiftedLiveRestart is the live restart time shifted
         */
        @NonNull
        public Builder setTimeShiftedLiveRestart(boolean timeShiftedLiveRestart) {
            this.timeShiftedLiveRestart = timeShiftedLiveRestart;
            return this;
        }

        /**
         * @param timeZone time zone
         */
        public void setTimeZone(@Nullable String timeZone) {
            this.timeZone = timeZone;
        }

        /**
         * @param title title
         */
        @NonNull
        public Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        /**
         * @param tmsId tmsId
         */
        @NonNull
        public Builder setTmsId(@Nullable String tmsId) {
            this.tmsId = tmsId;
            return this;
        }

        /**
         * @param trackingData trackingData
         */
        @NonNull
        public Builder setTrackingData(@Nullable StreamTrackingData trackingData) {
            // Wraps the argument in a new ParcelableStreamTrackingData. build() then takes cdn and
            // content platform from its properties, so changing tracking data also changes those
            // two values.
            this.trackingData = new ParcelableStreamTrackingData(trackingData);
            return this;
        }

        /**
         * @param upNextUrl upNextUrl
         */
        @NonNull
        public Builder setUpNextUrl(@Nullable String upNextUrl) {
            this.upNextUrl = upNextUrl;
            return this;
        }

        /**
         * @param videoType videoType
         */
        @NonNull
        public Builder setVideoType(@Nullable String videoType) {
            this.videoType = videoType;
            return this;
        }

        public Builder setGamStreamId(@Nullable String gamStreamId) {
            this.gamStreamId = gamStreamId;
            return this;
        }

        public Builder setIsImaStream(boolean isImaStream) {
            this.isImaStream = isImaStream;
            return this;
        }

        /**
         * The media item has no setter for retryAllowed, so it has to be chosen here before
         * build().
         */
        public Builder setRetryAllowed(boolean retryAllowed) {
            this.retryAllowed = retryAllowed;
            return this;
        }
    }
}
