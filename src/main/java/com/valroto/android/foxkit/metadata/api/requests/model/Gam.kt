/*
 * Gson model holding one required stream id, serialized as "streamId".
 */
package com.valroto.android.foxkit.metadata.api.requests.model

import com.google.gson.annotations.SerializedName

data class Gam(
    @SerializedName("streamId") var streamId: String
)
