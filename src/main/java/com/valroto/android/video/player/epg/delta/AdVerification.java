/*
 * Holds the "AdVerifications" array of one extension entry. It converts each VASTAdVerification
 * into its stream form and wraps the resulting list in a ParcelableStreamAdVerification.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAdVerification;
import com.valroto.android.video.player.args.StreamAdVerification;
import com.valroto.android.video.player.args.StreamVASTAdVerification;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class AdVerification {

    /**
     * The JSON key is capitalised, so the explicit name is needed for Gson to fill this camel-case
     * field.
     */
    @SerializedName("AdVerifications")
    public List<VASTAdVerification> adVerifications;

    public AdVerification() {
    }

    public AdVerification(List<VASTAdVerification> adVerifications) {
        this.adVerifications = adVerifications;
    }

    /**
     * A null adVerifications becomes an empty ArrayList, so the wrapped list is never null;
     * element order is kept.
     */
    public StreamAdVerification toStreamAdVerification() {
        ArrayList<StreamVASTAdVerification> streamVastAdVerifications = new ArrayList<>();
        if (adVerifications != null) {
            for (VASTAdVerification adVerification : adVerifications) {
                streamVastAdVerifications.add(adVerification.toStreamVASTAdVerification());
            }
        }
        return new ParcelableStreamAdVerification(streamVastAdVerifications);
    }

}
