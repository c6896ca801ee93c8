/*
 * One ad entry, filled by Gson, that converts itself and its nested companions, extensions,
 * parameters and events into the parcelable stream model. toStreamAd walks each child list and
 * calls that child's own conversion method. It then passes the converted children, together with
 * the scalar fields, to ParcelableStreamAd.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAd;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamCompanion;
import com.valroto.android.video.player.args.StreamExtension;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Ad {

  @SerializedName("ad_id")
  public String adId;

  @SerializedName("creative_id")
  public String creativeId;

  @SerializedName("mimeType")
  public String mimeType;

  @SerializedName("fw_parameters")
  public FwParameters fwParameters;

  public String apiFramework;

  public List<Companion> companions;

  public String creative;

  @SerializedName("extensions")
  public List<Extension> extensions;

  public Double duration;

  public Events events;

  public Ad() {
  }

  public Ad(
      String mimeType,
      String apiFramework,
      FwParameters fwParameters,
      String creativeId,
      List<Companion> companions,
      String creative,
      List<Extension> extensions,
      Double duration,
      String adId,
      Events events) {
    this.mimeType = mimeType;
    this.apiFramework = apiFramework;
    this.fwParameters = fwParameters;
    this.creativeId = creativeId;
    this.companions = companions;
    this.creative = creative;
    this.extensions = extensions;
    this.duration = duration;
    this.adId = adId;
    this.events = events;
  }

  /**
   * Null lists in the JSON come out as empty lists, never null, while an absent fwParameters or
   * events stays null. For example, an ad with no "extensions" key yields an empty
   * streamExtensions.
   */
  public StreamAd toStreamAd() {
    List<StreamExtension> streamExtensions = new ArrayList<>();
    if (extensions != null) {
      for (Extension extension : extensions) {
        streamExtensions.add(extension.toStreamExtension());
      }
    }
    List<StreamCompanion> streamCompanions = new ArrayList<>();
    if (companions != null) {
      for (Companion companion : companions) {
        streamCompanions.add(companion.toStreamCompanion());
      }
    }
    // The arguments follow this class's own constructor order, not the field declaration order, so
    // adId goes ninth rather than first.
    return new ParcelableStreamAd(
        this.mimeType,
        this.apiFramework,
        fwParameters != null ? fwParameters.toFwParameters() : null,
        this.creativeId,
        streamCompanions,
        this.creative,
        streamExtensions,
        this.duration,
        this.adId,
        events != null ? events.toStreamEvents() : null);
  }
}
