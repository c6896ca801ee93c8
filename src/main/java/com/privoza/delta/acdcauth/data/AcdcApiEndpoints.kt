package com.privoza.delta.acdcauth.data

/**
 * Full URLs of the auth API's own endpoints; null where the config names none.
 */
data class AcdcApiEndpoints(
    val upgradejwt: String?,
    val hasSubscription: String?,
    val addSubscription: String?
)
