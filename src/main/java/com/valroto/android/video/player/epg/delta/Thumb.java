/*
 * Holds thumbnail sprite values parsed from the feed and converts them into the player's
 * StreamThumb form.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamThumb;
import com.valroto.android.video.player.args.StreamThumb;

public class Thumb
{
    public Integer width;
    public String prefix;
    public Integer bw;
    public Integer bh;
    public Integer height;

    public Thumb()
    {

    }

    public Thumb (Integer width, String prefix, Integer bw, Integer bh, Integer height)
    {
        this.width = width;
        this.prefix = prefix;
        this.bw = bw;
        this.bh = bh;
        this.height = height;
    }

    /**
     * Passes the fields positionally in the order width, prefix, bw, bh, height, which must match
     * the ParcelableStreamThumb constructor.
     */
    public StreamThumb toStreamThumb()
    {
        return new ParcelableStreamThumb(width,
                prefix,
                bw,
                bh,
                height);
    }
}
