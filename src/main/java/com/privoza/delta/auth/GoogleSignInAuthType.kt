package com.privoza.delta.auth

/**
 * What the Google screen does with the Google account: sign in to the profile it belongs to, or
 * create a profile for it. Travels in the screen's arguments (an enum is Serializable).
 */
enum class GoogleSignInAuthType {
    SIGN_IN,
    SIGN_UP
}
