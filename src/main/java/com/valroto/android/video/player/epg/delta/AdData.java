package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAdData;
import com.valroto.android.video.player.args.StreamAdData;

import java.util.HashMap;

/**
 * The ad data of a live asset. Its keys vary by ad system, so it is kept as the map that was sent.
 */
public class AdData extends HashMap<String, Object> {

  public AdData() {}

  public StreamAdData toStreamAdData() {
    return new ParcelableStreamAdData(new HashMap<>(this));
  }
}
