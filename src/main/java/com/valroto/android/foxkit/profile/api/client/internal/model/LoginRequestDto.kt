/*
 * Gson request body for an email and password or social-token login. It shares the receipts member
 * with LoginMvpdRequestDto through GenericLoginDto.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.valroto.android.foxkit.profile.api.model.Receipt
import com.google.gson.annotations.SerializedName

internal data class LoginRequestDto(
        @SerializedName("email")
        val email: String?,
        @SerializedName("password")
        val password: String?,
        @SerializedName("deviceId")
        val deviceId: String?,
        @SerializedName("facebookToken")
        val facebookToken: String?,
        @SerializedName("googleToken")
        val googleToken: String?,
        @SerializedName("receipts")
        override val receipts: List<Receipt>
) : GenericLoginDto()
