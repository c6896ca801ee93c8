/*
 * Holds one tracking event from an ad-verification feed, with its URL under the JSON key
 * "Tracking", and converts it into a StreamTrackingEvent.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamTrackingEvent;
import com.valroto.android.video.player.args.StreamTrackingEvent;
import com.google.gson.annotations.SerializedName;

public class TrackingEvent
{
    public String event;

    @SerializedName("Tracking")
    public String tracking;

    public TrackingEvent()
    {

    }

    /**
     * Takes tracking before event, the reverse of the field order, matching the order that
     * toStreamTrackingEvent passes on.
     */
    public TrackingEvent ( String tracking, String event )
    {
        this.tracking = tracking;
        this.event = event;
    }

    public StreamTrackingEvent toStreamTrackingEvent()
    {
        return new ParcelableStreamTrackingEvent(tracking,
                event);
    }
}
