package com.privoza.delta.datamanager.repository.profile

/**
 * What signing in with a Google account sends: the account's email and its id token.
 */
data class GoogleSignInData(val email: String, val googleToken: String)
