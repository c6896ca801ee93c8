package com.privoza.delta.authentication.concurrency.models

import com.google.gson.annotations.SerializedName

/**
 * The concurrency service's answer to a session request: advice on sessions in conflict, and
 * what the player is obliged to do.
 */
data class ACMResponse(
    @SerializedName("associatedAdvice") val associatedAdvice: List<Advice>? = emptyList(),
    @SerializedName("obligations") val obligations: List<Obligation>? = emptyList()
) {
    data class Advice(
        @SerializedName("@type") val type: String? = null,
        @SerializedName("message") val message: String? = null
    )

    data class Obligation(
        @SerializedName("action") val action: String? = null
    )
}
