package com.privoza.delta.commonuilib.imageutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that redraws the image at the given opacity (0 transparent, 1 opaque).
 */
public class AlphaTransformation implements Transformation {

    private final float alpha;

    public AlphaTransformation(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // Alpha 0..1 maps to 0..255, clamped.
        paint.setAlpha(Math.max(0, Math.min(255, (int) (255 * alpha))));
        new Canvas(result).drawBitmap(source, 0f, 0f, paint);
        // Picasso requires the source to be recycled when a new bitmap is returned.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "AlphaTransformation(alpha=" + alpha + ")";
    }
}
