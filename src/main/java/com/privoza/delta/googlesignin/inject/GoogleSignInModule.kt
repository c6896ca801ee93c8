package com.privoza.delta.googlesignin.inject

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.privoza.delta.build.BuildConfigProvider
import dagger.Module
import dagger.Provides

/**
 * Play services' Google sign-in clients, set up with the app's web client id so that sign-in
 * yields an ID token the profile service can check.
 */
@Module
class GoogleSignInModule {
    @Module
    companion object {
        @JvmStatic
        @Provides
        fun provideGoogleSignInClient(activity: FragmentActivity, buildConfigProvider: BuildConfigProvider): GoogleSignInClient =
            GoogleSignIn.getClient(
                activity,
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(buildConfigProvider.googleServicesOAuthDefaultWebClientId)
                    .requestEmail()
                    .build()
            )

        @JvmStatic
        @Provides
        fun provideGoogleOneTapSignInClient(activity: FragmentActivity): SignInClient = Identity.getSignInClient(activity)

        /** One-tap offers any of the user's Google accounts, not only those that signed in before. */
        @JvmStatic
        @Provides
        fun provideGoogleOneTapBeginSignInRequest(buildConfigProvider: BuildConfigProvider): BeginSignInRequest =
            BeginSignInRequest.builder()
                .setGoogleIdTokenRequestOptions(
                    BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId(buildConfigProvider.googleServicesOAuthDefaultWebClientId)
                        .setFilterByAuthorizedAccounts(false)
                        .build()
                )
                .build()
    }
}
