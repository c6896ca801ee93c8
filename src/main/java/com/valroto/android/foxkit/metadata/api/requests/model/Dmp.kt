/*
 * Gson model with two optional strings serialized under the keys "kuid" and "seg".
 */
package com.valroto.android.foxkit.metadata.api.requests.model

import com.google.gson.annotations.SerializedName

data class Dmp(
    @SerializedName("kuid") var kuid: String? = null,
    @SerializedName("seg") var seg: String? = null
)
