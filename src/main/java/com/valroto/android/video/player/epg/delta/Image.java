package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamImage;
import com.valroto.android.video.player.args.StreamImage;

/**
 * The URLs of one image of a media item, by size, parsed from json.
 */
@SuppressWarnings("unused")
public class Image {

  public String FHD;

  public String HD;

  public String SD;

  public String raw;

  public Image() {}

  public StreamImage toStreamImage() {
    return new ParcelableStreamImage(FHD, HD, SD, raw);
  }
}
