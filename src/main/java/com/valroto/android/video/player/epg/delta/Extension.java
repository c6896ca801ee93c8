/*
 * One ad extension that groups geo, dart and ad verification lists. Each list is converted element
 * by element into its stream type, and the three results go together to ParcelableStreamExtension.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamExtension;
import com.valroto.android.video.player.args.StreamAdVerification;
import com.valroto.android.video.player.args.StreamDart;
import com.valroto.android.video.player.args.StreamExtension;
import com.valroto.android.video.player.args.StreamGeo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class Extension {

  public List<Geo> geo;
  public List<Dart> dart;

  /**
   * The capitalised key needs an explicit name. Each entry is itself an AdVerification wrapping
   * its own "AdVerifications" array, so the JSON nests that key twice.
   */
  @SerializedName("AdVerifications")
  public List<AdVerification> adVerifications;

  public Extension() {
  }

  public Extension(List<Geo> geo, List<Dart> dart, List<AdVerification> adVerifications) {
    this.geo = geo;
    this.dart = dart;
    this.adVerifications = adVerifications;
  }

  /**
   * Each of the three lists is handled on its own: a null list becomes an empty one without
   * affecting the others, and element order is kept.
   */
  public StreamExtension toStreamExtension() {
    List<StreamGeo> streamGeo = new ArrayList<>();
    if (geo != null) {
      for (Geo geoItem : geo) {
        streamGeo.add(geoItem.toStreamGeo());
      }
    }
    List<StreamDart> streamDart = new ArrayList<>();
    if (dart != null) {
      for (Dart dartItem : dart) {
        streamDart.add(dartItem.toStreamDart());
      }
    }
    List<StreamAdVerification> streamAdVerifications = new ArrayList<>();
    if (adVerifications != null) {
      for (AdVerification adVerification : adVerifications) {
        streamAdVerifications.add(adVerification.toStreamAdVerification());
      }
    }
    return new ParcelableStreamExtension(streamGeo, streamDart, streamAdVerifications);
  }
}
