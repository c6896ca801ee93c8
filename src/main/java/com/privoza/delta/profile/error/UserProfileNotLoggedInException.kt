package com.privoza.delta.profile.error

/**
 * A call that needs a signed-in profile was made while none is.
 */
class UserProfileNotLoggedInException : IllegalStateException("No profile is logged in")
