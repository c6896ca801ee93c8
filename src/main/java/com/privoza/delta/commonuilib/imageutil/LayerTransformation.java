/*
 * Picasso transformation that paints a drawable over the whole image, inset by padding on every
 * side and faded by alpha. A null drawable or one with zero intrinsic width returns the source
 * unchanged. Otherwise the drawable is drawn on a mutable ARGB_8888 copy, and the source is
 * recycled.
 */
package com.privoza.delta.commonuilib.imageutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Transformation;

public class LayerTransformation implements Transformation {

    int gravity;
    float alpha;
    Drawable drawable;
    //padding from the edges
    //top-bottom left-right
    int padding;

    float scale;

    public LayerTransformation(Drawable drawable, int gravity, int padding, float alpha, float scale) {
        this.drawable = drawable;
        this.gravity = gravity;
        this.padding = padding;
        this.alpha = alpha;
        this.scale = scale;
    }
    @Override
    public Bitmap transform(Bitmap source) {
        // Both early returns hand back the source itself, so it is not recycled on these paths.
        if(drawable == null) {
            return source;
        }

        if(drawable.getIntrinsicWidth() == 0) {
            //drawable has no width
            return source;
        }
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // alpha is a 0..1 fraction scaled to the 0..255 range. For example, 0.5 gives (int) 127.5
        // = 127.
        drawable.setAlpha((int) (255 * alpha));
        // The bounds cover the copy minus padding on each edge. Example: a 200x100 bitmap with
        // padding 10 gives bounds 10,10,190,90.
        drawable.setBounds(padding,padding,result.getWidth()-padding,result.getHeight()-padding);
        drawable.draw(canvas);

        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return null;
    }
}
