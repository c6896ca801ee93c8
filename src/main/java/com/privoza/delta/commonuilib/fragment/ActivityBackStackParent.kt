/*
 * Lets an activity act as a HasBackStack by handing back handling to the visible fragments of its
 * supportFragmentManager that implement HasBackStack. getFragmentAction can swap each fragment for
 * another before a back press is routed, and a null result keeps the original fragment.
 */
package com.privoza.delta.commonuilib.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

class ActivityBackStackParent(
    private val activity: AppCompatActivity,
    private val getFragmentAction: (Fragment) -> Fragment? = { it }
) : HasBackStack {

    // True if any visible child reports empty, and false when no visible fragment implements
    // HasBackStack.
    override val isBackStackEmpty: Boolean
        get() = activity.supportFragmentManager.fragments
            .filter { it.isVisible }
            .filterIsInstance<HasBackStack>()
            .any { it.isBackStackEmpty }

    override fun onBackPressed(): Boolean {
        // Lazily resolve each fragment's delegate, falling back to the fragment itself, until one consumes the press
        return activity.supportFragmentManager.fragments
            .asSequence()
            .map { getFragmentAction.invoke(it) ?: it }
            .filter { it.isVisible }
            .filterIsInstance<HasBackStack>()
            .any { it.onBackPressed() }
    }

    override fun clearBackStack(): Boolean {
        // Because || short-circuits, fragments are asked to clear only when the activity's own
        // back stack had no entries.
        return activity.supportFragmentManager.clearBackStack() ||
                activity.supportFragmentManager.fragments
                    .filter { it.isVisible }
                    .filterIsInstance<HasBackStack>()
                    .any { it.clearBackStack() }
    }
}
