package com.valroto.android.foxkit.iap.api.client.internal.model

/**
 * The JSON body of the add-purchase call, built from an AddPurchaseRequest by adapt().
 */
internal data class AddPurchaseRequestDto(
    val appServiceId: String,
    val label: String,
    val priceCharged: String,
    val serviceType: String,
    val receipt: String,
    val message: String,
    val userId: String
)
