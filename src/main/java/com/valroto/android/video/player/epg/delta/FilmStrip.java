/*
 * Film strip thumbnail data read by Gson: image size, start and end times, image count, and the
 * thumbnail list from the "thumbnails" key.
 */
package com.valroto.android.video.player.epg.delta;

import android.content.Context;

import com.valroto.android.video.player.args.StreamFilmStrip;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class FilmStrip {

  public Integer height;
  public Integer width;

  /**
   * These are primitive longs, so absent keys read as 0, while the constructor takes boxed Long
   * values and unboxes them on assignment.
   */
  public long startTime;
  public long endTime;

  public Integer imageCount;

  @SerializedName("thumbnails")
  public ArrayList<String> thumbNails = new ArrayList<>();

  public FilmStrip() { }

  public FilmStrip(
      Integer height,
      Integer width,
      Long startTime,
      Long endTime,
      Integer imageCount,
      ArrayList<String> thumbNails) {
    this.height = height;
    this.width = width;
    this.startTime = startTime;
    this.endTime = endTime;
    this.imageCount = imageCount;
    this.thumbNails = thumbNails;
  }

  public StreamFilmStrip toStreamFilmStrip(
      Context context, StreamFilmStrip.CacheStrategyType cacheStrategyType) {
    return null;
  }

}
