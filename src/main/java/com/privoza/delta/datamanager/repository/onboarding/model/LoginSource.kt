package com.privoza.delta.datamanager.repository.onboarding.model

/**
 * The sign-in that led to a user state check; None when the check follows no sign-in.
 */
enum class LoginSource {
    None
}
