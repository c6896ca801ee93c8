/*
 * The account lives only in this object's memory. getLastSignedInAccount or
 * setSignedInAccountFromIntent fills it, the email and token getters read it, and signOut clears
 * it, so a caller must load an account before the getters return anything.
 */
package com.privoza.delta.googlesignin

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor
import javax.inject.Inject
import timber.log.Timber

/**
 * Google sign-in through Play services: keeps the account the user signed in with.
 */
class GoogleSignInRepository @Inject constructor(
    private val googleSignInClient: GoogleSignInClient
) : GoogleSignInInteractor {

    /**
     * Null until a loader finds an account, and again after signOut.
     */
    private var account: GoogleSignInAccount? = null

    override fun getLastSignedInAccount(context: Context) {
        account = GoogleSignIn.getLastSignedInAccount(context)
    }

    /** A failed or cancelled sign-in leaves no account. */
    override fun setSignedInAccountFromIntent(data: Intent?) {
        account = try {
            // getResult rethrows a failed task's ApiException, which the catch turns into no
            // account.
            GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
        } catch (e: ApiException) {
            Timber.w(e, "Google sign-in failed: %d", e.statusCode)
            null
        }
    }

    override fun getGoogleUserEmail(): String? = account?.email

    override fun getGoogleUserToken(): String? = account?.idToken

    override fun signOut() {
        // Cleared before the client call, so the getters return null at once.
        account = null
        googleSignInClient.signOut()
    }
}
