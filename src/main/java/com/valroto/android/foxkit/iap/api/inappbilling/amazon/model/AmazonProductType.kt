/*
 * Three product types whose toString yields the mixed-case label, so ENTITLED prints "Entitled",
 * not its constant name.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.amazon.model

enum class AmazonProductType(private val productTypeName: String) {
    CONSUMABLE("Consumable"),
    ENTITLED("Entitled"),
    SUBSCRIPTION("Subscription");


    override fun toString(): String {
        return productTypeName
    }
}
