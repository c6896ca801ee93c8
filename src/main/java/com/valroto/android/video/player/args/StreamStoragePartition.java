package com.valroto.android.video.player.args;

/**
 * A storage partition of a live asset.
 */
public interface StreamStoragePartition {
    String getUrl();

    Long getStart();

    Long getEnd();
}
