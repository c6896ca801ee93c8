/*
 * Gson request body for linking an account. It carries email and password credentials plus Google
 * and Facebook tokens, and each of them is nullable.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class LinkAccountDto(
    @SerializedName("email")
    val email: String?,
    @SerializedName("password")
    val password: String?,
    @SerializedName("googleToken")
    val googleToken: String?,
    @SerializedName("facebookToken")
    val facebookToken: String?
)
