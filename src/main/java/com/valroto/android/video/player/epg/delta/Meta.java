/*
 * Holds a live asset's metadata as Gson reads it, mostly from json keys that differ from the field
 * names, and converts it into the player's StreamMeta. toStreamMeta passes the scalar fields
 * through unchanged and converts each ad list entry.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamMeta;
import com.valroto.android.video.player.args.StreamAdListMetum;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamMeta;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The metadata of a live asset, parsed from json. slateType names the slate the asset shows, and
 * stays unknown for a plain asset.
 */
@SuppressWarnings("unused")
public class Meta {

  @SerializedName("Timezone")
  public String timezone;

  @SerializedName("Original_UPID")
  public String originalUPID;

  @SerializedName("IgnoreProgramSCTE")
  public String ignoreProgramSCTE;

  /**
   * This field has no SerializedName, so it is read from the key "slateType". Gson runs the no-arg
   * constructor, so when that key is absent the field keeps unknown.
   */
  public StreamAssetInfo.AssetType slateType = StreamAssetInfo.AssetType.unknown;

  @SerializedName("plugin_version")
  public String pluginVersion;

  @SerializedName("slicerID")
  public String slicerID;

  @SerializedName("blackout_id")
  public String blackoutId;

  @SerializedName("CityState")
  public String cityState;

  @SerializedName("Server")
  public String server;

  @SerializedName("slicer_version")
  public String slicerVersion;

  @SerializedName("ad_list_meta")
  public List<AdListMetum> adListMeta;

  public Meta() {}

  public StreamMeta toStreamMeta() {
    // This list is always built, so a missing ad_list_meta reaches StreamMeta as an empty list
    // rather than null.
    List<StreamAdListMetum> streamAdListMeta = new ArrayList<>();
    if (adListMeta != null) {
      for (AdListMetum adListMetum : adListMeta) {
        streamAdListMeta.add(adListMetum.toStreamAdListMetum());
      }
    }
    return new ParcelableStreamMeta(
        this.timezone,
        this.originalUPID,
        this.ignoreProgramSCTE,
        this.slateType,
        this.pluginVersion,
        this.slicerID,
        this.blackoutId,
        this.cityState,
        this.server,
        this.slicerVersion,
        streamAdListMeta);
  }
}
