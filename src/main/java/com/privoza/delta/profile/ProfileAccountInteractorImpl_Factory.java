/*
 * Creates ProfileAccountInteractorImpl objects from eight dependencies, each held behind its own
 * javax.inject.Provider: a starting ProfileAccount, a device id string, the profile API wrapper,
 * the token and login-status interactors, the Application, a feature flag reader and
 * shared-preferences persistence. Dagger builds the factory once through create. Each get() then
 * reads all eight providers in field order and passes them to newInstance, which calls the
 * constructor in the same order. The factory keeps no state besides the providers, and every get()
 * returns a new interactor.
 */
package com.privoza.delta.profile;

import android.app.Application;

import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.profile.persistence.ProfileSharedPrefsPersistence;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ProfileAccountInteractorImpl_Factory implements Factory<ProfileAccountInteractorImpl> {
  /**
   * Read afresh at each get(), so the starting account is whatever this binding yields when the
   * interactor is built, not when the factory was created.
   */
  private final Provider<ProfileAccount> initialAccountStateProvider;

  /**
   * A plain String provider. Which string binding feeds it is decided where the factory is wired,
   * because the type alone cannot tell the device id apart from other strings.
   */
  private final Provider<String> deviceIdProvider;

  private final Provider<FoxKitProfileApiRxWrapper> profileApiProvider;

  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private final Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider;

  private final Provider<Application> contextProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<ProfileSharedPrefsPersistence> profileSharedPrefsProvider;

  public ProfileAccountInteractorImpl_Factory(Provider<ProfileAccount> initialAccountStateProvider,
      Provider<String> deviceIdProvider,
      Provider<FoxKitProfileApiRxWrapper> profileApiProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<Application> contextProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ProfileSharedPrefsPersistence> profileSharedPrefsProvider) {
    this.initialAccountStateProvider = initialAccountStateProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.profileApiProvider = profileApiProvider;
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.discoveryLoginStatusInteractorProvider = discoveryLoginStatusInteractorProvider;
    this.contextProvider = contextProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.profileSharedPrefsProvider = profileSharedPrefsProvider;
  }

  @Override
  public ProfileAccountInteractorImpl get() {
    // The eight get() calls run left to right. If one dependency throws while being built, the
    // later providers are never asked and no interactor is created.
    return newInstance(initialAccountStateProvider.get(), deviceIdProvider.get(), profileApiProvider.get(), accessTokenInteractorProvider.get(), discoveryLoginStatusInteractorProvider.get(), contextProvider.get(), featureFlagReaderProvider.get(), profileSharedPrefsProvider.get());
  }

  public static ProfileAccountInteractorImpl_Factory create(
      Provider<ProfileAccount> initialAccountStateProvider, Provider<String> deviceIdProvider,
      Provider<FoxKitProfileApiRxWrapper> profileApiProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<Application> contextProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ProfileSharedPrefsPersistence> profileSharedPrefsProvider) {
    return new ProfileAccountInteractorImpl_Factory(initialAccountStateProvider, deviceIdProvider, profileApiProvider, accessTokenInteractorProvider, discoveryLoginStatusInteractorProvider, contextProvider, featureFlagReaderProvider, profileSharedPrefsProvider);
  }

  public static ProfileAccountInteractorImpl newInstance(ProfileAccount initialAccountState,
      String deviceId, FoxKitProfileApiRxWrapper profileApi,
      AccessTokenInteractor accessTokenInteractor,
      DiscoveryLoginStatusInteractor discoveryLoginStatusInteractor, Application context,
      FeatureFlagReader featureFlagReader, ProfileSharedPrefsPersistence profileSharedPrefs) {
    return new ProfileAccountInteractorImpl(initialAccountState, deviceId, profileApi, accessTokenInteractor, discoveryLoginStatusInteractor, context, featureFlagReader, profileSharedPrefs);
  }
}
