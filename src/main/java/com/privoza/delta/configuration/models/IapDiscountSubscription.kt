/*
 * Gson-mapped discount offer in which the JSON key identifier fills identifiers; the other fields
 * carry no explicit key, and every field is nullable.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class IapDiscountSubscription(

        @SerializedName("identifier")
        val identifiers: IapProductIds?,

        val badge: IapProductBadge?,

        val title: String?,

        val description: String?,

        val countriesAvailable: List<String>?
)
