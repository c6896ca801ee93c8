/*
 * After CustomSeekBar draws itself, the current progress is turned into milliseconds and a marker
 * bitmap is placed at the x offset of each ad still ahead of the playhead.
 */
package com.privoza.delta.videoplayer.googlecast;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.RequiresApi;

import com.privoza.delta.videoplayer.view.CustomSeekBar;

/**
 * Seek bar that overrides {@link CustomSeekBar#onDraw(Canvas)} to draw ad markers only for
 * ad positions that have not yet been passed by the current progress.
 */
public class CastSeekBar extends CustomSeekBar {

    public CastSeekBar(Context context) {
        super(context);
    }

    public CastSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public CastSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the three-argument constructor tints the secondary progress red.
        setSecondaryProgressTintList(ColorStateList.valueOf(Color.RED));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Skipped while max is 0, since the progress ratio below divides by it.
        if (getMax() != 0) {
            // Example: progress 50 of max 100 on a 600000 ms video gives 300000 ms.
            progressInMs = ((double) getProgress() / getMax()) * mVideoLengthMs;

            for (int i = 0; i < mAdPositions.size(); i++) {
                adPosition = mAdPositions.get(i);
                // Ad positions are compared in milliseconds; one behind the playhead, or at 0,
                // gets no marker.
                if (adPosition < progressInMs || adPosition == 0) {
                    continue;
                }

                // Example: width 1000 px and an ad at 150000 of 600000 ms gives x = 250.
                position = (int) ((double) getWidth() * adPosition / mVideoLengthMs);

                canvas.drawBitmap(adMarker,
                        position,
                        center - (adMarker.getHeight() / 2),
                        mPaint);
            }
        }
    }
}
