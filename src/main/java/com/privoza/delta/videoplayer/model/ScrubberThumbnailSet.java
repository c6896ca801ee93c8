package com.privoza.delta.videoplayer.model;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.valroto.android.video.player.args.StreamFilmStrip;

/**
 * The thumbnails shown while scrubbing a video: a film strip loaded for the stream.
 */
public class ScrubberThumbnailSet {

    private final Context context;
    private final StreamFilmStrip filmStrip;

    public ScrubberThumbnailSet(Context context, StreamFilmStrip filmStrip) {
        this.context = context.getApplicationContext();
        this.filmStrip = filmStrip;
    }

    /**
     * The thumbnail nearest to [positionSeconds], or null when the strip has none. The film strip
     * hands out its own bitmaps, so [reusableBitmap] is left as it is.
     */
    @Nullable
    public Bitmap getThumbnailBitmap(int positionSeconds, @Nullable Bitmap reusableBitmap) {
        return filmStrip.getThumbNail(context, positionSeconds);
    }
}
