/*
 * Blurs a bitmap in place with RenderScript's intrinsic Gaussian blur and returns the same bitmap
 * it was given. Each call creates its own RenderScript context, input and output allocations and
 * blur script. All of them are destroyed in finally, so nothing is kept between calls and a thrown
 * RSRuntimeException still releases whatever was created.
 */
package com.privoza.delta.commonuilib.imageutil

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

class ImageBlurrer {

    @Throws(RSRuntimeException::class)
    fun blur(context: Context, image: Bitmap?, radius: Float = 25f): Bitmap? {
        @SuppressLint("Recycle")
        var renderScript: RenderScript? = null
        var bitmapAllocation: Allocation? = null
        var bitmapOutAllocation: Allocation? = null
        var blurScript: ScriptIntrinsicBlur? = null
        try {
            renderScript = RenderScript.create(context).apply {
                setMessageHandler(RenderScript.RSMessageHandler())
            }
            bitmapAllocation = Allocation.createFromBitmap(
                renderScript, image, Allocation.MipmapControl.MIPMAP_NONE, 1
            )
            bitmapOutAllocation = Allocation.createTyped(renderScript, bitmapAllocation?.type)
            blurScript =
                ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)).apply {
                setInput(bitmapAllocation)
                // The radius is clamped to the intrinsic's range of 1 to 25, so 40 becomes 25 and
                // 0.5 becomes 1.
                setRadius(
                    radius.coerceIn(
                        1f,
                        25f
                    )
                )
                forEach(bitmapOutAllocation)
            }
            // The blurred pixels are copied over the input bitmap, so the caller's bitmap itself
            // is changed.
            bitmapOutAllocation?.copyTo(image)

            return image
        } finally {
            renderScript?.destroy()
            bitmapAllocation?.destroy()
            bitmapOutAllocation?.destroy()
            blurScript?.destroy()
        }
    }

}
