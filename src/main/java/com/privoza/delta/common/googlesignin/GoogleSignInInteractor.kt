package com.privoza.delta.common.googlesignin

import android.content.Context
import android.content.Intent

/**
 * Google sign-in for the profile: the account the user picked, its email and ID token.
 */
interface GoogleSignInInteractor {
    /** Picks up the account the user is already signed in with on this device, if any. */
    fun getLastSignedInAccount(context: Context)

    /** Takes the account from the result of Google's sign-in screen. */
    fun setSignedInAccountFromIntent(data: Intent?)

    fun getGoogleUserEmail(): String?

    fun getGoogleUserToken(): String?

    fun signOut()
}

/**
 * Google's one-tap sign-in.
 */
interface GoogleOneTapSignInInteractor {
    fun signOut()
}
