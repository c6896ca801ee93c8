/*
 * Anonymous-login request body; deviceId serializes under the snake_case key device_id.
 */
package com.valroto.android.foxkit.auth.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class AnonymousLoginRequestDto(
    @SerializedName("device_id")
    val deviceId: String?,
)
