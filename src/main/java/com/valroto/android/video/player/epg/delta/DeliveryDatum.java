/*
 * Carries the single "GeoData" string of a delivery entry and copies it unchanged into a
 * ParcelableStreamDeliveryDatum. The capitalised key needs the explicit name for Gson to fill
 * geoData.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamDeliveryDatum;
import com.valroto.android.video.player.args.StreamDeliveryDatum;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
public class DeliveryDatum {

    @SerializedName("GeoData")
    public String geoData;

    public DeliveryDatum() {
    }

    public DeliveryDatum(String geoData) {
        this.geoData = geoData;
    }

    public StreamDeliveryDatum toStreamDeliveryDatum() {
        return new ParcelableStreamDeliveryDatum(this.geoData);
    }

}
