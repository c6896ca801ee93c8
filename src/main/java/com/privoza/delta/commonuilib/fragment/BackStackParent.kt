/*
 * Pops every back-stack entry and reports whether there was anything to pop.
 */
package com.privoza.delta.commonuilib.fragment

import androidx.fragment.app.FragmentManager

internal fun FragmentManager.clearBackStack(): Boolean {
    var cleared = false
    if (backStackEntryCount > 0) {
        for (i in 0 until backStackEntryCount) popBackStack()
        // Pops are queued, so running them here leaves the stack empty on return.
        executePendingTransactions()
        cleared = true
    }
    return cleared
}
