package com.privoza.delta.common.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Dismisses the dialog only if it is added, so callers don't have to check isAdded() every time.
 * Also wraps in try catch block, because when screen rotation and dialog got dismissed by user that happen due to fragment not got attached
 */
fun dismissQuietly(fragment: DialogFragment?) {
    try {
        fragment?.let {
            // Dismissing a fragment that is not added is skipped, so a null or detached dialog is
            // a no-op.
            if (it.isAdded) {
                it.dismiss()
            }
        }
    } catch (e: IllegalStateException) {
    }
}

/**
 * Does nothing when the manager is null or no fragment has the tag.
 */
fun removeFragmentByTag(fragmentManager: FragmentManager?, tag: String) {
    fragmentManager?.let {
        val fragment: Fragment? = it.findFragmentByTag(tag)
        if (fragment != null) {
            // Plain commit() with no catch: an IllegalStateException after state is saved reaches
            // the caller.
            it.beginTransaction()
                .remove(fragment)
                .commit();
        }
    }
}
