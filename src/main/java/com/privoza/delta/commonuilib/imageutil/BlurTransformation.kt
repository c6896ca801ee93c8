/*
 * Picasso transformation that shrinks a bitmap by an integer factor and then blurs it through
 * ImageBlurrer. transform draws the source at 1/sampleSize scale onto a new bitmap and passes that
 * bitmap to the blurrer. If RenderScript throws, it returns the unblurred sample instead.
 */
package com.privoza.delta.commonuilib.imageutil

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.RSRuntimeException

import com.squareup.picasso.Transformation

import timber.log.Timber

class BlurTransformation(
    private val context: Context,
    private val radius: Float = 25f,
    private val sampleSize: Int = 1
) : Transformation {

    private val imageBlurrer = ImageBlurrer()

    /**
     * Radius and sample size are part of the key, so Picasso keys results from differently
     * configured instances apart.
     */
    override fun key(): String =
        BlurTransformation::class.java.name + "(radius=$radius,sampleSize=$sampleSize)"

    override fun transform(source: Bitmap?): Bitmap? {
        // A null source yields null. With sampleSize 4, a 1000x600 source gives a 250x150 sample,
        // because integer division floors.
        return source?.let { bitmap ->
            val sampledBitmap = Bitmap.createBitmap(
                bitmap.width / sampleSize, bitmap.height / sampleSize, getSafeBitmapConfig(bitmap)
            )
            sampledBitmap.setHasAlpha(bitmap.hasAlpha())
            val canvas = Canvas(sampledBitmap)
            canvas.scale(1f / sampleSize, 1f / sampleSize)
            val paint = Paint()
            paint.flags = Paint.FILTER_BITMAP_FLAG
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
            val blurredBitmap: Bitmap? = try {
                imageBlurrer.blur(context, sampledBitmap, radius)
            } catch (e: RSRuntimeException) {
                Timber.e(e)
                sampledBitmap
            }
            // The source is recycled even when blurring failed, and the unblurred sampled bitmap is then returned.
            bitmap.recycle()
            blurredBitmap
        }
    }

    /**
     * Bitmap.config can be null for some pixel formats, and ARGB_8888 is used in that case.
     */
    private fun getSafeBitmapConfig(bitmap: Bitmap): Bitmap.Config = bitmap.config ?: Bitmap.Config.ARGB_8888
}
