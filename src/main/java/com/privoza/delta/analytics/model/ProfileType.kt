package com.privoza.delta.analytics.model

/**
 * How a profile signs in: with email and password, or through a social account.
 */
enum class ProfileType(val profileType: String) {
    GENERAL("general"),
    FACEBOOK("facebook"),
    GOOGLE("google");

    override fun toString(): String = profileType

    companion object {
        /**
         * The type named [profileType], ignoring case; GENERAL for null or an unknown name.
         */
        @JvmStatic
        fun getProfileType(profileType: String?): ProfileType =
            values().firstOrNull { it.profileType.equals(profileType, ignoreCase = true) } ?: GENERAL
    }
}
