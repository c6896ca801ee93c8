/*
 * Pairs tracking properties with a TrackingContext and parcels both as nested Parcelables,
 * properties first. The static helper gives callers a recommendation id without null checks on
 * each link of the chain.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class TrackingData implements Parcelable {
    TrackingProperties properties;
    TrackingContext context;

    public TrackingData() {}

    @Nullable
    public TrackingProperties getProperties() {
        return properties;
    }

    @Nullable
    public TrackingContext getContext() {
        return context;
    }

    /**
     * Returns the recommendation id only when the data, its properties and the id are all
     * non-null, and otherwise the empty string. For example, a TrackingData whose properties are
     * null yields an empty string.
     */
    public static String getRecommendedIdForVideo(@Nullable TrackingData trackingData) {
        String recommendedId = "";
        if (trackingData != null && trackingData.getProperties() != null && trackingData.getProperties().getRecommendationId() != null) {
            recommendedId = trackingData.getProperties().getRecommendationId();
        }
        return recommendedId;
    }

    @Override
    public String toString() {
        return "TrackingData{" +
                "properties=" + properties +
                ", context=" + context +
                '}';
    }

    /* Parcelable boilerplate code */

    public static final Creator<TrackingData> CREATOR = new Creator<TrackingData>() {
        public TrackingData createFromParcel(Parcel in) {
            return new TrackingData(in);
        }

        public TrackingData[] newArray(int size) {
            return new TrackingData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object is written with its class name, so a null field is recorded and read
        // back as null.
        dest.writeParcelable(this.properties, flags);
        dest.writeParcelable(this.context, flags);
    }

    /**
     * Reads properties and then context, matching the write order. Each read uses its own class
     * loader to find the matching CREATOR.
     */
    protected TrackingData(Parcel in) {
        this.properties = in.readParcelable(TrackingProperties.class.getClassLoader());
        this.context = in.readParcelable(TrackingContext.class.getClassLoader());
    }
}
