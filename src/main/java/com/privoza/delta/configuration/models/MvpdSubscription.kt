/*
 * MVPD subscription settings parsed by Gson, holding nested sign-in settings for live stream and
 * app.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON key liveStream maps to mvpdSignIn.
 */
data class MvpdSubscription(
    @SerializedName("flag") val enabled: String? = MVPD_SUBSCRIPTION_CONFIG_ENABLED_OFF,
    @SerializedName("liveStream") val mvpdSignIn: MvpdSignIn? = null,
    @SerializedName("appSignIn") val appSignIn: AppSignIn? = null
) : ConfigItem
