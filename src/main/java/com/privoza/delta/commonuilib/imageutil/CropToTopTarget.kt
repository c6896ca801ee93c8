/*
 * Picasso target that shows a loaded image scaled to the ImageView's width and anchored at its top
 * edge. It also fills a second view's background with the image's bottom pixel row. The
 * constructor switches the ImageView to matrix scaling and registers for layout changes, so the
 * width-fitting matrix is recomputed from the current drawable whenever the view's layout changes
 * after loading.
 */
package com.privoza.delta.commonuilib.imageutil

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class CropToTopTarget(private val imageView: ImageView, private val backgroundView: View) :
    Target,
    View.OnLayoutChangeListener {

    private val imageMatrix = Matrix()

    init {
        imageView.scaleType = ImageView.ScaleType.MATRIX
        imageView.addOnLayoutChangeListener(this)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        placeHolderDrawable?.let {
            imageView.setImageDrawable(placeHolderDrawable)
        }
    }

    override fun onBitmapFailed(errorDrawable: Drawable?) {
        errorDrawable?.let {
            imageView.setImageDrawable(errorDrawable)
        }
    }

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        imageView.setImageBitmap(bitmap)
        imageMatrix.reset()
        // Only the width is fitted: a 500px-wide bitmap in a 1000px view scales by 2. The pivot is
        // the top-left corner, so any overflow falls off the bottom.
        val scale = imageView.width.toFloat() / bitmap.width
        imageMatrix.setScale(scale, scale, 0f, 0f)
        imageView.imageMatrix = imageMatrix

        // The one-pixel-high bottom row becomes the background drawable, so the background view
        // repeats the colors of the image's last row.
        backgroundView.background = BitmapDrawable(
            backgroundView.resources,
            Bitmap.createBitmap(bitmap, 0, bitmap.height - 1, bitmap.width, 1)
        )
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        imageView.drawable?.let {
            imageMatrix.reset()
            val scale = imageView.width.toFloat() / it.intrinsicWidth
            imageMatrix.setScale(scale, scale, 0f, 0f)
            imageView.imageMatrix = imageMatrix
        }
    }
}
