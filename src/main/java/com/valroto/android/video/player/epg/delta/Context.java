package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamContext;
import com.valroto.android.video.player.args.StreamContext;

/**
 * Where the viewer is (ip, market, time zone), as the tracking data of a media item carries it.
 */
public class Context {

  public String ip;

  public Location location;

  public String timeZone;

  public Context() {}

  public StreamContext toStreamContext() {
    return new ParcelableStreamContext(ip, location != null ? location.toStreamLocation() : null, timeZone);
  }
}
