/*
 * Blurs bitmaps for Glide using RenderScript's intrinsic blur at a fixed radius. Each instance
 * creates one RenderScript context in its constructor and reuses it in every transform. A
 * transform copies the source into a new ARGB_8888 bitmap, blurs it through an input and an output
 * allocation, and writes the result back into that copy.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;
import java.util.Objects;

public class ImageBlurTransformation extends BitmapTransformation {

    /**
     * 25 is the largest radius ScriptIntrinsicBlur.setRadius accepts; larger values are rejected.
     */
    private static final float BLUR_RADIUS = 25f;
    private final RenderScript renderScript;

    public ImageBlurTransformation(@NonNull Context context) {
        super();
        this.renderScript = RenderScript.create(context);
    }

    @Override
    protected Bitmap transform(
            @NonNull BitmapPool bitmapPool, @NonNull Bitmap inputBitmap,
            int width, int height) {

        // Allocate memory for Renderscript to work with
        Bitmap outputBitmap = inputBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The input allocation is backed by the mutable ARGB_8888 copy, whose 4 bytes per pixel
        // match the U8_4 element given to the blur script, and the caller's bitmap is left
        // unchanged.
        Allocation input =
                Allocation.createFromBitmap(
                        renderScript,
                        outputBitmap,
                        Allocation.MipmapControl.MIPMAP_FULL,
                        Allocation.USAGE_SHARED);

        Allocation output = Allocation.createTyped(renderScript, input.getType());

        // Load up an instance of the specific script that we want to use.
        ScriptIntrinsicBlur scriptIntrinsicBlur =
                ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        scriptIntrinsicBlur.setInput(input);

        // Set the blur radius
        scriptIntrinsicBlur.setRadius(BLUR_RADIUS);

        // Start the ScriptIntrinisicBlur
        scriptIntrinsicBlur.forEach(output);

        // Copy the output to the blurred bitmap
        output.copyTo(outputBitmap);

        // These are destroyed only after copyTo has read the pixels out; the RenderScript context
        // is kept, because later transforms reuse it.
        scriptIntrinsicBlur.destroy();
        output.destroy();
        input.destroy();

        return outputBitmap;
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key includes neither the radius nor the RenderScript instance, so every instance
        // writes and reads the same disk cache entries.
        messageDigest.update("blur transformation".getBytes());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ImageBlurTransformation that = (ImageBlurTransformation) obj;
        return Objects.equals(renderScript, that.renderScript);
    }

    @Override
    public int hashCode() {

        return Objects.hash(renderScript);
    }
}
