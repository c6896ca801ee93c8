/*
 * Holds the tracking URL lists of an ad or companion, one list per event kind, and copies them
 * into ParcelableStreamEvents. EventsDeserializer normalises the "GENERIC" member, wrapping a lone
 * value in an array. It then re-serialises the object and binds it with a plain Gson. On any
 * failure it logs the error and returns null.
 */
package com.valroto.android.video.player.epg.delta;

import android.util.Log;

import com.valroto.android.video.player.args.ParcelableStreamEvents;
import com.valroto.android.video.player.args.StreamEvents;
import com.valroto.android.video.player.logging.FoxLogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

@SuppressWarnings("unused")
public class Events {

  public List<String> firstquartiles;
  public List<String> clicktrackings;
  /**
   * The field is named in capitals so that Gson matches the JSON key "GENERIC" without a
   * SerializedName.
   */
  public List<String> GENERIC;
  public List<String> midpoints;
  public List<String> thirdquartiles;
  public List<String> impressions;
  public List<String> completes;
  public List<String> clickthroughs;

  public Events() {}

  public Events(
      List<String> firstquartiles,
      List<String> clicktrackings,
      List<String> generic,
      List<String> midpoints,
      List<String> thirdquartiles,
      List<String> impressions,
      List<String> completes,
      List<String> clickthroughs) {
    this.firstquartiles = firstquartiles;
    this.clicktrackings = clicktrackings;
    this.GENERIC = generic;
    this.midpoints = midpoints;
    this.thirdquartiles = thirdquartiles;
    this.impressions = impressions;
    this.completes = completes;
    this.clickthroughs = clickthroughs;
  }

  /**
   * The lists are passed as they are, so a null list in the JSON stays null in the result.
   */
  public StreamEvents toStreamEvents() {
    return new ParcelableStreamEvents(
        this.firstquartiles,
        this.clicktrackings,
        this.GENERIC,
        this.midpoints,
        this.thirdquartiles,
        this.impressions,
        this.completes,
        this.clickthroughs);
  }

  public static class EventsDeserializer implements JsonDeserializer<Events> {

    @Override
    public Events deserialize(
        JsonElement element, Type type, JsonDeserializationContext context)
        throws JsonParseException {
      FoxLogUtil.FoxLogger.trackVstMetrics("Begin EventsDeserializer::deserialize");
      try {
        JsonObject jsonObject = element.getAsJsonObject();
        // A fresh Gson with no custom adapters is used, so parsing Events.class below binds the
        // fields directly instead of calling this deserializer again.
        Gson gson = new Gson();
        // A single GENERIC value is wrapped into an array so it maps onto the list field.
        if (jsonObject.has("GENERIC")) {
          JsonElement genericElement = jsonObject.get("GENERIC");
          // For example, {"GENERIC":"u"} becomes {"GENERIC":["u"]}, while an array is left alone.
          // The add call replaces the old member, changing the incoming tree in place.
          if (!genericElement.isJsonArray()) {
            JsonArray jsonArray = new JsonArray(1);
            jsonArray.add(genericElement.getAsString());
            jsonObject.add("GENERIC", jsonArray);
          }
        }
        FoxLogUtil.FoxLogger.trackVstMetrics("Begin deserialization of the Events class");
        Events events = gson.fromJson(jsonObject.toString(), Events.class);
        FoxLogUtil.FoxLogger.trackVstMetrics("End deserialization of the Events class");
        FoxLogUtil.FoxLogger.trackVstMetrics("End EventsDeserializer::deserialize");
        return events;
      } catch (Exception exception) {
        // Any exception, such as a non-object element or a nested object under GENERIC, is logged
        // here and turns into a null Events. The containing Ad or Companion then has null events.
        Log.e("EventsDeserializer", exception.getMessage());
      }
      return null;
    }
  }
}
