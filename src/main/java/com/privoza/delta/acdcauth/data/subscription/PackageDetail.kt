/*
 * Holds one package from a subscription payload, readable by both Moshi and Gson, with its
 * products as a nested list.
 */
package com.privoza.delta.acdcauth.data.subscription

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON keys serviceID and productId differ from the property names, so both libraries need
 * them named explicitly.
 */
@JsonClass(generateAdapter = true)
data class PackageDetail(
    @Json(name = "serviceID")
    @SerializedName("serviceID")
    val serviceId: String,
    @SerializedName("serviceName")
    val serviceName: String,
    @SerializedName("paymentMethod")
    val paymentMethod: String,
    @Json(name = "productId")
    @SerializedName("productId")
    val productIds: List<ProductId>
)
