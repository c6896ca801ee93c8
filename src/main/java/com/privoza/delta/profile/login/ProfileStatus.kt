package com.privoza.delta.profile.login

import com.google.gson.annotations.SerializedName

/**
 * Whether a profile exists for an email.
 */
data class ProfileStatus(@SerializedName("found") val found: Boolean)
