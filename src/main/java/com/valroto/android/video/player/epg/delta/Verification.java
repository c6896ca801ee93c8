/*
 * Holds one verification entry of an ad-verification block, with its script resource, parameters
 * and tracking events, and converts the entry into a StreamVerification. It is called from
 * VASTAdVerification.toStreamVerification for each entry of that block.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamVerification;
import com.valroto.android.video.player.args.StreamTrackingEvent;
import com.valroto.android.video.player.args.StreamVerification;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Verification
{
    public boolean browserOptional;

    public String apiFramework;

    /**
     * These three use capitalized JSON keys, unlike browserOptional and apiFramework, which are
     * read under their own field names.
     */
    @SerializedName("JavaScriptResource")
    public String javaScriptResource;

    @SerializedName("TrackingEvents")
    public List<TrackingEvent> trackingEvents;

    @SerializedName("VerificationParameters")
    public String verificationParameters;

    public Verification()
    {

    }

    /**
     * The isBrowserOptional parameter fills the browserOptional field, so the JSON key stays
     * "browserOptional".
     */
    public Verification( boolean isBrowserOptional, String apiFramework, String javaScriptResource, List<TrackingEvent> trackingEvents, String verificationParameters )
    {
        this.browserOptional = isBrowserOptional;
        this.apiFramework = apiFramework;
        this.javaScriptResource = javaScriptResource;
        this.trackingEvents = trackingEvents;
        this.verificationParameters = verificationParameters;
    }

    /**
     * A null trackingEvents list becomes an empty list. Each TrackingEvent is converted in order,
     * so the StreamVerification always receives a non-null list.
     */
    public StreamVerification toStreamVerification()
    {
        List<StreamTrackingEvent> streamTrackingEventList = new ArrayList<>();

        if ( trackingEvents != null )
        {
            for (TrackingEvent item : trackingEvents )
            {
                streamTrackingEventList.add (item.toStreamTrackingEvent());
            }
        }

        return new ParcelableStreamVerification(browserOptional,
                apiFramework,
                javaScriptResource,
                streamTrackingEventList,
                verificationParameters);
    }
}
