/*
 * Stores three providers at creation and resolves them all on each get(), in constructor order. A
 * failing binding therefore throws from get() rather than from create().
 */
package com.privoza.delta.d2c.auth;

import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new UserStateInteractor on each get().
 */
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class UserStateInteractor_Factory implements Factory<UserStateInteractor> {
  // Providers are kept instead of values, so each get() receives fresh or shared instances as
  // their bindings decide.
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  // Only assigns the providers; no dependency is built yet.
  public UserStateInteractor_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
  }

  @Override
  public UserStateInteractor get() {
    // Provider order must match the constructor's parameter order: profile repository, screen
    // repository, then account interactor.
    return newInstance(profileRepositoryProvider.get(), d2CScreenRepositoryProvider.get(), profileAccountInteractorProvider.get());
  }

  // Generated components build the factory through this method; like the constructor, it resolves
  // nothing.
  public static UserStateInteractor_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    return new UserStateInteractor_Factory(profileRepositoryProvider, d2CScreenRepositoryProvider, profileAccountInteractorProvider);
  }

  // Lets a component that already holds the three dependencies build the interactor without going
  // through providers.
  public static UserStateInteractor newInstance(ProfileRepository profileRepository,
      D2CScreenRepository d2CScreenRepository, ProfileAccountInteractor profileAccountInteractor) {
    // Argument order follows the constructor exactly; swapping the two repositories would not
    // compile, because their types differ.
    return new UserStateInteractor(profileRepository, d2CScreenRepository, profileAccountInteractor);
  }
}
