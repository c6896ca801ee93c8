/*
 * View and Context helpers: a null-safe debug toast, and reading one integer attribute from a
 * style.
 */
package com.privoza.delta.commonuilib.extension

import android.content.Context
import android.view.View
import androidx.annotation.StyleRes
import com.privoza.delta.extension.showNotYetImplementedToastIfDebug

fun View?.showNotYetImplementedToastIfDebug(customMessage: String? = null) {
    // Does nothing when the view or its context is null.
    this?.context?.run {
        this.showNotYetImplementedToastIfDebug(customMessage)
    }
}

fun Context.getIntFromStyle(@StyleRes resId: Int, key: Int, defaultValue: Int): Int {
    // The array holds only the key, so it is read at index 0, and it is recycled before returning.
    val typedArray = obtainStyledAttributes(resId, intArrayOf(key))
    val data = typedArray.getInt(0, defaultValue)
    typedArray.recycle()
    return data
}
