/*
 * Holds the support FAQ address, which Gson reads from the faqUrl key.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class CustomerSupport constructor(@SerializedName("faqUrl") var faqUrl: String? = "")
