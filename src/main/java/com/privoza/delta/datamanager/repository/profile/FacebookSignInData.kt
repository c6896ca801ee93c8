package com.privoza.delta.datamanager.repository.profile

/**
 * What signing in with a Facebook account sends: the account's email and its access token.
 */
data class FacebookSignInData(val email: String, val facebookToken: String)
