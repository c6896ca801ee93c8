/*
 * Holds three Criteria values, each filled by Gson from the JSON key named in its annotation.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class UpsellCriteria(
        @SerializedName("upsellByEntitlements") val upsellByEntitlements : Criteria,
        @SerializedName("upsellByAuthN") val upsellByAuthN : Criteria,
        @SerializedName("upsellByFoxBTEligible") val upsellByFoxBTEligible : Criteria
)
