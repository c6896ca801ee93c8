package com.privoza.delta.authentication.facebook.model

import java.util.Date

/**
 * The user's Facebook profile, as the Graph API answers it for the signed-in user.
 */
data class FacebookData(
    val id: Long = 0,
    val birthday: Date? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    val gender: String? = null,
    val link: String? = null,
    val locale: String? = null,
    val name: String? = null,
    val email: String? = null,
    val timezone: Int = 0,
    val isVerified: Boolean = false
)
