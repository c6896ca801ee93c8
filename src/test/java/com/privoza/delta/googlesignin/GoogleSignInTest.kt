/*
 * Checks that a GoogleSignInRepository, built through its generated factory around a real Google
 * sign-in client, holds no account after an unusable sign-in result. It does this by reading back
 * a null email and a null token.
 */
package com.privoza.delta.googlesignin

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Google sign-in: the account comes from the result of Google's sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {

    @Test
    fun aCancelledOrFailedSignInLeavesNoAccount() {
        val client = GoogleSignIn.getClient(RuntimeEnvironment.getApplication(), GoogleSignInOptions.DEFAULT_SIGN_IN)
        val repository = GoogleSignInRepository_Factory.newInstance(client)

        // The repository is given a null intent first and then an Intent with no extras; after
        // each one, the value read back must be null.
        repository.setSignedInAccountFromIntent(null)
        assertNull(repository.getGoogleUserEmail())

        repository.setSignedInAccountFromIntent(Intent())
        assertNull(repository.getGoogleUserToken())
    }
}
