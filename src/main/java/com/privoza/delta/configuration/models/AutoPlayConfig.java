/*
 * Holds three autoplay URLs, one for landscape and one each for portrait handset and portrait
 * tablet, and getUrl picks among them. AutoPlayConverter reads several JSON shapes into these
 * fields and writes them back as objects keyed by landscape, portraitHandset and portraitTablet.
 * The class is Parcelable and writes and reads the three strings in one fixed order.
 */
package com.privoza.delta.configuration.models;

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

public class AutoPlayConfig implements Parcelable {

  /**
   * Values for the Orientation and DeviceType int annotations below; they are only checked at
   * build time, not at run time.
   */
  public static final int ORIENTATION_PORTRAIT = 0;
  public static final int ORIENTATION_LANDSCAPE = 1;
  public static final int DEVICE_TYPE_TABLET = 0;
  public static final int DEVICE_TYPE_HANDSET = 1;

  String portraitHandset;

  String portraitTablet;

  String landscape;

  public AutoPlayConfig() {

  }

  /**
   * Reads in the same order writeToParcel writes: handset, tablet, landscape. Changing one order
   * without the other swaps the URLs.
   */
  protected AutoPlayConfig(Parcel in) {
    portraitHandset = in.readString();
    portraitTablet = in.readString();
    landscape = in.readString();
  }

  public static final Creator<AutoPlayConfig> CREATOR = new Creator<AutoPlayConfig>() {
    @Override
    public AutoPlayConfig createFromParcel(Parcel in) {
      return new AutoPlayConfig(in);
    }

    @Override
    public AutoPlayConfig[] newArray(int size) {
      return new AutoPlayConfig[size];
    }
  };

  /**
   * Landscape wins whatever the device type. Any other orientation uses the handset URL for
   * DEVICE_TYPE_HANDSET and the tablet URL otherwise; e.g. (ORIENTATION_PORTRAIT,
   * DEVICE_TYPE_TABLET) returns portraitTablet. The result may be null.
   */
  public String getUrl(@Orientation int orientation, @DeviceType int deviceType){
    String url;
    if (orientation == ORIENTATION_LANDSCAPE) {
      url = this.landscape;
    } else if (deviceType == DEVICE_TYPE_HANDSET) {
      url = this.portraitHandset;
    } else {
      url = this.portraitTablet;
    }
    return url;
  }

  public String getPortraitHandset() {
    return portraitHandset;
  }

  public String getPortraitTablet() {
    return portraitTablet;
  }

  public String getLandscape() {
    return landscape;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(portraitHandset);
    dest.writeString(portraitTablet);
    dest.writeString(landscape);
  }

  @Override
  public String toString() {
    return "AutoPlayConfig{" +
        "portraitHandset='" + portraitHandset + '\'' +
        ", portraitTablet='" + portraitTablet + '\'' +
        ", landscape='" + landscape + '\'' +
        '}';
  }

  /**
   * Compares all three URLs null-safely; hashCode uses the same fields, so equal objects hash
   * equally.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AutoPlayConfig)) return false;

    AutoPlayConfig that = (AutoPlayConfig) o;

    if (portraitHandset != null ? !portraitHandset.equals(that.portraitHandset) : that.portraitHandset != null)
      return false;
    if (portraitTablet != null ? !portraitTablet.equals(that.portraitTablet) : that.portraitTablet != null)
      return false;
    return landscape != null ? landscape.equals(that.landscape) : that.landscape == null;
  }

  @Override
  public int hashCode() {
    int result = portraitHandset != null ? portraitHandset.hashCode() : 0;
    result = 31 * result + (portraitTablet != null ? portraitTablet.hashCode() : 0);
    result = 31 * result + (landscape != null ? landscape.hashCode() : 0);
    return result;
  }

  /**
   * Source-only annotations that limit getUrl arguments to the constants above during lint checks.
   */
  @IntDef({ORIENTATION_LANDSCAPE, ORIENTATION_PORTRAIT})
  @Retention(RetentionPolicy.SOURCE)
  public @interface Orientation {}

  @IntDef({DEVICE_TYPE_TABLET, DEVICE_TYPE_HANDSET})
  @Retention(RetentionPolicy.SOURCE)
  public @interface DeviceType {}

  /**
   * Gson adapter that converts AutoPlayConfig in both directions.
   */
  public static class AutoPlayConverter implements JsonDeserializer<AutoPlayConfig>, JsonSerializer<AutoPlayConfig> {
    @Override
    public AutoPlayConfig deserialize(JsonElement json,
                                      Type typeOfT,
                                      JsonDeserializationContext context) throws JsonParseException {

      AutoPlayConfig autoPlayConfig = new AutoPlayConfig();
      // A null element yields an instance with all URLs null.
      if (json == null) {
        return autoPlayConfig; // return empty object
      } else if (!json.isJsonObject()){
        autoPlayConfig.portraitHandset = json.getAsString();
        autoPlayConfig.portraitTablet = json.getAsString();
        autoPlayConfig.landscape = json.getAsString();
      } else if (json.getAsJsonObject().entrySet().isEmpty()){
         return autoPlayConfig; // return empty object
      } else {
        // Each flag needs the key present with a "url" member inside it. Only "landscape" is also
        // checked to be an object whose url is a primitive.
        boolean hasPortraitHandset = json.getAsJsonObject().has("portraitHandset") &&
            json.getAsJsonObject().get("portraitHandset").getAsJsonObject().get("url") != null;

        boolean hasDefault = json.getAsJsonObject().has("default") &&
            json.getAsJsonObject().get("default").getAsJsonObject().get("url") != null;

        boolean hasPortraitTablet = json.getAsJsonObject().has("portraitTablet") &&
            json.getAsJsonObject().get("portraitTablet").getAsJsonObject().get("url") != null;

        boolean hasPortrait = json.getAsJsonObject().has("portrait") &&
            json.getAsJsonObject().get("portrait").getAsJsonObject().get("url") != null;

        boolean hasLandscape = json.getAsJsonObject().has("landscape") &&
            json.getAsJsonObject().get("landscape").isJsonObject() &&
            json.getAsJsonObject().get("landscape").getAsJsonObject().get("url") != null &&
            json.getAsJsonObject().get("landscape").getAsJsonObject().get("url").isJsonPrimitive();

        // Landscape takes "default" over "landscape". "portrait" sets both portrait fields first,
        // then portraitHandset and portraitTablet override their own; e.g.
        // {"portrait":{"url":"p"},"portraitTablet":{"url":"t"}} gives handset "p", tablet "t" and
        // landscape null.
        if (hasDefault) {
          autoPlayConfig.landscape =
              json.getAsJsonObject().get("default").getAsJsonObject().get("url").getAsString();
        } else if (hasLandscape) {
          autoPlayConfig.landscape =
              json.getAsJsonObject().get("landscape").getAsJsonObject().get("url").getAsString();
        }
        if (hasPortrait){
          autoPlayConfig.portraitTablet =
              json.getAsJsonObject().get("portrait").getAsJsonObject().get("url").getAsString();
          autoPlayConfig.portraitHandset =
              json.getAsJsonObject().get("portrait").getAsJsonObject().get("url").getAsString();
        }
        if (hasPortraitHandset) {
          autoPlayConfig.portraitHandset =
              json.getAsJsonObject().get("portraitHandset").getAsJsonObject().get("url").getAsString();
        }
        if (hasPortraitTablet) {
          autoPlayConfig.portraitTablet =
              json.getAsJsonObject().get("portraitTablet").getAsJsonObject().get("url").getAsString();
        }
      }

      return autoPlayConfig;
    }

    /**
     * Returns the url string, or the "raw" string inside it when url is itself an object.
     */
    private String getDefaultUrl(JsonObject defaultObject) {
      JsonElement urlElement = defaultObject.get("url");
      if (urlElement.isJsonObject()) {
        return urlElement.getAsJsonObject().get("raw").getAsString();
      }
      return urlElement.getAsString();
    }

    /**
     * Writes the landscape URL under "landscape" and the portrait URLs under their own keys, each
     * wrapped as {"url": ...}, which matches what deserialize reads. A null source gives null.
     */
    @Override
    public JsonElement serialize(AutoPlayConfig src, Type typeOfSrc, JsonSerializationContext context) {
      JsonElement jsonElement = null;
      if (src != null) {
        JsonObject jsonObject = new JsonObject();

        JsonObject defaultObject = new JsonObject();
        defaultObject.addProperty("url", src.landscape);

        JsonObject portraitHandsetObject = new JsonObject();
        portraitHandsetObject.addProperty("url", src.portraitHandset);

        JsonObject portraitTabletObject = new JsonObject();
        portraitTabletObject.addProperty("url", src.portraitTablet);

        jsonObject.add("landscape", defaultObject);
        jsonObject.add("portraitHandset", portraitHandsetObject);
        jsonObject.add("portraitTablet", portraitTabletObject);

        jsonElement = jsonObject;
      }
      return jsonElement;
    }
  }
}
