/*
 * Dagger factory for ProfileAccountTraitsPolicy: it keeps one provider for each of the four
 * constructor arguments and, on each get(), resolves them all and builds a new policy, caching
 * nothing itself.
 */
package com.privoza.delta.analytics;

import com.privoza.delta.analytics.reporter.profileIdentity.ProfileIdentifyEvent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ProfileAccountTraitsPolicy_Factory implements Factory<ProfileAccountTraitsPolicy> {
  /**
   * Providers are kept rather than values, so each get() asks them again; whether that yields the
   * same objects is up to each provider.
   */
  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AppLaunchInteractor> appLaunchInteractorProvider;

  private final Provider<ProfileIdentifyEvent> profileIdentifyEventProvider;

  /**
   * Only stores the providers; no dependency is resolved at construction.
   */
  public ProfileAccountTraitsPolicy_Factory(Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<AuthManager> authManagerProvider, Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<ProfileIdentifyEvent> profileIdentifyEventProvider) {
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.authManagerProvider = authManagerProvider;
    this.appLaunchInteractorProvider = appLaunchInteractorProvider;
    this.profileIdentifyEventProvider = profileIdentifyEventProvider;
  }

  @Override
  public ProfileAccountTraitsPolicy get() {
    // Arguments in constructor order: account interactor, auth manager, launch interactor,
    // identify event.
    return newInstance(profileAccountInteractorProvider.get(), authManagerProvider.get(), appLaunchInteractorProvider.get(), profileIdentifyEventProvider.get());
  }

  /**
   * Same as the constructor, as a static entry point.
   */
  public static ProfileAccountTraitsPolicy_Factory create(Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<AuthManager> authManagerProvider, Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<ProfileIdentifyEvent> profileIdentifyEventProvider) {
    return new ProfileAccountTraitsPolicy_Factory(profileAccountInteractorProvider, authManagerProvider, appLaunchInteractorProvider, profileIdentifyEventProvider);
  }

  /**
   * Builds the policy from ready objects, skipping the providers entirely.
   */
  public static ProfileAccountTraitsPolicy newInstance(ProfileAccountInteractor profileAccountInteractor,
      AuthManager authManager, AppLaunchInteractor appLaunchInteractor, ProfileIdentifyEvent profileIdentifyEvent) {
    return new ProfileAccountTraitsPolicy(profileAccountInteractor, authManager, appLaunchInteractor, profileIdentifyEvent);
  }
}
