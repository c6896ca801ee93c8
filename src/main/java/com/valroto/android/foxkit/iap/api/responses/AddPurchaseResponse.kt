package com.valroto.android.foxkit.iap.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Purchase response from add purchase.
 * [orderId] new order id
 */
data class AddPurchaseResponse(
    @field:SerializedName("orderID") val orderId: String? = null
) : EmptyStateInfo {

    /**
     * Data class equality, so this is empty only when orderId is null.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = AddPurchaseResponse()
    }
}
