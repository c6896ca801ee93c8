/*
 * Models one search-result entry whose fields Gson fills from JSON keys named by @SerializedName,
 * with getters, setters and a few derived reads such as the badge text and original air date.
 * Deserialization goes through the nested MemberConverter, which first edits the raw JSON object
 * and then hands that same tree to its own Gson instance to fill the fields reflectively. When a
 * primitive displayBrand is present, the converter writes a networkLogo property. That property
 * gets an image from ImagesHelper if the network passes a comma-separated whitelist read from a
 * feature flag, and an empty string otherwise.
 */
package com.privoza.delta.network.model.search;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureReaderExtensionsKt;
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader;
import com.privoza.delta.network.NetworkManagerImpl;
import com.privoza.delta.network.adapter.ImagesHelper;
import com.privoza.delta.network.model.shared.AutoPlay;
import com.privoza.delta.network.model.shared.OldestEpisode;
import com.privoza.delta.network.model.shared.PaginationView;
import com.privoza.delta.network.model.shared.Person;
import com.privoza.delta.network.model.shared.item.AdsFreeItem;
import com.privoza.delta.network.model.shared.item.FavoritableItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Several accessors override AdsFreeItem, so code holding the parent type reads the SKU list and
 * network logo from these fields.
 */
public class Member extends AdsFreeItem {

    /**
     * SimpleDateFormat pattern: four-digit year, month, day, a literal T, 24-hour time with
     * milliseconds, then a quoted Z. Because the Z is quoted it is matched as plain text rather
     * than read as a zone offset, so a formatter built from this pattern applies its own time
     * zone.
     */
    public static final String MEMBER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Member has a no-argument constructor, which Gson uses, so these null initializers survive
     * when the JSON omits the key. The lists then stay null rather than empty, and callers must
     * null-check them.
     */
    @Expose
    @SerializedName("_overrides")
    private List<String> overrideList = null;
    @Expose
    @SerializedName("_published")
    private Published published;
    @Expose
    @SerializedName("_versions")
    private Versions versions;
    @Expose
    @SerializedName("actorList")
    private List<Person> actorList = null;
    @Expose
    @SerializedName("authorList")
    private List<Person> authorList = null;
    /**
     * Primitive flags such as this one read as false when the key is absent.
     */
    @Expose
    @SerializedName("approved")
    private boolean approved;
    @Expose
    @SerializedName("autoPlayStill")
    private AutoPlay autoPlayStill;
    @Expose
    @SerializedName("autoPlayVideo")
    private AutoPlay autoPlayVideo;
    @Expose
    @SerializedName("available")
    private String available;
    @Expose
    @SerializedName("clipCount")
    private int clipCount;
    @Expose
    @SerializedName("colorList")
    private Colors colorList;
    @Expose
    @SerializedName("contentAdType")
    private String contentAdType;
    @Expose
    @SerializedName("contentFlags")
    private List<String> contentFlags;
    @Expose
    @SerializedName("contentRating")
    private String contentRating;
    @Expose
    @SerializedName("contentSKU")
    private List<String> contentSKU;
    @Expose
    @SerializedName("dateModified")
    private String dateModified;
    @Expose
    @SerializedName("datePublished")
    private String datePublished;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * The element type is Object, so Gson fills it with untyped values: maps for JSON objects,
     * Double for numbers, String and Boolean.
     */
    @Expose
    @SerializedName("directorList")
    private List<Object> directorList = null;
    @Expose
    @SerializedName("fullEpisodeCount")
    private int fullEpisodeCount;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Stays null when the key is missing or JSON null; getImages hides that from callers.
     */
    @Expose
    @SerializedName("images")
    @Nullable
    private Images images;
    @Expose
    @SerializedName("isFavorite")
    private boolean isFavorite;
    /**
     * Package-private with no setter, so only Gson or code in this package fills it.
     */
    @Expose
    @SerializedName("favoritableItems")
    List<FavoritableItem> favoritableItems = null;
    @Expose
    @SerializedName("isFullEpisode")
    private boolean isFullEpisode;
    @Expose
    @SerializedName("isPartOf")
    private IsPartOf isPartOf;
    @Expose
    @SerializedName("latestClipDate")
    private String latestClipDate;
    @Expose
    @SerializedName("latestEpisodeId")
    private String latestEpisodeId;
    @Expose
    @SerializedName("latestFullEpisodeDate")
    private String latestFullEpisodeDate;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("network")
    private String network;
    String networkLogo;
    @Expose
    @SerializedName("nextTuneIn")
    private String nextTuneIn;
    @Expose
    @SerializedName("playerScreenUrl")
    private String playerScreenUrl;
    @Expose
    @SerializedName("previewVideo")
    private PreviewVideo previewVideo;
    @Expose
    @SerializedName("producerList")
    private List<Person> producerList = null;
    @Expose
    @SerializedName("relativeUrl")
    private String relativeUrl;
    @Expose
    @SerializedName("releaseYear")
    private int releaseYear;
    @Expose
    @SerializedName("requiresAuth")
    private boolean requiresAuth;
    @Expose
    @SerializedName("screenUrl")
    private String screenUrl;

    @Expose
    @SerializedName("livePlayerScreenUrl")
    private String livePlayerScreenUrl;

    @Expose
    @SerializedName("requiresAuthLive")
    private boolean requiresAuthLive;

    @Expose
    @SerializedName("seriesName")
    private String seriesName;
    @Expose
    @SerializedName("seriesScreenUrl")
    private String seriesScreenUrl;
    @Expose
    @SerializedName("seriesType")
    private String seriesType;
    @Expose
    @SerializedName("showCode")
    private String showCode;
    @Expose
    @SerializedName("sortName")
    private String sortName;
    /**
     * Like directorList, this holds untyped Gson values.
     */
    @Expose
    @SerializedName("subRatings")
    private List<Object> subRatings = null;
    @Expose
    @SerializedName("tuneIn")
    private String tuneIn;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("videoCount")
    private int videoCount;
    @Expose
    @SerializedName("videoRelease")
    private VideoRelease videoRelease;
    @Expose
    @SerializedName("videoType")
    private String videoType;
    /**
     * Read and written through getUID and setUID.
     */
    @Expose
    @SerializedName("uID")
    private String uID;
    @Expose
    @SerializedName("watched")
    private boolean watched;
    @Expose
    @SerializedName("isVodAvailable")
    private boolean isVodAvailable;
    /**
     * The JSON key carries a leading underscore; this field is read through isIsCustom.
     */
    @Expose
    @SerializedName("_isCustom")
    private boolean isCustom;
    @Expose
    @SerializedName("detailUrl")
    @Nullable
    private String detailUrl;
    /**
     * Parsed by the DateAdapter that the converter registers for Date; null when the key is absent
     * or JSON null.
     */
    @Expose
    @SerializedName("startDate")
    @Nullable
    private Date startDate;
    @Expose
    @SerializedName("endDate")
    @Nullable
    private Date endDate;
    @Expose
    @SerializedName("oldestEpisode")
    @Nullable
    private OldestEpisode oldestEpisode;
    @Expose
    @SerializedName("categoryType")
    @Nullable
    private String categoryType;
    /**
     * Stays 0 when the JSON lacks the key, because Gson builds the object through the no-argument
     * constructor.
     */
    @Expose
    @SerializedName("durationInSeconds")
    private int durationInSeconds = 0;

    public int getDurationInSeconds() {
        return durationInSeconds;
    }

    public String getLivePlayerScreenUrl() {
        return livePlayerScreenUrl;
    }

    public boolean isRequiresAuthLive() {
        return requiresAuthLive;
    }

    public List<String> getOverrideList() {
        return overrideList;
    }

    public void setOverrideList(List<String> overrideList) {
        this.overrideList = overrideList;
    }

    public Published getPublished() {
        return published;
    }

    public void setPublished(Published published) {
        this.published = published;
    }

    public Versions getVersions() {
        return versions;
    }

    public void setVersions(Versions versions) {
        this.versions = versions;
    }

    public List<Person> getActorList() {
        return actorList;
    }

    public void setActorList(List<Person> actorList) {
        this.actorList = actorList;
    }

    public List<Person> getAuthorList() {
        return authorList;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public void setAuthorList(List<Person> authorList) {
        this.authorList = authorList;
    }

    public AutoPlay getAutoPlayStill() {
        return autoPlayStill;
    }

    public void setAutoPlayStill(AutoPlay autoPlayStill) {
        this.autoPlayStill = autoPlayStill;
    }

    public AutoPlay getAutoPlayVideo() {
        return autoPlayVideo;
    }

    public void setAutoPlayVideo(AutoPlay autoPlayVideo) {
        this.autoPlayVideo = autoPlayVideo;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public int getClipCount() {
        return clipCount;
    }

    public void setClipCount(int clipCount) {
        this.clipCount = clipCount;
    }

    public Colors getColorList() {
        return colorList;
    }

    public void setColorList(Colors colorList) {
        this.colorList = colorList;
    }

    public String getContentAdType() {
        return contentAdType;
    }

    public void setContentAdType(String contentAdType) {
        this.contentAdType = contentAdType;
    }

    public String getContentRating() {
        return contentRating;
    }

    public void setContentRating(String contentRating) {
        this.contentRating = contentRating;
    }

    public String getDateModified() {
        return dateModified;
    }

    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    public String getDatePublished() {
        return datePublished;
    }

    public void setDatePublished(String datePublished) {
        this.datePublished = datePublished;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Object> getDirectorList() {
        return directorList;
    }

    public void setDirectorList(List<Object> directorList) {
        this.directorList = directorList;
    }

    public int getFullEpisodeCount() {
        return fullEpisodeCount;
    }

    public void setFullEpisodeCount(int fullEpisodeCount) {
        this.fullEpisodeCount = fullEpisodeCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets only the id, leaving every other field at its default; PAGINATION_PLACEHOLDER is built
     * this way.
     */
    public Member(String id) {
        this.id = id;
    }

    /**
     * Gson creates instances through this constructor, which is why the field initializers above
     * apply to parsed objects.
     */
    public Member() {}

    @NonNull
    public Images getImages() {
        // Never returns null: a missing or JSON-null images value yields the shared Images.EMPTY
        // instance instead.
        return images != null ? images : Images.EMPTY;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    /**
     * Reports only the isFavorite flag; the favoritableItems list is read separately and may be
     * null.
     */
    public boolean isIsFavorite() {
        return isFavorite;
    }

    @Nullable
    public List<FavoritableItem> getFavoritableItems() {
        return favoritableItems;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean isIsFullEpisode() {
        return isFullEpisode;
    }

    public void setIsFullEpisode(boolean isFullEpisode) {
        this.isFullEpisode = isFullEpisode;
    }

    public IsPartOf getIsPartOf() {
        return isPartOf;
    }

    public void setIsPartOf(IsPartOf isPartOf) {
        this.isPartOf = isPartOf;
    }

    public String getLatestClipDate() {
        return latestClipDate;
    }

    public void setLatestClipDate(String latestClipDate) {
        this.latestClipDate = latestClipDate;
    }

    public String getLatestEpisodeId() {
        return latestEpisodeId;
    }

    public void setLatestEpisodeId(String latestEpisodeId) {
        this.latestEpisodeId = latestEpisodeId;
    }

    public String getLatestFullEpisodeDate() {
        return latestFullEpisodeDate;
    }

    public void setLatestFullEpisodeDate(String latestFullEpisodeDate) {
        this.latestFullEpisodeDate = latestFullEpisodeDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getNextTuneIn() {
        return nextTuneIn;
    }

    public void setNextTuneIn(String nextTuneIn) {
        this.nextTuneIn = nextTuneIn;
    }

    public String getPlayerScreenUrl() {
        return playerScreenUrl;
    }

    public void setPlayerScreenUrl(String playerScreenUrl) {
        this.playerScreenUrl = playerScreenUrl;
    }

    public PreviewVideo getPreviewVideo() {
        return previewVideo;
    }

    public void setPreviewVideo(PreviewVideo previewVideo) {
        this.previewVideo = previewVideo;
    }

    public List<Person> getProducerList() {
        return producerList;
    }

    public void setProducerList(List<Person> producerList) {
        this.producerList = producerList;
    }

    public String getRelativeUrl() {
        return relativeUrl;
    }

    public void setRelativeUrl(String relativeUrl) {
        this.relativeUrl = relativeUrl;
    }

    public int getReleaseYear() {
        return releaseYear;
    }

    public void setReleaseYear(int releaseYear) {
        this.releaseYear = releaseYear;
    }

    public boolean isRequiresAuth() {
        return requiresAuth;
    }

    public void setRequiresAuth(boolean requiresAuth) {
        this.requiresAuth = requiresAuth;
    }

    public String getScreenUrl() {
        return screenUrl;
    }

    public void setScreenUrl(String screenUrl) {
        this.screenUrl = screenUrl;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeriesScreenUrl() {
        return seriesScreenUrl;
    }

    public void setSeriesScreenUrl(String seriesScreenUrl) {
        this.seriesScreenUrl = seriesScreenUrl;
    }

    public String getSeriesType() {
        return seriesType;
    }

    public void setSeriesType(String seriesType) {
        this.seriesType = seriesType;
    }

    public String getShowCode() {
        return showCode;
    }

    public void setShowCode(String showCode) {
        this.showCode = showCode;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public List<Object> getSubRatings() {
        return subRatings;
    }

    public void setSubRatings(List<Object> subRatings) {
        this.subRatings = subRatings;
    }

    public String getTuneIn() {
        return tuneIn;
    }

    public void setTuneIn(String tuneIn) {
        this.tuneIn = tuneIn;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public VideoRelease getVideoRelease() {
        return videoRelease;
    }

    public void setVideoRelease(VideoRelease videoRelease) {
        this.videoRelease = videoRelease;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getUID() {
        return uID;
    }

    public void setUID(String uID) {
        this.uID = uID;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    public boolean isIsCustom() {
        return isCustom;
    }

    public void setIsCustom(boolean custom) {
        isCustom = custom;
    }

    /**
     * No setter exists; returns the list as parsed, possibly null.
     */
    @Override
    public List<String> getContentSKU() {
        return contentSKU;
    }

    /**
     * Lets callers replace the value the converter computed during parsing.
     */
    @Override
    public void setNetworkLogo(String networkLogo) {
        this.networkLogo = networkLogo;
    }

    @Override
    public String getNetworkLogo() {
        return networkLogo;
    }

    @Nullable
    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(@Nullable String detailUrl) {
        this.detailUrl = detailUrl;
    }

    @Nullable
    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(@Nullable String categoryType) {
        this.categoryType = categoryType;
    }

    @Nullable
    public Date getStartDate() {
        return startDate;
    }

    @Nullable
    public Date getEndDate() {
        return endDate;
    }

    public boolean isVodAvailable() {
        return isVodAvailable;
    }

    @Nullable
    public String getBadgeText() {
        // Takes the first content flag. For flags ["NEW","HD"] it returns "NEW"; a null or empty
        // list gives null.
        return getContentFlags() != null && !getContentFlags().isEmpty() ? getContentFlags().get(0) : null;
    }

    public List<String> getContentFlags() {
        return contentFlags;
    }

    @Nullable
    public String getOriginalAirDate() {
        // Returns null when the JSON had no oldestEpisode; otherwise it delegates to that object.
        if (oldestEpisode != null) {
            return oldestEpisode.getOriginalAirDate();
        }
        return null;
    }

    /**
     * A shared, mutable, non-final instance whose id is PaginationView.PAGINATION_ID. A setter
     * called on it changes it for every holder.
     */
    public static Member PAGINATION_PLACEHOLDER = new Member(PaginationView.PAGINATION_ID);
    /**
     * A shared instance with every field at its default, including a null id.
     */
    public static Member EMPTY = new Member();

    /**
     * Gson deserializer for Member that injects a computed networkLogo into the raw JSON before
     * reflective binding.
     */
    public static class MemberConverter implements JsonDeserializer<Member> {

        /**
         * Built once per converter. It has no adapter for Member, so fromJson binds Member by
         * reflection instead of calling back into this converter, which keeps deserialize from
         * recursing into itself.
         */
        private Gson gson;
        private ImagesHelper imagesHelper;

        private static final String DISPLAY_BRAND = "displayBrand";
        private static final String NETWORK = "network";
        private static final String NETWORK_LOGO = "networkLogo";

        public MemberConverter(AutoPlay.AutoPlayConverter autoPlayConverter,
                               NetworkManagerImpl.StringListConverter stringListConverter,
                               com.privoza.delta.network.model.shared.item.Images.ImagesConverter imagesConverter,
                               NetworkManagerImpl.DateAdapter dateAdapter, ImagesHelper imagesHelper) {

            this.imagesHelper = imagesHelper;
            // Registers the custom handlers for AutoPlay, string lists, images and dates, so
            // nested values parse the same way they do through the converters passed in.
            gson = new GsonBuilder()
                    .registerTypeAdapter(AutoPlay.class, autoPlayConverter)
                    .registerTypeAdapter(NetworkManagerImpl.STRING_LIST_TYPE, stringListConverter)
                    .registerTypeAdapter(com.privoza.delta.network.model.shared.item.Images.class, imagesConverter)
                    .registerTypeAdapter(Date.class, dateAdapter)
                    .create();
        }

        @Override
        public Member deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {

            // Gson's getAsJsonObject throws IllegalStateException when the element is not an
            // object, for example an array or JSON null.
            JsonObject asJsonObject = json.getAsJsonObject();
            // Without a usable displayBrand the JSON is left untouched, so networkLogo comes from
            // the JSON if present and otherwise stays null.
            if (hasValidDisplayBrand(asJsonObject)) {
                // A missing or JSON null network becomes the empty string. A network value that is
                // an object makes getAsString throw.
                String network = asJsonObject.has(NETWORK) && !asJsonObject.get(NETWORK).isJsonNull()
                        ? asJsonObject.get(NETWORK).getAsString() : "";
                // Example: with whitelist "abc,xyz", a network of "xyz" gets the brand image,
                // while "other" or a missing network gets "".
                if (enableNetworkLogo(network)) {
                    // addProperty mutates the caller's JsonObject in place and replaces any
                    // networkLogo already there. The edit must come before fromJson because
                    // fromJson reads this same tree. The displayBrand value passed here was
                    // already checked as a primitive.
                    asJsonObject.addProperty(NETWORK_LOGO,
                            imagesHelper.getNetworkImage(asJsonObject.get(DISPLAY_BRAND).getAsString()));
                } else {
                    // Writes an empty string rather than leaving the key out, so a networkLogo
                    // value sent by the server is overwritten for networks that are not
                    // whitelisted.
                    asJsonObject.addProperty(NETWORK_LOGO, "");
                }
            }

            // Ignores typeOfT and context; the private Gson does the binding with its own
            // adapters.
            return gson.fromJson(json, Member.class);
        }

        // An empty whitelist allows the logo for every network
        private boolean enableNetworkLogo(String network) {
            // Reads the flag on every call, so a changed whitelist takes effect on the next parsed
            // member.
            String whiteList = FeatureReaderExtensionsKt.currentStringFeatureFlag(StaticFeatureFlagReader.reader,
                    FeatureFlagKey.NETWORK_LOGO_WHITELIST);
            if (TextUtils.isEmpty(whiteList)) {
                return true;
            } else {
                // Splits on bare commas with no trimming, and matching is exact and
                // case-sensitive. With "abc, xyz" the second entry is " xyz", so a network of
                // "xyz" does not match.
                String[] whiteListSplit = whiteList.split(",");
                // Duplicate entries collapse in the set and make no difference to the result.
                HashSet<String> set = new HashSet<>(Arrays.asList(whiteListSplit));
                return set.contains(network);
            }
        }

        /**
         * JSON null, arrays and objects fail the primitive check. Numbers and booleans pass and
         * are used as their text when looking up the image.
         */
        private boolean hasValidDisplayBrand(JsonObject asJsonObject) {
            return asJsonObject.has(DISPLAY_BRAND)
                    && asJsonObject.get(DISPLAY_BRAND).isJsonPrimitive()
                    && asJsonObject.get(DISPLAY_BRAND).getAsString() != null;
        }
    }
}
