/*
 * The top-level container of ad breaks; its conversion turns each Break into a StreamBreak and
 * gathers them in a ParcelableStreamAds.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAds;
import com.valroto.android.video.player.args.ParcelableStreamBreak;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamBreak;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class Ads {

  public List<Break> breaks;

  public Ads() {}

  public Ads(List<Break> breaks) {
    this.breaks = breaks;
  }

  /**
   * Each converted break is passed once more to a ParcelableStreamBreak constructor before it is
   * added. A null breaks list gives an empty result.
   */
  public StreamAds toStreamAds() {
    ArrayList<StreamBreak> streamBreaks = new ArrayList<>();
    if (breaks != null) {
      for (Break adBreak : breaks) {
        streamBreaks.add(new ParcelableStreamBreak(adBreak.toStreamBreak()));
      }
    }
    return new ParcelableStreamAds(streamBreaks);
  }
}
