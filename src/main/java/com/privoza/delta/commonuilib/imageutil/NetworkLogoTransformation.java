/*
 * Picasso transformation that downloads a logo sized to a fraction of the source height and draws
 * it, faded, in the bottom-right corner of a copy of the source. The logo URL gets ImageUrl's
 * fixed-height and WebP parameters and is fetched synchronously through the given Picasso
 * instance. The logo is then made translucent by AlphaTransformation and composited. Any early
 * exit returns the untouched source.
 */
package com.privoza.delta.commonuilib.imageutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.IOException;

public class NetworkLogoTransformation implements Transformation {

    private String url;
    private Picasso picasso;
    private int padding;

    private final float scale;
    private final float alpha;

    /**
     * Load the desired URL into Picasso and create a Bitmap with alpha drawn on the bottom right.
     * @param picasso Picasso library
     * @param url Desired URL
     * @param padding Desired padding from the right and bottom edges
     * @param alpha Logo alpha
     * @param scale Logo scale
     */
    public NetworkLogoTransformation(Picasso picasso, String url, int padding, float alpha, float scale) {
        this.picasso = picasso;
        this.url = url;
        this.padding = padding;
        this.alpha = alpha;
        this.scale = scale;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // With no URL there is nothing to overlay.
        if(TextUtils.isEmpty(url)){
            return source;
        }
        // Example: a 400px-high source with scale 0.25 requests a logo 100px high.
        int height = (int) ((float) source.getHeight() * scale);
        String logoUrl = new ImageUrl.FixedHeightImage(url, height).asWebP().getUrl();
        Bitmap overlayBitmap;
        try {
            // get() loads synchronously. A failed load leaves the source as it is instead of
            // failing the whole transformation.
            overlayBitmap = picasso.load(logoUrl).get();
        } catch (IOException e) {
            return source;
        }

        if(overlayBitmap.isRecycled()){
            return source;
        }

        // A copy is handed to AlphaTransformation, so the bitmap Picasso returned is not the one
        // passed on or recycled here.
        Bitmap workingTransparentBitmap = overlayBitmap.copy(overlayBitmap.getConfig(), overlayBitmap.isMutable());
        Transformation transparencyTransformation = new AlphaTransformation(alpha);
        workingTransparentBitmap = transparencyTransformation.transform(workingTransparentBitmap);

        Bitmap copyBitmap = source.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(copyBitmap);
        // These offsets put the logo's bottom-right corner padding pixels in from the source's
        // corner. For example, source width 300, logo width 80 and padding 10 give x = 210.
        canvas.drawBitmap(workingTransparentBitmap,
                source.getWidth() - workingTransparentBitmap.getWidth() - padding,
                source.getHeight() - workingTransparentBitmap.getHeight() - padding,
                new Paint());
        workingTransparentBitmap.recycle();
        source.recycle();
        return copyBitmap;
    }

    @Override
    public String key() {
        // Only the url goes into the key, so instances that differ just in padding, alpha or scale
        // produce the same key.
        return "NetworkLogoTransformation[url = " + url + "]";
    }
}
