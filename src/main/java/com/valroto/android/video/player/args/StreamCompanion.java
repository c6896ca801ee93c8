package com.valroto.android.video.player.args;

/**
 * A companion ad shown beside a linear ad.
 */
public interface StreamCompanion {
    String getMimeType();

    Integer getExpandedHeight();

    Integer getExpandedWidth();

    Integer getHeight();

    Integer getWidth();

    String getAdSlotId();

    Integer getDuration();

    String getApiFramework();

    String getCreative();

    StreamEvents getEvents();
}
