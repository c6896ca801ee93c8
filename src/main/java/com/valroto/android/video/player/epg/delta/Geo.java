/*
 * Maps the capitalized json keys "Country" and "Bandwidth" onto two fields and copies both
 * unchanged into a ParcelableStreamGeo.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamGeo;
import com.valroto.android.video.player.args.StreamGeo;
import com.google.gson.annotations.SerializedName;

/**
 * The geo extension of an ad, parsed from json.
 */
@SuppressWarnings("unused")
public class Geo {

  /**
   * Gson matches this key exactly, so a lower-case "country" key is not read.
   */
  @SerializedName("Country")
  public String country;

  @SerializedName("Bandwidth")
  public String bandwidth;

  public Geo() {}

  public StreamGeo toStreamGeo() {
    return new ParcelableStreamGeo(this.country, this.bandwidth);
  }
}
