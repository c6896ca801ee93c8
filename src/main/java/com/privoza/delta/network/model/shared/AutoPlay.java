/*
 * Holds up to three autoplay URLs, one each for portrait handset, portrait tablet and landscape,
 * and picks one from an orientation and a device type. Instances come from the nested Gson
 * converter or from a Parcel, which writes and reads the three strings in a fixed order. The
 * converter accepts a bare URL, an empty object or an object of keyed {"url": ...} entries.
 * newBuilder copies the values into an AutoPlayBuilder so a caller can fill gaps and build a new
 * instance. equals and hashCode both cover all three URLs.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;

public class AutoPlay implements Parcelable
{
    /**
     * These codes are plain ints. The IntDef annotations below limit what callers may pass only at
     * compile time, not at run time.
     */
    public static final int DEVICE_TYPE_TABLET = 0;
    public static final int DEVICE_TYPE_HANDSET = 1;
    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_LANDSCAPE = 1;

    @IntDef({ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation{}

    @IntDef({DEVICE_TYPE_TABLET, DEVICE_TYPE_HANDSET})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceType{}

    /**
     * The fields are package-private so the nested converter can assign them directly. Any of them
     * stays null when its source did not supply it.
     */
    String portraitHandset;
    String portraitTablet;
    String landscape;

    /**
     * Leaves all three URLs null. The converter starts from this state and fills only what the
     * JSON provides.
     */
    public AutoPlay()
    {
        //empty
    }

    public AutoPlay(String portraitHandset, String portraitTablet, String landscape)
    {
        this.portraitHandset = portraitHandset;
        this.portraitTablet = portraitTablet;
        this.landscape = landscape;
    }

    /**
     * Reads handset, tablet, then landscape, the same order writeToParcel writes them. Changing
     * one order without the other would swap URLs between slots.
     */
    protected AutoPlay(Parcel in)
    {
        portraitHandset = in.readString();
        portraitTablet = in.readString();
        landscape = in.readString();
    }

    /**
     * Landscape takes priority, so landscape returns the landscape URL on both device types. In
     * portrait, every value other than DEVICE_TYPE_HANDSET falls through to the tablet URL,
     * including out-of-range ints. For example, getUrl(0, 1) returns portraitHandset and getUrl(0,
     * 5) returns portraitTablet. The result may be null.
     */
    public String getUrl(@Orientation int orientation, @DeviceType int deviceType)
    {
        if(orientation == ORIENTATION_LANDSCAPE)
        {
            return landscape;
        }

        if(deviceType == DEVICE_TYPE_HANDSET)
        {
            return portraitHandset;
        }

        return portraitTablet;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The order must stay in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(portraitHandset);
        dest.writeString(portraitTablet);
        dest.writeString(landscape);
    }

    /**
     * Uses instanceof, so an instance of a subclass can compare equal. Each of the three URLs must
     * match, and two nulls count as a match.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof AutoPlay)) return false;

        AutoPlay autoPlay = (AutoPlay) o;

        if (portraitHandset != null ? !portraitHandset.equals(autoPlay.portraitHandset) : autoPlay.portraitHandset != null)
            return false;
        if (portraitTablet != null ? !portraitTablet.equals(autoPlay.portraitTablet) : autoPlay.portraitTablet != null)
            return false;
        return landscape != null ? landscape.equals(autoPlay.landscape) : autoPlay.landscape == null;

    }

    /**
     * Folds the three URL hashes with a multiplier of 31, counting null as 0, over the same fields
     * equals compares. This keeps the two methods consistent.
     */
    @Override
    public int hashCode()
    {
        int result = portraitHandset != null ? portraitHandset.hashCode() : 0;
        result = 31 * result + (portraitTablet != null ? portraitTablet.hashCode() : 0);
        result = 31 * result + (landscape != null ? landscape.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "AutoPlay{" +
                "portraitHandset='" + portraitHandset + '\'' +
                ", portraitTablet='" + portraitTablet + '\'' +
                ", landscape='" + landscape + '\'' +
                '}';
    }

    public String getPortraitHandset()
    {
        return portraitHandset;
    }

    public String getPortraitTablet()
    {
        return portraitTablet;
    }

    public String getLandscape()
    {
        return landscape;
    }

    /**
     * Seeds a builder with this instance's current URLs. Building from it yields a new AutoPlay
     * and leaves this one unchanged.
     */
    public AutoPlayBuilder newBuilder()
    {
        return new AutoPlayBuilder()
                .setLandscape(landscape)
                .setPortraitHandset(portraitHandset)
                .setPortraitTablet(portraitTablet);
    }

    /**
     * Parcelable requires this; it delegates to the Parcel constructor.
     */
    public static final Creator<AutoPlay> CREATOR = new Creator<AutoPlay>()
    {
        @Override
        public AutoPlay createFromParcel(Parcel in)
        {
            return new AutoPlay(in);
        }

        @Override
        public AutoPlay[] newArray(int size)
        {
            return new AutoPlay[size];
        }
    };

    /**
     * Gson adapter that maps several server shapes onto the three fields. It writes them back as
     * one object with three {"url": ...} entries.
     */
    public static class AutoPlayConverter implements JsonDeserializer<AutoPlay>, JsonSerializer<AutoPlay>
    {
        @Override
        public AutoPlay deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
        {
            // Returned unchanged for null input and for an empty object. Callers therefore get an
            // instance with all URLs null rather than null itself.
            AutoPlay autoPlay = new AutoPlay();

            //no auto play at all
            if(json == null)
            {
                return autoPlay;
            }

            //might be a string with the default url
            if(!json.isJsonObject())
            {
                // A bare primitive URL is used for handset, tablet and landscape.
                autoPlay.portraitHandset = json.getAsString();
                autoPlay.portraitTablet = json.getAsString();
                autoPlay.landscape = json.getAsString();

                return autoPlay;
            }

            //might be enpty json object...
            if(json.getAsJsonObject().entrySet().isEmpty())
            {
                return autoPlay;
            }

            json.getAsJsonObject();
            // Each has* flag is true only when the key exists, its value is an object, and that
            // object's "url" is a primitive. An entry whose url is an object, an array or JSON
            // null is skipped rather than causing a failure.
            boolean hasPortraitHandset = json.getAsJsonObject().has("portraitHandset")
                                            && json.getAsJsonObject().get("portraitHandset").isJsonObject()
                                            && json.getAsJsonObject().get("portraitHandset").getAsJsonObject().get("url") != null
                                            && json.getAsJsonObject().get("portraitHandset").getAsJsonObject().get("url").isJsonPrimitive();

            boolean hasDefaultUrl = json.getAsJsonObject().has("default")
                                            && json.getAsJsonObject().get("default").isJsonObject()
                                            && json.getAsJsonObject().get("default").getAsJsonObject().get("url") != null
                                            && json.getAsJsonObject().get("default").getAsJsonObject().get("url").isJsonPrimitive();

            boolean hasPortraitTablet = json.getAsJsonObject().has("portraitTablet")
                                            && json.getAsJsonObject().get("portraitTablet").isJsonObject()
                                            && json.getAsJsonObject().get("portraitTablet").getAsJsonObject().get("url") != null
                                            && json.getAsJsonObject().get("portraitTablet").getAsJsonObject().get("url").isJsonPrimitive();

            boolean hasPortrait = json.getAsJsonObject().has("portrait")
                                        && json.getAsJsonObject().get("portrait").isJsonObject()
                                        && json.getAsJsonObject().get("portrait").getAsJsonObject().get("url") != null
                                        && json.getAsJsonObject().get("portrait").getAsJsonObject().get("url").isJsonPrimitive();

            boolean hasLandscape = json.getAsJsonObject().has("landscape")
                                        && json.getAsJsonObject().get("landscape").isJsonObject()
                                        && json.getAsJsonObject().get("landscape").getAsJsonObject().get("url") != null
                                        && json.getAsJsonObject().get("landscape").getAsJsonObject().get("url").isJsonPrimitive();

            // Landscape is read from the "landscape" key, and the "default" key overrides it when present.
            if(hasLandscape) autoPlay.landscape = json.getAsJsonObject().get("landscape").getAsJsonObject().get("url").getAsString();
            if(hasDefaultUrl) autoPlay.landscape = json.getAsJsonObject().get("default").getAsJsonObject().get("url").getAsString();
            // The order of the assignments sets precedence: "portrait" fills both portrait slots
            // first, then "portraitHandset" and "portraitTablet" overwrite their own slot. For
            // example, {"portrait":{"url":"a"},"portraitTablet":{"url":"b"}} gives handset a,
            // tablet b and landscape null.
            if(hasPortrait)
            {
                autoPlay.portraitTablet = json.getAsJsonObject().get("portrait").getAsJsonObject().get("url").getAsString();
                autoPlay.portraitHandset = json.getAsJsonObject().get("portrait").getAsJsonObject().get("url").getAsString();
            }
            if(hasPortraitHandset) autoPlay.portraitHandset = json.getAsJsonObject().get("portraitHandset").getAsJsonObject().get("url").getAsString();
            if(hasPortraitTablet) autoPlay.portraitTablet = json.getAsJsonObject().get("portraitTablet").getAsJsonObject().get("url").getAsString();

            return autoPlay;
        }

        private String getDefaultUrl(JsonObject jsonObjectUrl)
        {
            if(jsonObjectUrl.get("url").isJsonObject())
            {
                return jsonObjectUrl.get("url").getAsJsonObject().get("raw").getAsString();
            }
            else
            {
                return jsonObjectUrl.get("url").getAsString();
            }
        }

        /**
         * Always emits all three keys, and addProperty stores a null URL as JSON null. deserialize
         * reads these same keys, so a round trip restores the set URLs. Null ones stay null
         * because a JSON null url fails the primitive check.
         */
        @Override
        public JsonElement serialize(AutoPlay src, Type typeOfSrc, JsonSerializationContext context)
        {
            if(src == null) return null;

            JsonObject autoPlayJsonObject = new JsonObject();
            JsonObject landscapeJsonObject = new JsonObject();
            landscapeJsonObject.addProperty("url", src.landscape);

            JsonObject portraitHandsetJsonObject = new JsonObject();
            portraitHandsetJsonObject.addProperty("url", src.portraitHandset);

            JsonObject portraitTabletJsonObject = new JsonObject();
            portraitTabletJsonObject.addProperty("url", src.portraitTablet);


            autoPlayJsonObject.add("landscape", landscapeJsonObject);
            autoPlayJsonObject.add("portraitHandset", portraitHandsetJsonObject);
            autoPlayJsonObject.add("portraitTablet", portraitTabletJsonObject);

            return autoPlayJsonObject;
        }
    }
}
