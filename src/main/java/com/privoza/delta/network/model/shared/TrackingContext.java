/*
 * Holds an IP address, a time zone and a string-to-string location map, and moves them across an
 * Android Parcel. The map is written as a count followed by key/value string pairs. The parcel
 * constructor reads the same sequence back, so the two methods must keep their order in step.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class TrackingContext implements Parcelable {
    String ip;
    String timeZone;
    /**
     * May be null. A null or an empty map is written with a count of zero and is read back as
     * null.
     */
    Map<String, String> location;

    public TrackingContext() {}

    public String getIp() {
        return ip;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public Map<String, String> getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "TrackingContext{" +
                "ip='" + ip + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", location=" + location +
                '}';
    }

    /* Parcelable boilerplate code */

    public static final Parcelable.Creator<TrackingContext> CREATOR = new Parcelable.Creator<TrackingContext>() {
        public TrackingContext createFromParcel(Parcel in) {
            return new TrackingContext(in);
        }

        public TrackingContext[] newArray(int size) {
            return new TrackingContext[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ip);
        dest.writeString(this.timeZone);
        // A count of zero stands for both a null and an empty map. For example, a map with 2
        // entries writes 2, then key1, value1, key2, value2.
        int size = location != null ? location.size() : 0;
        dest.writeInt(size);
        if (location != null && size > 0) {
            for (Map.Entry<String, String> entry: location.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them: ip, timeZone, the count, then
     * that many key/value pairs.
     */
    protected TrackingContext(Parcel in) {
        this.ip = in.readString();
        this.timeZone = in.readString();
        int size = in.readInt();
        // With a count of zero the map is never created, so location stays null after the round
        // trip.
        if (size > 0) {
            // The map is sized to the count read from the parcel. A repeated key would overwrite
            // the earlier entry.
            location = new HashMap<String, String>(size);
            for (int i = 0; i < size; i++) {
                String key = in.readString();
                String value = in.readString();
                location.put(key, value);
            }
        }
    }
}
