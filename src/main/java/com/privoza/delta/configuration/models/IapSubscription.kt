/*
 * Subscription entry whose JSON "identifier" key fills the identifiers property; every field may
 * be null.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class IapSubscription(
        @SerializedName("identifier") val identifiers: IapProductIds?,
        val badge: IapProductBadge?,
        val title: String?,
        val description: String?
)
