/*
 * Holds a named video list with an id, a sort order, a list of video type strings and a Panels of
 * entries, parceled after AbstractItem's fields. The copy constructor and both copy methods make
 * shallow copies that share every reference except the replaced items, so the original keeps its
 * own panels.
 */
package com.privoza.delta.network.model.shared.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.privoza.delta.network.model.shared.Panels;
import com.privoza.delta.network.model.shared.ScreenPanel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VideoListItem extends AbstractItem {

    public static final Parcelable.Creator<VideoListItem> CREATOR = new Parcelable.Creator<VideoListItem>() {
        @Override
        public VideoListItem createFromParcel(Parcel in) {
            return new VideoListItem(in);
        }

        @Override
        public VideoListItem[] newArray(int size) {
            return new VideoListItem[size];
        }
    };
    String id;
    String name;
    String sortOrder;
    List<String> videoTypes;
    Panels items;

    public VideoListItem() {
        super();
    }

    /**
     * Delegates to this.items.copy, so this item's items must be non-null even though getItems is
     * nullable; a null items field throws a NullPointerException here.
     */
    public VideoListItem copy(List<ScreenPanel> items) {
        VideoListItem another = new VideoListItem(this);
        another.items = this.items.copy(items);
        return another;
    }

    /**
     * Uses the given Panels reference as is, including null, without copying it.
     */
    public VideoListItem copy(Panels items) {
        VideoListItem another = new VideoListItem(this);
        another.items = items;
        return another;
    }

    /**
     * Shallow copy: videoTypes and items are shared with another. From the base class, only refId
     * and refType are carried over.
     */
    public VideoListItem(VideoListItem another) {
        super();
        this.setRefId(another.getRefId());
        this.setRefType(another.getRefType());
        this.id = another.id;
        this.name = another.name;
        this.sortOrder = another.sortOrder;
        this.videoTypes = another.videoTypes;
        this.items = another.items;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; a null videoTypes or items
     * comes back as null.
     */
    protected VideoListItem(Parcel in) {
        super(in);
        id = in.readString();
        name = in.readString();
        sortOrder = in.readString();
        videoTypes = in.createStringArrayList();
        items = in.readParcelable(Panels.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    @Nullable
    public List<String> getVideoTypes() {
        return videoTypes;
    }

    @Nullable
    public Panels getItems() {
        return items;
    }

    @NotNull
    @Override
    public String toString() {
        return "VideoList{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", sortOrder='" + sortOrder + '\'' +
                ", videoTypes=" + videoTypes +
                ", items=" + items +
                "} " + super.toString();
    }

    /**
     * The field order must match the Parcel constructor exactly, after the base-class fields are
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(sortOrder);
        dest.writeStringList(videoTypes);
        dest.writeParcelable(items, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
