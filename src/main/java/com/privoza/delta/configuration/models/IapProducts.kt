/*
 * Gson-mapped model grouping one app's in-app purchase offers: a focused subscription, regular
 * subscriptions and discounted subscriptions, all nullable.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class IapProducts(
        @SerializedName("appId") val appId: String?,
        val serviceType: String?,
        @SerializedName("focusedSubscription") val focusedSubscription: FocusedSubscription?,
        val subscriptions: List<IapSubscription>?,
        val discountedSubscriptions: List<IapDiscountSubscription>?
)
