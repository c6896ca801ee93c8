/*
 * Has no fields, so only the shared EMPTY instance counts as empty.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.google.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo

class GoogleBillingStatusResponse : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Plain-class equality is identity, so a newly constructed instance returns false.
        return this == EMPTY
    }

    companion object {
        val EMPTY = GoogleBillingStatusResponse()
    }
}
