/*
 * Sign-in configuration item listing supported MVPDs and required entitlement strings, both
 * defaulting to empty lists.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class AppSignIn(
    @SerializedName("supportedMVPDs")
    val supportedMvpds: List<SupportedMvpd>? = listOf(),
    @SerializedName("requiredEntitlements")
    val requiredEntitlements: List<String>? = listOf()
) : ConfigItem
