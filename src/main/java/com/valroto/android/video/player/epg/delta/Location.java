package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamLocation;
import com.valroto.android.video.player.args.StreamLocation;

/**
 * The viewer's market (DMA) of a tracking context, parsed from json.
 */
public class Location {

  public String dma;

  public Location() {}

  public StreamLocation toStreamLocation() {
    return new ParcelableStreamLocation(dma);
  }
}
