/*
 * Describes one released document by format, URL, pixel size and aspect ratio, and copies these
 * five values in order into a ParcelableStreamDocumentRelease.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamDocumentRelease;
import com.valroto.android.video.player.args.StreamDocumentRelease;

@SuppressWarnings("all")
public class DocumentRelease {
    /**
     * The format field uses the StreamDocumentRelease enum directly, so Gson matches the JSON
     * value against the enum constant names. width, height and aspectRatio are boxed and may be
     * null.
     */
    public StreamDocumentRelease.FormatType format;
    public String url;
    public Integer width;
    public Integer height;
    public Double aspectRatio;

    public DocumentRelease() {
    }

    public DocumentRelease(StreamDocumentRelease.FormatType format, String url, Integer width, Integer height,
                           Double aspectRatio) {
        this.format = format;
        this.url = url;
        this.width = width;
        this.height = height;
        this.aspectRatio = aspectRatio;
    }

    public StreamDocumentRelease toStreamDocumentRelease() {
        return new ParcelableStreamDocumentRelease(this.format, this.url, this.width,
            this.height, this.aspectRatio);
    }

}
