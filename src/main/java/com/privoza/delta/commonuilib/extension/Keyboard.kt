package com.privoza.delta.commonuilib.extension

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard shown for [view]'s window. Without a context or a view (a screen that
 * is going away) nothing happens.
 */
fun hideSoftKeyBoard(context: Context?, view: View?) {
    val windowToken = view?.windowToken ?: return
    val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}
