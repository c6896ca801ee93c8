package com.privoza.delta.home.showcase.viewmodel

import android.net.Uri
import com.privoza.delta.commonuilib.imageutil.ImageUrl

/**
 * The image URL resized by the image service: to a fixed width, a fixed height, or both, as WebP.
 * With neither size the URL is only converted to WebP.
 */
fun createImageUri(url: String, width: Int = 0, height: Int = 0): Uri {
    val image = when {
        width > 0 && height > 0 -> ImageUrl.exactSize(url, width, height)
        width > 0 -> ImageUrl.fixedWidth(url, width)
        height > 0 -> ImageUrl.fixedHeight(url, height)
        else -> ImageUrl.Image(url)
    }
    return Uri.parse(image.asWebP().url)
}

@JvmName("createImageUriFromString")
fun String.createImageUri(width: Int): Uri = createImageUri(this, width)

/**
 * Null for a null or blank URL, so a missing logo stays missing.
 */
fun createImageUriNullable(url: String?, width: Int): Uri? =
    url?.takeIf { it.isNotBlank() }?.let { createImageUri(it, width) }
