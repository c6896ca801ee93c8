/*
 * A companion ad entry that Gson reads and copies into a ParcelableStreamCompanion, with its
 * tracking events converted through Events.toStreamEvents when present.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamCompanion;
import com.valroto.android.video.player.args.StreamCompanion;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
public class Companion {

    @SerializedName("mimeType")
    public String mimeType;

    /**
     * The explicit names on mimeType, expandedHeight and expandedWidth repeat the field names.
     * Only adSlotID actually renames, mapping the JSON "adSlotID" onto adSlotId.
     */
    @SerializedName("expandedHeight")
    public Integer expandedHeight;

    @SerializedName("expandedWidth")
    public Integer expandedWidth;

    public Integer height;
    public Integer width;

    @SerializedName("adSlotID")
    public String adSlotId;

    /**
     * Unlike in Ad, where duration is a Double, here it is an Integer, so Gson cannot parse a
     * fractional JSON value into it.
     */
    public Integer duration;
    public String apiFramework;
    public String creative;
    public Events events;

    public Companion() {
    }

    public Companion(String mimeType, Integer expandedHeight, Integer expandedWidth, Integer height,
                     Integer width, String adSlotId, Integer duration, String apiFramework,
                     String creative, Events events) {
        this.mimeType = mimeType;
        this.expandedHeight = expandedHeight;
        this.expandedWidth = expandedWidth;
        this.height = height;
        this.width = width;
        this.adSlotId = adSlotId;
        this.duration = duration;
        this.apiFramework = apiFramework;
        this.creative = creative;
        this.events = events;
    }

    /**
     * events stays null in the result when it is absent. All size fields pass through boxed, so
     * missing ones are null.
     */
    public StreamCompanion toStreamCompanion() {
        return new ParcelableStreamCompanion(this.mimeType, this.expandedHeight, this.expandedWidth,
            this.height, this.width, this.adSlotId, this.duration, this.apiFramework,
            this.creative, this.events != null ? this.events.toStreamEvents() : null);
    }
}
