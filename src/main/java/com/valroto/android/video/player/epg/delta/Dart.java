/*
 * Holds the "AdServingData" array of one extension. It converts each AdServingDatum, and through
 * it each DeliveryDatum, into the stream model inside a ParcelableStreamDart.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamDart;
import com.valroto.android.video.player.args.StreamAdServingDatum;
import com.valroto.android.video.player.args.StreamDart;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class Dart {

    @SerializedName("AdServingData")
    public List<AdServingDatum> adServingData;

    public Dart() {
    }

    public Dart(List<AdServingDatum> adServingData) {
        this.adServingData = adServingData;
    }

    /**
     * A null adServingData gives an empty list. Nesting is kept, so one datum with two delivery
     * entries becomes one stream datum holding two.
     */
    public StreamDart toStreamDart() {
        ArrayList<StreamAdServingDatum> streamAdServingData = new ArrayList<>();
        if (adServingData != null) {
            for (AdServingDatum adServingDatum : adServingData) {
                streamAdServingData.add(adServingDatum.toStreamAdServingDatum());
            }
        }
        return new ParcelableStreamDart(streamAdServingData);
    }

}
