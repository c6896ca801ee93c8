/*
 * Abstracts the owners of a view tree, namely its activity, fragment manager, lifecycle owner and
 * context, plus typed view lookup, with a strict lookup built on the nullable one.
 */
package com.privoza.delta.common.inject

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * Provides view lookup and the Android components that own a view tree.
 */
interface ViewTreeNode {

    val activity: FragmentActivity
    val fragmentManager: FragmentManager
    val lifecycleOwner: LifecycleOwner
    val context: Context

    fun <T : View> findViewById(@IdRes id: Int): T?

    fun <T : View> requireViewById(@IdRes id: Int): T {
        // Returns the match when there is one; otherwise throws a NullPointerException naming the
        // id's resource entry, and an id with no resource entry makes getResourceName throw
        // instead.
        findViewById<T>(id)?.let { return it }
            ?: throw NullPointerException(
                "No view found for " +
                    "id: ${activity.resources.getResourceName(id)}",
            )
    }
}
