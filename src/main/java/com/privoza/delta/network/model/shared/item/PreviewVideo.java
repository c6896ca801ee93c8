/*
 * A preview video item that carries only the base item fields. The base class does all the
 * parcelling, and this class's own CREATOR makes the result come back as a PreviewVideo.
 */
package com.privoza.delta.network.model.shared.item;

import android.os.Parcel;
import android.os.Parcelable;

public class PreviewVideo extends AbstractItem {

    public PreviewVideo() {
    }

    protected PreviewVideo(Parcel in) {
        // Reads nothing beyond the base fields, so the parcel holds exactly what the base writer
        // produced.
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the parcel constructor, which reads the base item fields
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<PreviewVideo> CREATOR = new Parcelable.Creator<PreviewVideo>() {
        @Override
        public PreviewVideo createFromParcel(Parcel source) {
            return new PreviewVideo(source);
        }

        @Override
        public PreviewVideo[] newArray(int size) {
            return new PreviewVideo[size];
        }
    };
}
