package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamTrackingData;
import com.valroto.android.video.player.args.StreamTrackingData;

/**
 * The analytics data of a media item: the viewer's context, the tracking properties and the user
 * id, parsed from json.
 */
public class TrackingData {

  public Context context;

  public Properties properties;

  public String userId;

  public TrackingData() {}

  public StreamTrackingData toStreamTrackingData() {
    return new ParcelableStreamTrackingData(
        context != null ? context.toStreamContext() : null,
        properties != null ? properties.toStreamProperties() : null,
        userId);
  }
}
