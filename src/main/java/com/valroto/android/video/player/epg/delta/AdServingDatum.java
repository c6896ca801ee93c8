/*
 * Wraps the "DeliveryData" list of ad serving JSON and converts it into a
 * ParcelableStreamAdServingDatum by converting each DeliveryDatum in turn.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAdServingDatum;
import com.valroto.android.video.player.args.StreamAdServingDatum;
import com.valroto.android.video.player.args.StreamDeliveryDatum;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class AdServingDatum {

    /**
     * The JSON key is capitalised, so the explicit name is needed for Gson to fill this camel-case
     * field.
     */
    @SerializedName("DeliveryData")
    public List<DeliveryDatum> deliveryData;

    public AdServingDatum() {
    }

    public AdServingDatum(List<DeliveryDatum> deliveryData) {
        this.deliveryData = deliveryData;
    }

    /**
     * A null deliveryData produces an empty list rather than null. Otherwise each element is
     * converted in order, so two entries give a two-element list.
     */
    public StreamAdServingDatum toStreamAdServingDatum() {
        List<StreamDeliveryDatum> streamDeliveryData = new ArrayList<>();
        if (deliveryData != null) {
            for (DeliveryDatum deliveryDatum : deliveryData) {
                streamDeliveryData.add(deliveryDatum.toStreamDeliveryDatum());
            }
        }
        return new ParcelableStreamAdServingDatum(streamDeliveryData);
    }

}
