/*
 * Gson model holding one required string serialized under the key "rays".
 */
package com.valroto.android.foxkit.metadata.api.requests.model

import com.google.gson.annotations.SerializedName

data class Vdms(
    @SerializedName("rays") var rays: String
)
