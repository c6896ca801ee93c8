/*
 * Data classes that Gson fills from the get-purchases answer, nesting service, then packages, then
 * product ids; each field defaults to null, so an absent key stays null.
 */
package com.valroto.android.foxkit.iap.api.responses

import com.google.gson.annotations.SerializedName

/**
 * A subscribed service of the get-purchases answer, with the packages bought for it.
 */
data class ServiceDetail(
    @field:SerializedName("appId") val appId: String? = null,
    @field:SerializedName("packageDetails") val packageDetails: List<PackageDetail>? = null
)

/**
 * One package bought for a service, with its order, its payment method and the product ids it
 * covers.
 */
data class PackageDetail(
    @field:SerializedName("serviceId") val serviceId: String? = null,
    @field:SerializedName("orderId") val orderId: String? = null,
    @field:SerializedName("serviceName") val serviceName: String? = null,
    @field:SerializedName("paymentMethod") val paymentMethod: String? = null,
    @field:SerializedName("productIds") val productIds: List<ProductId>? = null
)

data class ProductId(
    @field:SerializedName("productId") val productId: String? = null
)
