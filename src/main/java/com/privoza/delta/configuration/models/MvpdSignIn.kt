/*
 * MVPD sign-in settings parsed by Gson; the JSON key flag holds the enabled state as a string.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

/**
 * The flag defaults to the off constant.
 */
data class MvpdSignIn(
    @SerializedName("flag") val enabled: String = MVPD_SUBSCRIPTION_CONFIG_ENABLED_OFF,
    @SerializedName("requiredEntitlements") val requiredEntitlements: List<String>? = emptyList(),
    @SerializedName("enableMultiChannelMode") val enableMultiChannelMode: Boolean? = false
) : ConfigItem
