package com.privoza.delta.videoplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.privoza.delta.videoplayer.AdHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A seek bar over a video's content time that marks where its ad breaks start. Progress runs from
 * 0 to getMax() over {@link #setVideoLength(long)} milliseconds.
 */
public class CustomSeekBar extends AppCompatSeekBar {

    private static final int AD_MARKER_WIDTH_DP = 3;
    private static final int AD_MARKER_HEIGHT_DP = 8;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Bitmap adMarker;
    protected List<Long> mAdPositions = new ArrayList<>();
    protected long mVideoLengthMs;
    protected double progressInMs;
    protected long adPosition;
    protected int position;
    protected int center;

    public CustomSeekBar(Context context) {
        super(context);
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        adMarker = Bitmap.createBitmap(
                Math.max(1, Math.round(AD_MARKER_WIDTH_DP * density)),
                Math.max(1, Math.round(AD_MARKER_HEIGHT_DP * density)),
                Bitmap.Config.ARGB_8888);
        adMarker.eraseColor(Color.YELLOW);
    }

    /**
     * Content times (ms) at which ad breaks start; null clears the markers.
     */
    public void setAdPositions(@Nullable List<Long> adPositions) {
        mAdPositions = adPositions == null ? new ArrayList<>() : new ArrayList<>(adPositions);
        invalidate();
    }

    public void setVideoLength(long videoLengthMs) {
        mVideoLengthMs = videoLengthMs;
        invalidate();
    }

    /**
     * The bar value for a stream time: the ad handler, if any, first maps it to content time.
     * 0 while the length is unknown.
     */
    public int getProgressBarValue(long streamTimeMs, @Nullable AdHandler adHandler) {
        if (mVideoLengthMs <= 0) {
            return 0;
        }
        long contentTime = adHandler == null ? streamTimeMs : adHandler.getContentTime(streamTimeMs);
        long value = contentTime * getMax() / mVideoLengthMs;
        return (int) Math.max(0, Math.min(getMax(), value));
    }

    /**
     * The content time (ms) of a bar value.
     */
    public long getPositionInMs(int progress) {
        return getMax() == 0 ? 0 : progress * mVideoLengthMs / getMax();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        center = h / 2;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mVideoLengthMs <= 0) {
            return;
        }
        int trackWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        for (Long start : mAdPositions) {
            if (start == null || start <= 0 || start >= mVideoLengthMs) {
                continue;
            }
            int x = getPaddingLeft() + (int) (trackWidth * start / mVideoLengthMs);
            canvas.drawBitmap(adMarker, x, center - (adMarker.getHeight() / 2f), mPaint);
        }
    }
}
