/*
 * Wraps a product identifier that arrives as an object keyed productId, not as a bare string.
 */
package com.privoza.delta.acdcauth.data.subscription

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductId(
    @SerializedName("productId")
    val productId: String
)
