/*
 * Dagger's factory for GoogleSignInRepository keeps a provider of the GoogleSignInClient and
 * builds a new repository from it at each get. newInstance takes a ready client instead, skipping
 * the provider.
 */
package com.privoza.delta.googlesignin;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleSignInRepository_Factory implements Factory<GoogleSignInRepository> {
  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  public GoogleSignInRepository_Factory(Provider<GoogleSignInClient> googleSignInClientProvider) {
    this.googleSignInClientProvider = googleSignInClientProvider;
  }

  @Override
  public GoogleSignInRepository get() {
    // Each repository starts with no account, so accounts loaded on one instance are not seen by
    // another.
    return newInstance(googleSignInClientProvider.get());
  }

  public static GoogleSignInRepository_Factory create(
      Provider<GoogleSignInClient> googleSignInClientProvider) {
    return new GoogleSignInRepository_Factory(googleSignInClientProvider);
  }

  public static GoogleSignInRepository newInstance(GoogleSignInClient googleSignInClient) {
    return new GoogleSignInRepository(googleSignInClient);
  }
}
