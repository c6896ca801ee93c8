/*
 * Handles back presses and clearing for a single fragment's child FragmentManager. A back press
 * pops one child entry, and clearing pops them all. The fragment is fetched from the Provider on
 * every call.
 */
package com.privoza.delta.commonuilib.fragment

import androidx.fragment.app.Fragment
import javax.inject.Inject
import javax.inject.Provider

class FragmentBackStackParent @Inject constructor(private val fragment: Provider<Fragment>) : HasBackStack {

    /**
     * Wraps an existing fragment in a Provider that always returns it.
     */
    constructor(fragment: Fragment) : this(Provider { fragment })

    override val isBackStackEmpty: Boolean
        get() = fragment.get().childFragmentManager.backStackEntryCount == 0

    override fun onBackPressed(): Boolean {
        val childFragmentManager = fragment.get().childFragmentManager
        return if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            // Runs the pop now, so the entry count and isBackStackEmpty reflect it as soon as this
            // returns.
            childFragmentManager.executePendingTransactions()
            true
        } else false
    }

    override fun clearBackStack() = fragment.get().childFragmentManager.clearBackStack()
}
