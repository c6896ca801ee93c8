package com.privoza.delta.auth

import android.content.Context
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInInteractor
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The Google account the Google screen works with (the one signed in on the device), and whether
 * the viewer's profile is registered yet.
 */
class GoogleSignUpViewModel @Inject constructor(
    private val googleSignInInteractor: GoogleSignInInteractor,
    private val googleOneTapSignInInteractor: GoogleOneTapSignInInteractor,
    private val profileAccountInteractor: ProfileAccountInteractor
) {
    /** Picks up the Google account signed in on the device; null email or token when there is none. */
    fun loadGoogleAccount(context: Context): GoogleAccount? {
        googleSignInInteractor.getLastSignedInAccount(context)
        val email = googleSignInInteractor.getGoogleUserEmail() ?: return null
        val token = googleSignInInteractor.getGoogleUserToken() ?: return null
        return GoogleAccount(email, token)
    }

    /** Emits once the profile is registered (at once when it already is). */
    val profileRegistered: Observable<Boolean>
        get() = profileAccountInteractor.accountState.map { it.isRegistered }.filter { it }.take(1)

    /** After a failed attempt the Google account is let go, so the next attempt may pick another. */
    fun signOutOfGoogle() {
        googleSignInInteractor.signOut()
        googleOneTapSignInInteractor.signOut()
    }

    data class GoogleAccount(val email: String, val idToken: String)
}
