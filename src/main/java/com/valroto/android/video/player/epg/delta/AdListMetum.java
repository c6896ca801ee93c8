/*
 * Ad timing metadata that Gson fills from snake_case keys and that is handed on unchanged to
 * ParcelableStreamAdListMetum. Both durations are boxed Integers, so a key missing from the JSON
 * stays null and is passed through as null rather than zero.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAdListMetum;
import com.valroto.android.video.player.args.StreamAdListMetum;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class AdListMetum {

  @SerializedName("scte_ad_duration")
  public Integer scteAdDuration;

  @SerializedName("ad_start_time_utc")
  public String adStartTimeUtc;

  @SerializedName("actual_ad_duration")
  public Integer actualAdDuration;

  public AdListMetum() {}

  public AdListMetum(Integer scteAdDuration, String adStartTimeUtc, Integer actualAdDuration) {
    this.scteAdDuration = scteAdDuration;
    this.adStartTimeUtc = adStartTimeUtc;
    this.actualAdDuration = actualAdDuration;
  }

  public StreamAdListMetum toStreamAdListMetum() {
    return new ParcelableStreamAdListMetum(scteAdDuration, adStartTimeUtc, actualAdDuration);
  }
}
