/*
 * Implements the one-tap sign-in interactor on top of Play services' SignInClient, with the
 * begin-sign-in request, a persistence delegate and the profile account interactor injected beside
 * it.
 */
package com.privoza.delta.googlesignin

import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInInteractor
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInPersistenceDelegate
import com.privoza.delta.profile.ProfileAccountInteractor
import javax.inject.Inject

/**
 * Google's one-tap sign-in through Play services.
 */
class GoogleOneTapSignInRepository @Inject constructor(
    private val signInClient: SignInClient,
    private val beginSignInRequest: BeginSignInRequest,
    private val persistenceDelegate: GoogleOneTapSignInPersistenceDelegate,
    private val profileAccountInteractor: ProfileAccountInteractor
) : GoogleOneTapSignInInteractor {

    override fun signOut() {
        // Hands sign-out to the SignInClient without waiting on the Task it returns, so this
        // method returns before sign-out has finished.
        signInClient.signOut()
    }
}
