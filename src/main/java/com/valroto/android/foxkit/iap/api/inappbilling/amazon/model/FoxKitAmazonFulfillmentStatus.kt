/*
 * Two fulfillment states. Unlike the sibling enums, toString returns the constant name, so
 * FULFILLED prints "FULFILLED".
 */
package com.valroto.android.foxkit.iap.api.inappbilling.amazon.model

enum class FoxKitAmazonFulfillmentStatus(private val fulfillmentStatusName: String) {
    FULFILLED("Fulfilled"),
    UNAVAILABLE("Unavailable");

    override fun toString(): String {
        return this.name
    }
}
