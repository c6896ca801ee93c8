/*
 * Models one season of a series. Gson fills the fields from JSON, the getters expose them, and the
 * parcel constructor and writeToParcel move the season between Android components. The parcel
 * layout is the AdsFreeItem base fields followed by this class's fields in one fixed order that
 * both methods must share. The thumbnail is the season image that ItemImagesAdapterKt derives from
 * this item, and getImages never returns null.
 */
package com.privoza.delta.network.model.shared.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privoza.delta.network.adapter.ItemImagesAdapterKt;
import com.privoza.delta.network.model.shared.AutoPlay;
import com.privoza.delta.network.model.shared.Panels;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SeasonItem extends AdsFreeItem implements Season, ThumbnailHolderItem {
    @SerializedName("@brand")
    String refBrand;
    AutoPlay autoPlayStill;
    AutoPlay autoPlayVideo;
    Panels episodes;
    int fullEpisodeCount;
    String headline;
    String id;
    /**
     * Null when the JSON carried no images. Read it through getImages to avoid null checks.
     */
    @Nullable
    Images images;
    String name;
    String network;
    int numberOfEpisodes;
    PreviewVideo previewVideo;
    int seasonNumber;
    String seriesName;
    String showCode;
    Date startDate;
    List<String> contentSKU;
    String networkLogo;

    public String getRefBrand() {
        return refBrand;
    }

    public AutoPlay getAutoPlayStill() {
        return autoPlayStill;
    }

    public AutoPlay getAutoPlayVideo() {
        return autoPlayVideo;
    }

    public Panels getEpisodes() {
        return episodes;
    }

    public int getFullEpisodeCount() {
        return fullEpisodeCount;
    }

    public String getHeadline() {
        return headline;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns a fresh Images when the field is missing, so changes made to that returned object
     * are not kept in this item.
     */
    @NonNull
    public Images getImages() {
        return images != null ? images : new Images();
    }

    public String getName() {
        return name;
    }

    public String getNetwork() {
        return network;
    }

    public int getNumberOfEpisodes() {
        return numberOfEpisodes;
    }

    public PreviewVideo getPreviewVideo() {
        return previewVideo;
    }

    @Override
    public int getSeasonNumber() {
        return seasonNumber;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getShowCode() {
        return showCode;
    }

    public Date getStartDate() {
        return startDate;
    }

    @Override
    public List<String> getContentSKU() {
        return contentSKU;
    }

    @Override
    public String getNetworkLogo() {
        return networkLogo;
    }

    /**
     * The only setter in this class. It replaces the logo URL, which is the last value parcelled.
     */
    @Override
    public void setNetworkLogo(String networkUrl) {
        networkLogo = networkUrl;
    }

    @NotNull
    @Override
    public String toString() {
        return "Season{" +
                "refBrand='" + refBrand + '\'' +
                ", autoPlayStill='" + autoPlayStill + '\'' +
                ", autoPlayVideo='" + autoPlayVideo + '\'' +
                ", episodes=" + episodes +
                ", fullEpisodeCount=" + fullEpisodeCount +
                ", headline=" + headline +
                ", id='" + id + '\'' +
                ", images=" + images +
                ", name='" + name + '\'' +
                ", network='" + network + '\'' +
                ", numberOfEpisodes=" + numberOfEpisodes +
                ", previewVideo=" + previewVideo +
                ", seasonNumber=" + seasonNumber +
                ", seriesName='" + seriesName + '\'' +
                ", showCode='" + showCode + '\'' +
                ", startDate=" + startDate +
                ", contentSKU=" + contentSKU + "" +
                "} " + super.toString();
    }

    /**
     * Asks ItemImagesAdapterKt to collect this item's images and returns the season image from
     * them, which may be null.
     */
    @Override
    @Nullable
    public String getRawThumbnail() {
        return ItemImagesAdapterKt.getItemImages(this).getSeasonImage();
    }

    public SeasonItem() {}

    /**
     * Reads the base fields first, then each field in exactly the order writeToParcel writes them.
     * Swapping two reads of the same type would put values into the wrong fields, and a type
     * mismatch would misalign every later read.
     */
    protected SeasonItem(Parcel in) {
        super(in);
        this.refBrand = in.readString();
        this.autoPlayStill = in.readParcelable(AutoPlay.class.getClassLoader());
        this.autoPlayVideo = in.readParcelable(AutoPlay.class.getClassLoader());
        this.episodes = in.readParcelable(Panels.class.getClassLoader());
        this.fullEpisodeCount = in.readInt();
        this.headline = in.readString();
        this.id = in.readString();
        // A null images field was written as a null marker, so it reads back as null and getImages
        // covers it.
        this.images = in.readParcelable(Images.class.getClassLoader());
        this.name = in.readString();
        this.network = in.readString();
        this.numberOfEpisodes = in.readInt();
        this.seasonNumber = in.readInt();
        this.seriesName = in.readString();
        this.showCode = in.readString();
        // A null SKU list is written as a length of -1 and comes back as null, not as an empty
        // list.
        this.contentSKU = in.createStringArrayList();
        this.networkLogo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first because the constructor's super(in) consumes those bytes
        // before any field of this class.
        super.writeToParcel(dest, flags);
        dest.writeString(this.refBrand);
        dest.writeParcelable(this.autoPlayStill, flags);
        dest.writeParcelable(this.autoPlayVideo, flags);
        dest.writeParcelable(this.episodes, flags);
        dest.writeInt(this.fullEpisodeCount);
        dest.writeString(this.headline);
        dest.writeString(this.id);
        dest.writeParcelable(this.images, flags);
        dest.writeString(this.name);
        dest.writeString(this.network);
        dest.writeInt(this.numberOfEpisodes);
        dest.writeInt(this.seasonNumber);
        dest.writeString(this.seriesName);
        dest.writeString(this.showCode);
        dest.writeStringList(this.contentSKU);
        dest.writeString(this.networkLogo);
    }

    /**
     * Parcel readers use this to rebuild a SeasonItem and to size arrays of it.
     */
    public static final Parcelable.Creator<SeasonItem> CREATOR = new Parcelable.Creator<SeasonItem>() {
        @Override
        public SeasonItem createFromParcel(Parcel source) {
            return new SeasonItem(source);
        }

        @Override
        public SeasonItem[] newArray(int size) {
            return new SeasonItem[size];
        }
    };
}
