/*
 * A status response with no fields, so all instances carry nothing, yet isEmpty is true only for
 * EMPTY.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.amazon.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo

class AmazonBillingStatusResponse : EmptyStateInfo {
    companion object {
        val EMPTY = AmazonBillingStatusResponse()
    }

    override fun isEmpty(): Boolean = this == EMPTY
}
