package com.privoza.delta.acdcauth.data

/**
 * Everything the TV-provider sign-in needs to reach the auth API: this device, the API's base URL
 * and key, the auth settings of the config and the endpoint URLs.
 */
data class AcdcApi(
    val deviceId: String,
    val deviceModel: String?,
    val deviceOsName: String?,
    val baseUrl: String,
    val apiKey: String,
    val auth: AcdcAuth?,
    val endpoints: AcdcApiEndpoints?
)
