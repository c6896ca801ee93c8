/*
 * Holds one storage partition's URL and bounds as Gson reads them, and copies them unchanged into
 * a ParcelableStreamStoragePartition.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamStoragePartition;
import com.valroto.android.video.player.args.StreamStoragePartition;

/**
 * A storage partition of a live asset, parsed from json.
 */
@SuppressWarnings("unused")
public class StoragePartition {

  public String url;

  /**
   * start and end are boxed, so a missing bound stays null instead of becoming 0.
   */
  public Long start;

  public Long end;

  public StoragePartition() {}

  public StreamStoragePartition toStreamStoragePartition() {
    return new ParcelableStreamStoragePartition(this.url, this.start, this.end);
  }
}
