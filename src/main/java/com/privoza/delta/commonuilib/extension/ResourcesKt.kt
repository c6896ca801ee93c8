/*
 * Resource helpers: read a resource value as a raw float, and build an android.resource URI for a
 * drawable.
 */
package com.privoza.delta.commonuilib.extension

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

fun Resources.getFloatDimen(@DimenRes id: Int) : Float {
    // Resolves references and then reads the TypedValue's float field directly, with no density
    // conversion.
    return TypedValue().apply {
        this@getFloatDimen.getValue(id, this, true)
    }.float
}

/**
 * Return Uri for drawable.
 * */
fun Resources.toUri(@DrawableRes id: Int): Uri {
    return Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(this.getResourcePackageName(id))
        .appendPath(this.getResourceTypeName(id))
        .appendPath(this.getResourceEntryName(id))
        .build()
}
