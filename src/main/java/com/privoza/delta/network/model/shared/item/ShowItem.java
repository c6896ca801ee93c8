/*
 * Holds one show entry, which may be a series, movie, special or series collection. Gson parses it
 * from API JSON using the SerializedName keys, and Android passes it between components as a
 * Parcelable. The Parcel constructor reads the base-class fields first and then every field
 * declared here, in exactly the order writeToParcel writes them, so the two methods must change
 * together. The copy constructor and the three copy overloads make shallow copies: lists and
 * nested objects are shared with the source, and only the fields a copy method sets are replaced.
 * The remaining methods are getters plus a few derived views, such as type checks on seriesType,
 * favorites conversion, the entitlement check and the thumbnail lookup.
 */
package com.privoza.delta.network.model.shared.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.privoza.delta.network.adapter.ItemImagesAdapterKt;
import com.privoza.delta.network.model.shared.AutoPlay;
import com.privoza.delta.network.model.shared.Colors;
import com.privoza.delta.network.model.shared.Items;
import com.privoza.delta.network.model.shared.Person;
import com.privoza.delta.network.model.shared.RequiredEntitlements;
import com.privoza.delta.network.model.shared.TrackingData;
import com.privoza.delta.profile.inject.FavoriteItemDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ShowItem extends AdsFreeItem implements ThumbnailHolderItem {
    /**
     * The public type constants below are compared against seriesType by isSeries, isMovie and
     * isSpecial; any other value, including null, makes all three return false.
     */
    public static final String DETAIL_TYPE_SERIES = "series";
    public static final String DETAIL_TYPE_MOVIE = "movie";
    public static final String DETAIL_TYPE_SPECIAL = "special";
    /**
     * Private because only isSeriesCollection reads it.
     */
    private static final String DETAIL_TYPE_SERIES_COLLECTION = "seriesCollection";

    /**
     * Possible values of showcaseOrder; this class never compares against them itself and only
     * returns the raw string from getShowcaseOrder.
     */
    public static final String LATEST_SHOWCASE_ORDER = "latest";
    public static final String PERSONALIZED_SHOWCASE_ORDER = "personalized";

    /**
     * Android calls this to rebuild instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ShowItem> CREATOR = new Parcelable.Creator<ShowItem>() {
        @Override
        public ShowItem createFromParcel(Parcel in) {
            return new ShowItem(in);
        }

        @Override
        public ShowItem[] newArray(int size) {
            return new ShowItem[size];
        }
    };
    /**
     * A single shared instance built by the no-arg constructor, so showSeasonEpisodeMetaData is
     * true and images is a fresh Images; because it is shared, calling a setter such as
     * setPercentWatched on it changes what every holder of EMPTY sees.
     */
    public static ShowItem EMPTY = new ShowItem();
    private boolean watched;
    private int percentWatched;
    /**
     * Gson fills this from either "latestFullEpisodeDate" or "latestMovieDate", so for movies it
     * holds the latest movie date.
     */
    @SerializedName(value = "latestFullEpisodeDate", alternate = "latestMovieDate")
    private Date latestFullEpisodeDate;
    private String name;
    @SerializedName("durationInSeconds")
    private double durationInSeconds; // Decimal duration served up from API in seconds
    @SerializedName("bookmarkSeconds")
    private long bookmarkSeconds;
    private String showCode;
    private String guid;
    private List<String> contentSKU;
    private List<String> contentFlags;
    private String description;
    private int releaseYear;
    String network;
    private String networkLogo;
    private String longDescription;
    private TrackingData trackingData;
    String id;
    private String url;
    private int seasonCount;
    private com.privoza.delta.network.model.shared.Season currentSeason;
    private String sortName;
    private String tuneIn;
    private Colors colors;
    private String seriesType;
    private String mpaaRating;
    @SerializedName("movieCount")
    private int movieCount;
    @SerializedName("oldestEpisode")
    private VideoItem oldestEpisode;
    /**
     * Filled from "latestEpisode" or "latestMovie", so for a movie entry this is the latest movie
     * rather than an episode.
     */
    @SerializedName(value = "latestEpisode", alternate = "latestMovie")
    private VideoItem latest;
    private Items previewVideo;
    private String relativeUrl;
    // Defaults to true so the counts are shown when the value is missing.
    @SerializedName("displaySeasonAndEpisodeCounts")
    private boolean showSeasonEpisodeMetaData = true;
    /**
     * Uses the same alternate-key scheme as latest, so it can hold a movie id.
     */
    @SerializedName(value = "latestEpisodeId", alternate = "latestMovieId")
    private String latestEpisodeId;
    private List<String> genres;
    private AutoPlay autoPlayStill;
    private AutoPlay autoPlayVideo;
    private int videoCount;
    private int fullEpisodeCount;
    private int clipCount;
    private List<Person> actors;
    private List<Person> authors;
    private List<Person> directors;
    private List<Person> producers;
    private String screenUrl;
    @Nullable
    Images images = new Images();
    private Map<String, String> customIds;
    private Date dateCreated;
    private Date dateModified;
    @SerializedName(value = "favoritableItems")
    private List<FavoritableItem> favoritableItems;
    @Nullable
    private String imageSet;
    private String showcaseOrder;
    private RequiredEntitlements requiredEntitlements;
    @Nullable
    private String alternativeHeadline;

    /**
     * Used for EMPTY and by Gson, which then sets the fields by reflection.
     */
    public ShowItem() {
        super();
    }

    /**
     * The reads must stay in the same order and use the same types as writeToParcel; inserting,
     * removing or reordering one line on only one side shifts every later field and corrupts the
     * object. Nullable lists come back as null through the create*ArrayList calls when null was
     * written.
     */
    protected ShowItem(Parcel in) {
        super(in);
        autoPlayStill = in.readParcelable(AutoPlay.class.getClassLoader());
        autoPlayVideo = in.readParcelable(AutoPlay.class.getClassLoader());
        screenUrl = in.readString();
        url = in.readString();
        relativeUrl = in.readString();
        showCode = in.readString();
        name = in.readString();
        sortName = in.readString();
        description = in.readString();
        longDescription = in.readString();
        genres = in.createStringArrayList();
        guid = in.readString();
        network = in.readString();
        fullEpisodeCount = in.readInt();
        movieCount = in.readInt();
        latestEpisodeId = in.readString();
        latest = in.readParcelable(VideoItem.class.getClassLoader());
        clipCount = in.readInt();
        videoCount = in.readInt();
        images = in.readParcelable(Images.class.getClassLoader());
        colors = in.readParcelable(Colors.class.getClassLoader());
        favoritableItems = in.createTypedArrayList(FavoritableItem.CREATOR);
        trackingData = in.readParcelable(TrackingData.class.getClassLoader());
        releaseYear = in.readInt();
        mpaaRating = in.readString();
        seriesType = in.readString();
        previewVideo = in.readParcelable(Items.class.getClassLoader());
        actors = in.createTypedArrayList(Person.CREATOR);
        authors = in.createTypedArrayList(Person.CREATOR);
        directors = in.createTypedArrayList(Person.CREATOR);
        producers = in.createTypedArrayList(Person.CREATOR);
        id = in.readString();
        tuneIn = in.readString();
        percentWatched = in.readInt();
        // Booleans travel as a byte, where any non-zero value means true; writeToParcel writes 1
        // or 0.
        watched = in.readByte() != 0;
        networkLogo = in.readString();
        contentSKU = in.createStringArrayList();
        imageSet = in.readString();
        oldestEpisode = in.readParcelable(VideoItem.class.getClassLoader());
        showcaseOrder = in.readString();
        seasonCount = in.readInt();
        currentSeason = in.readParcelable(com.privoza.delta.network.model.shared.Season.class.getClassLoader());
        requiredEntitlements = in.readParcelable(RequiredEntitlements.class.getClassLoader());
        durationInSeconds = in.readDouble();
        bookmarkSeconds = in.readLong();
        showSeasonEpisodeMetaData = in.readByte() != 0;
        alternativeHeadline = in.readString();
        // Dates travel as Serializable, so the value read back is cast to Date, and a written null
        // comes back as null.
        latestFullEpisodeDate = (Date) in.readSerializable();
        customIds = in.readHashMap(String.class.getClassLoader());
        dateCreated = (Date) in.readSerializable();
        dateModified = (Date) in.readSerializable();
        contentFlags = in.createStringArrayList();
    }

    /**
     * Shallow copy of every field declared in this class: genres, customIds, the people lists,
     * images and the other objects are the same references as in another, so mutating one of them
     * affects both items. From the base class, only refId and refType are carried over, through
     * its setters.
     */
    public ShowItem(ShowItem another) {
        super();
        this.setRefId(another.getRefId());
        this.setRefType(another.getRefType());
        this.autoPlayStill = another.autoPlayStill;
        this.autoPlayVideo = another.autoPlayVideo;
        this.screenUrl = another.screenUrl;
        this.url = another.url;
        this.relativeUrl = another.relativeUrl;
        this.showCode = another.showCode;
        this.name = another.name;
        this.sortName = another.sortName;
        this.description = another.description;
        this.longDescription = another.longDescription;
        this.genres = another.genres;
        this.guid = another.guid;
        this.customIds = another.customIds;
        this.dateCreated = another.dateCreated;
        this.dateModified = another.dateModified;
        this.network = another.network;
        this.fullEpisodeCount = another.fullEpisodeCount;
        this.movieCount = another.movieCount;
        this.latestFullEpisodeDate = another.latestFullEpisodeDate;
        this.latestEpisodeId = another.latestEpisodeId;
        this.latest = another.latest;
        this.clipCount = another.clipCount;
        this.videoCount = another.videoCount;
        this.images = another.images;
        this.colors = another.colors;
        this.favoritableItems = another.favoritableItems;
        this.trackingData = another.trackingData;
        this.releaseYear = another.releaseYear;
        this.mpaaRating = another.mpaaRating;
        this.seriesType = another.seriesType;
        this.previewVideo = another.previewVideo;
        this.actors = another.actors;
        this.authors = another.authors;
        this.directors = another.directors;
        this.producers = another.producers;
        this.id = another.id;
        this.tuneIn = another.tuneIn;
        this.percentWatched = another.percentWatched;
        this.watched = another.watched;
        this.networkLogo = another.networkLogo;
        this.contentSKU = another.contentSKU;
        this.imageSet = another.imageSet;
        this.oldestEpisode = another.oldestEpisode;
        this.showcaseOrder = another.showcaseOrder;
        this.seasonCount = another.seasonCount;
        this.currentSeason = another.currentSeason;
        this.requiredEntitlements = another.requiredEntitlements;
        this.alternativeHeadline = another.alternativeHeadline;
        this.durationInSeconds = another.durationInSeconds;
        this.bookmarkSeconds = another.bookmarkSeconds;
        this.contentFlags = another.contentFlags;
        this.showSeasonEpisodeMetaData = another.showSeasonEpisodeMetaData;
    }

    public RequiredEntitlements getRequiredEntitlements() {
        return requiredEntitlements;
    }

    /**
     * A null argument keeps the source's value rather than clearing it. For example,
     * copy(newLatest, null) replaces latest and leaves oldestEpisode as it was on this item.
     */
    public ShowItem copy(VideoItem latest, VideoItem oldestEpisode) {
        ShowItem showCopy = new ShowItem(this);

        if (latest != null) {
            showCopy.latest = latest;
        }
        if (oldestEpisode != null) {
            showCopy.oldestEpisode = oldestEpisode;
        }

        return showCopy;
    }

    /**
     * Plain shallow copy with no fields replaced.
     */
    public ShowItem copy() {
        return new ShowItem(this);
    }

    /**
     * Unlike copy(VideoItem, VideoItem), all three values are assigned as given, so passing null
     * clears that field on the copy.
     */
    public ShowItem copy(String network, String networkLogo, String imageSet) {
        ShowItem showCopy = new ShowItem(this);
        showCopy.imageSet = imageSet;
        showCopy.network = network;
        showCopy.networkLogo = networkLogo;

        return showCopy;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(autoPlayStill, flags);
        dest.writeParcelable(autoPlayVideo, flags);
        dest.writeString(screenUrl);
        dest.writeString(url);
        dest.writeString(relativeUrl);
        dest.writeString(showCode);
        dest.writeString(name);
        dest.writeString(sortName);
        dest.writeString(description);
        dest.writeString(longDescription);
        dest.writeStringList(genres);
        dest.writeString(guid);
        dest.writeString(network);
        dest.writeInt(fullEpisodeCount);
        dest.writeInt(movieCount);
        dest.writeString(latestEpisodeId);
        dest.writeParcelable(latest, flags);
        dest.writeInt(clipCount);
        dest.writeInt(videoCount);
        dest.writeParcelable(images, flags);
        dest.writeParcelable(colors, flags);
        dest.writeTypedList(favoritableItems);
        dest.writeParcelable(trackingData, flags);
        dest.writeInt(releaseYear);
        dest.writeString(mpaaRating);
        dest.writeString(seriesType);
        dest.writeParcelable(previewVideo, flags);
        dest.writeTypedList(actors);
        dest.writeTypedList(authors);
        dest.writeTypedList(directors);
        dest.writeTypedList(producers);
        dest.writeString(id);
        dest.writeString(tuneIn);
        dest.writeInt(percentWatched);
        // Stored as 1 or 0 because Parcel has no plain boolean write in this form.
        dest.writeByte((byte) (watched ? 1 : 0));
        dest.writeString(networkLogo);
        dest.writeStringList(contentSKU);
        dest.writeString(imageSet);
        dest.writeParcelable(oldestEpisode, flags);
        dest.writeString(showcaseOrder);
        dest.writeInt(seasonCount);
        dest.writeParcelable(currentSeason, flags);
        dest.writeParcelable(requiredEntitlements, flags);
        dest.writeDouble(durationInSeconds);
        dest.writeLong(bookmarkSeconds);
        dest.writeByte((byte)(showSeasonEpisodeMetaData ? 1 : 0));
        dest.writeString(alternativeHeadline);
        // The three Date fields and customIds are written as Serializable and as a map; the
        // constructor reads them back in the same order.
        dest.writeSerializable(latestFullEpisodeDate);
        dest.writeMap(customIds);
        dest.writeSerializable(dateCreated);
        dest.writeSerializable(dateModified);
        dest.writeStringList(contentFlags);
    }

    public AutoPlay getAutoPlayStill() {
        return autoPlayStill;
    }

    public AutoPlay getAutoPlayVideo() {
        return autoPlayVideo;
    }

    public String getScreenUrl() {
        return screenUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getRelativeUrl() {
        return relativeUrl;
    }

    public String getShowCode() {
        return showCode;
    }

    public String getName() {
        return name;
    }

    @VisibleForTesting
    public void setName(String name) {
        this.name = name;
    }

    public String getSortName() {
        return sortName;
    }

    public String getDescription() {
        return description;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public List<String> getGenres() {
        return genres;
    }

    public String getGuid() {
        return guid;
    }

    public Map<String, String> getCustomIds() {
        return customIds;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public Date getDateModified() {
        return dateModified;
    }

    public String getNetwork() {
        return network;
    }

    public int getFullEpisodeCount() {
        return fullEpisodeCount;
    }

    public int getMovieCount() {
        return movieCount;
    }

    public int getSeasonCount() {
        return seasonCount;
    }

    @Nullable
    public com.privoza.delta.network.model.shared.Season getCurrentSeason() {
        return currentSeason;
    }

    public Date getLatestFullEpisodeDate() {
        return latestFullEpisodeDate;
    }

    public String getLatestEpisodeId() {
        return latestEpisodeId;
    }

    public int getClipCount() {
        return clipCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    @NonNull
    public Images getImages() {
        // Never returns null: when images is null, a new Images is returned on each call and not
        // stored, so changes made to that returned object are lost.
        return images != null ? images : new Images();
    }

    public Colors getColors() {
        return colors;
    }

    @Nullable
    public List<FavoritableItem> getFavoritableItems() {
        return favoritableItems;
    }

    @VisibleForTesting
    public void setFavoritableItems(List<FavoritableItem> favoritableItems) {
        this.favoritableItems = favoritableItems;
    }

    /**
     * Builds a new list on every call. A null favoritableItems gives an empty list, and items
     * whose toFavoriteItem() returns null are skipped. toFavoriteItem() runs twice for each kept
     * item, and the second result is the one added. Example: for [a, b, c], where b converts to
     * null, the result is [a', c'].
     */
    public List<FavoriteItemDto> getConvertedFavoriteItemsList() {
        List<FavoriteItemDto> convertedFavoritesList;
        convertedFavoritesList = new ArrayList<>();
        if (favoritableItems != null) {
            for (FavoritableItem item : favoritableItems) {
                if (item.toFavoriteItem() != null) {
                    convertedFavoritesList.add(item.toFavoriteItem());
                }
            }
        }
        return convertedFavoritesList;
    }

    public TrackingData getTrackingData() {
        return trackingData;
    }

    public int getReleaseYear() {
        return releaseYear;
    }

    @Nullable
    public String getMpaaRating() {
        return mpaaRating;
    }

    @Nullable
    public Items getPreviewVideo() {
        return previewVideo;
    }

    public List<Person> getActors() {
        return actors;
    }

    public List<Person> getAuthors() {
        return authors;
    }

    public List<Person> getDirectors() {
        return directors;
    }

    public List<Person> getProducers() {
        return producers;
    }

    public String getId() {
        return id;
    }

    @VisibleForTesting
    public void setId(String id) {
        this.id = id;
    }

    public String getTuneIn() {
        return tuneIn;
    }

    public String getSeriesType() {
        return seriesType;
    }

    @Nullable
    public VideoItem getLatest() {
        return latest;
    }

    public VideoItem getOldestEpisode() {
        return oldestEpisode;
    }

    public int getPercentWatched() {
        return percentWatched;
    }

    /**
     * Stores the value as given, with no range check.
     */
    public void setPercentWatched(int percentWatched) {
        this.percentWatched = percentWatched;
    }

    public boolean isWatched() {
        return watched;
    }

    /**
     * Calling equals on the constant makes a null seriesType return false instead of throwing; the
     * same holds for the three checks below.
     */
    public boolean isMovie() {
        return DETAIL_TYPE_MOVIE.equals(seriesType);
    }

    public boolean isSpecial() {
        return DETAIL_TYPE_SPECIAL.equals(seriesType);
    }

    public boolean isSeries() {
        return DETAIL_TYPE_SERIES.equals(seriesType);
    }

    public boolean isSeriesCollection() {
        return DETAIL_TYPE_SERIES_COLLECTION.equals(seriesType);
    }

    @Override
    public String getNetworkLogo() {
        return networkLogo;
    }

    @Override
    public void setNetworkLogo(String networkLogo) {
        this.networkLogo = networkLogo;
    }

    @Override
    public List<String> getContentSKU() {
        return contentSKU;
    }

    public List<String> getContentFlags() {
        return contentFlags;
    }

    @Nullable
    public String getImageSet() {
        return imageSet;
    }

    public void setImageSet(String imageSet) {
        this.imageSet = imageSet;
    }

    @Override
    @Nullable
    public String getRawThumbnail() {
        // Delegates to the image adapter and returns its show image, which may be null.
        return ItemImagesAdapterKt.getItemImages(this).getShowImage();
    }

    public double getDurationInSeconds() {
        return durationInSeconds;
    }

    public long getBookmarkSeconds() {
        return bookmarkSeconds;
    }

    @Nullable
    public String getShowcaseOrder() {
        return showcaseOrder;
    }

    /**
     * True unless the JSON explicitly set displaySeasonAndEpisodeCounts to false or the parceled
     * flag was 0.
     */
    public boolean displaySeasonAndEpisodeCounts() {
        return showSeasonEpisodeMetaData;
    }

    /**
     * True when there are no entitlements, no vod entitlement, or an empty vod entitlement; any
     * non-empty vod value makes it false.
     */
    public boolean isUserAuthEntitled() {
        return requiredEntitlements == null || requiredEntitlements.getVod() == null || requiredEntitlements.getVod().isEmpty();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Nullable
    public String getAlternativeHeadline() {
        return alternativeHeadline;
    }

    @NotNull
    @Override
    public String toString() {
        // Prints most fields plus the base-class string, but omits some, such as movieCount,
        // seasonCount, networkLogo, oldestEpisode and contentFlags. Long descriptions are printed
        // in full.
        return "ShowItem{" +
                "screenUrl='" + screenUrl + '\'' +
                ", url='" + url + '\'' +
                ", relativeUrl='" + relativeUrl + '\'' +
                ", showCode='" + showCode + '\'' +
                ", name='" + name + '\'' +
                ", sortName='" + sortName + '\'' +
                ", description='" + description + '\'' +
                ", longDescription='" + longDescription + '\'' +
                ", genres=" + genres +
                ", guid='" + guid + '\'' +
                ", customIds=" + customIds +
                ", dateCreated=" + dateCreated +
                ", dateModified=" + dateModified +
                ", network='" + network + '\'' +
                ", fullEpisodeCount=" + fullEpisodeCount +
                ", latestFullEpisodeDate=" + latestFullEpisodeDate +
                ", latestEpisodeId='" + latestEpisodeId + '\'' +
                ", clipCount=" + clipCount +
                ", videoCount=" + videoCount +
                ", images=" + images +
                ", colors=" + colors +
                ", latestEpisode=" + latest +
                ", favoritable items=" + favoritableItems +
                ", trackingData=" + trackingData +
                ", releaseYear=" + releaseYear +
                ", mpaaRating=" + mpaaRating +
                ", seriesType=" + seriesType +
                ", previewVideo=" + previewVideo +
                ", actors=" + actors +
                ", authors=" + authors +
                ", durationInSeconds=" + durationInSeconds +
                ", bookmarkSeconds=" + bookmarkSeconds +
                ", directors=" + directors +
                ", producers=" + producers +
                ", id='" + id + '\'' +
                ", tuneIn='" + tuneIn + '\'' +
                ", percentWatched='" + percentWatched + '\'' +
                ", watched='" + watched + '\'' +
                ", autoPlayStill='" + autoPlayStill + '\'' +
                ", autoPlayVideo='" + autoPlayVideo + '\'' +
                ", imageSet='" + imageSet + '\'' +
                ", showcaseOrder='" + showcaseOrder + '\'' +
                ", requiredEntitlements='" + requiredEntitlements + '\'' +
                ", displaySeasonEpisodeCounts=" + showSeasonEpisodeMetaData +
                "} " + super.toString();
    }
}
