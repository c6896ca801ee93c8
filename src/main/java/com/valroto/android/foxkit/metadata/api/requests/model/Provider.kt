/*
 * Groups the four optional provider models under their own Gson keys; each defaults to null, so
 * callers fill only those they need.
 */
package com.valroto.android.foxkit.metadata.api.requests.model

import com.google.gson.annotations.SerializedName

data class Provider(
    @SerializedName("dmp") var dmp: Dmp?=null,
    @SerializedName("freewheel") var freewheel: Freewheel?=null,
    @SerializedName("vdms") var vdms: Vdms?=null,
    @SerializedName("gam") var gam: Gam?=null
)
