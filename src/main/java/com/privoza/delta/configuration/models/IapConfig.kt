/*
 * In-app purchase settings, all optional; the two helpers read the focused subscription nested
 * inside products.
 */
package com.privoza.delta.configuration.models

data class IapConfig(

    //iap screens background images
    val backgroundImageHandset : String? = null,
    val backgroundImageTablet : String? = null,

    val paymentMethodsMapping: IapPaymentMethodsMapping? = null,
    val periodMapping : IapPeriodMapping? = null,

    val products: IapProducts? = null,

    val welcomeFallback: WelcomeFallback? = null
) {
    /**
     * False unless every link is present and enabled is true.
     */
    fun hasFocusedSubscription() : Boolean = products?.focusedSubscription?.isEnabled == true

    /**
     * Null if any link in the chain is missing.
     */
    fun getFocusedIndex() : Int? = products?.focusedSubscription?.focusIndex
}
