/*
 * Gson body holding a single nullable isRegister flag.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class LoginRegCodeDto(

    @SerializedName("isRegister")
    val isRegister: Boolean?

)
