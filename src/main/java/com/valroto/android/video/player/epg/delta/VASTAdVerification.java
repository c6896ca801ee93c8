/*
 * Maps a JSON ad-verification block, with its vendor and a "Verification" array, and converts it
 * with its nested Verification items into a StreamVASTAdVerification.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamVASTAdVerification;
import com.valroto.android.video.player.args.StreamVASTAdVerification;
import com.valroto.android.video.player.args.StreamVerification;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VASTAdVerification
{
    @SerializedName("vendor")
    public String vendor;

    @SerializedName("Verification")
    public List<Verification> verification;

    public VASTAdVerification()
    {

    }

    public VASTAdVerification(String vendor, List<Verification> verification )
    {
        this.vendor = vendor;
        this.verification = verification;
    }

    /**
     * A missing verification list becomes an empty list rather than null. Each item is converted
     * through Verification.toStreamVerification, which in turn converts its tracking events,
     * keeping the input order.
     */
    public StreamVASTAdVerification toStreamVASTAdVerification()
    {
        List<StreamVerification> streamVerificationList = new ArrayList<>();

        if ( verification != null )
        {
            for (Verification item : verification )
            {
                streamVerificationList.add (item.toStreamVerification());
            }
        }

        return new ParcelableStreamVASTAdVerification(vendor,
                streamVerificationList);
    }
}
