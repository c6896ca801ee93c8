package com.privoza.delta.analytics.reporter.profileIdentity

/** Tells analytics who the user is whenever the profile or TV provider sign-in changes. */
interface ProfileIdentifyEvent {
    fun identifyProfile(profileId: String?, isLoggedIn: Boolean, isAuthenticated: Boolean, mvpdProviderId: String?)
}
