/*
 * Dagger's factory for GoogleOneTapSignInRepository holds one provider per constructor argument
 * and builds repositories from them on demand. A caller either keeps a factory made by create and
 * calls get, which reads every provider at that moment, or calls newInstance with values already
 * in hand. Both paths end in the same constructor call, with arguments in the constructor's order.
 */
package com.privoza.delta.googlesignin;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInPersistenceDelegate;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The suppressions only silence unchecked and raw-type warnings about the provider types; they
 * change no behaviour.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleOneTapSignInRepository_Factory implements Factory<GoogleOneTapSignInRepository> {
  // Only providers are stored, never their values, so a value is fetched at each get and is shared
  // between repositories only if its provider hands back the same object.
  private final Provider<SignInClient> signInClientProvider;

  private final Provider<BeginSignInRequest> beginSignInRequestProvider;

  private final Provider<GoogleOneTapSignInPersistenceDelegate> persistenceDelegateProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  public GoogleOneTapSignInRepository_Factory(Provider<SignInClient> signInClientProvider,
      Provider<BeginSignInRequest> beginSignInRequestProvider,
      Provider<GoogleOneTapSignInPersistenceDelegate> persistenceDelegateProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    this.signInClientProvider = signInClientProvider;
    this.beginSignInRequestProvider = beginSignInRequestProvider;
    this.persistenceDelegateProvider = persistenceDelegateProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
  }

  @Override
  public GoogleOneTapSignInRepository get() {
    // Each call constructs a new repository and reads all four providers in constructor order;
    // nothing is cached here.
    return newInstance(signInClientProvider.get(), beginSignInRequestProvider.get(), persistenceDelegateProvider.get(), profileAccountInteractorProvider.get());
  }

  // Only wraps the four providers; none of them is read until get is called.
  public static GoogleOneTapSignInRepository_Factory create(
      Provider<SignInClient> signInClientProvider,
      Provider<BeginSignInRequest> beginSignInRequestProvider,
      Provider<GoogleOneTapSignInPersistenceDelegate> persistenceDelegateProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    return new GoogleOneTapSignInRepository_Factory(signInClientProvider, beginSignInRequestProvider, persistenceDelegateProvider, profileAccountInteractorProvider);
  }

  // Bypasses the providers: the caller passes ready values, in the same order the constructor
  // takes them.
  public static GoogleOneTapSignInRepository newInstance(SignInClient signInClient,
      BeginSignInRequest beginSignInRequest,
      GoogleOneTapSignInPersistenceDelegate persistenceDelegate,
      ProfileAccountInteractor profileAccountInteractor) {
    return new GoogleOneTapSignInRepository(signInClient, beginSignInRequest, persistenceDelegate, profileAccountInteractor);
  }
}
