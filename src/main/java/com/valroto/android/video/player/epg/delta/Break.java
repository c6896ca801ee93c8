/*
 * One ad break, with its ads, position, offset, size and end time, converted into a
 * ParcelableStreamBreak by passing each Ad through toStreamAd.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamBreak;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamBreak;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class Break {

  public String breakId;

  public List<Ad> ads;

  /**
   * The numeric fields are primitive doubles, so a key missing from the JSON reads as 0.0 rather
   * than null, unlike the boxed values in Ad.
   */
  public double duration;
  public double height;
  public double width;
  public double timeOffset;
  public String position;
  public String type;
  public double breakEnd;

  public Break() {}

  public Break(
      String breakId,
      List<Ad> ads,
      double duration,
      double height,
      double width,
      double timeOffset,
      String position,
      String type,
      double breakEnd) {
    this.breakId = breakId;
    this.ads = ads;
    this.duration = duration;
    this.height = height;
    this.width = width;
    this.timeOffset = timeOffset;
    this.position = position;
    this.type = type;
    this.breakEnd = breakEnd;
  }

  /**
   * A null ads list yields an empty list. The ads keep their JSON order, and the resulting break
   * carries that order on.
   */
  public StreamBreak toStreamBreak() {
    List<StreamAd> streamAds = new ArrayList<>();
    if (ads != null) {
      for (Ad ad : ads) {
        streamAds.add(ad.toStreamAd());
      }
    }
    return new ParcelableStreamBreak(
        this.breakId,
        streamAds,
        this.duration,
        this.height,
        this.width,
        this.timeOffset,
        this.position,
        this.type,
        this.breakEnd);
  }
}
