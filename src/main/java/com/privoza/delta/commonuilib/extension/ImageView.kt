/*
 * Loads a URL into an ImageView with Picasso, using the fallback drawable as the placeholder, or
 * directly when the URL is empty.
 */
package com.privoza.delta.commonuilib.extension

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.squareup.picasso.Picasso

fun ImageView.loadImageWithFallback(picasso: Picasso, imageUrl: String, fallbackDrawable: Drawable?) {
    if (imageUrl.isNotEmpty()) {
        picasso.load(imageUrl).placeholder(fallbackDrawable).into(this)
    } else {
        setImageDrawable(fallbackDrawable)
    }
}

/**
 * Resolves the resource with the view's context, then uses the Drawable overload.
 */
fun ImageView.loadImageWithFallback(picasso: Picasso, imageUrl: String, @DrawableRes fallbackResId: Int) {
    loadImageWithFallback(picasso, imageUrl, ContextCompat.getDrawable(context, fallbackResId))
}
