/*
 * Dagger factory for LocalyticsPrivacyPolicy, which needs four dependencies: the privacy
 * interactor, the privacy storage, the config repository and the app-launch interactor. The
 * constructor keeps one provider for each. get() reads all four and hands them to newInstance(),
 * which calls the policy's constructor with them in that order.
 */
package com.privoza.delta.analytics.localytics;

import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LocalyticsPrivacyPolicy_Factory implements Factory<LocalyticsPrivacyPolicy> {
  /**
   * Providers are read only in get() and never at construction, so the dependencies need not exist
   * yet when the factory is built.
   */
  private final Provider<LocalyticsPrivacyInteractor> interactorProvider;

  private final Provider<LocalyticsPrivacyStorage> storageProvider;

  private final Provider<DcgConfigRepository> configRepoProvider;

  private final Provider<AppLaunchInteractor> appLaunchInteractorProvider;

  public LocalyticsPrivacyPolicy_Factory(Provider<LocalyticsPrivacyInteractor> interactorProvider, Provider<LocalyticsPrivacyStorage> storageProvider, Provider<DcgConfigRepository> configRepoProvider, Provider<AppLaunchInteractor> appLaunchInteractorProvider) {
    this.interactorProvider = interactorProvider;
    this.storageProvider = storageProvider;
    this.configRepoProvider = configRepoProvider;
    this.appLaunchInteractorProvider = appLaunchInteractorProvider;
  }

  @Override
  public LocalyticsPrivacyPolicy get() {
    // Every call builds a new policy, and Java evaluates the arguments left to right, so the
    // interactor is read first and the app-launch interactor last.
    return newInstance(interactorProvider.get(), storageProvider.get(), configRepoProvider.get(), appLaunchInteractorProvider.get());
  }

  public static LocalyticsPrivacyPolicy_Factory create(Provider<LocalyticsPrivacyInteractor> interactorProvider, Provider<LocalyticsPrivacyStorage> storageProvider, Provider<DcgConfigRepository> configRepoProvider, Provider<AppLaunchInteractor> appLaunchInteractorProvider) {
    return new LocalyticsPrivacyPolicy_Factory(interactorProvider, storageProvider, configRepoProvider, appLaunchInteractorProvider);
  }

  /**
   * Takes values already built rather than providers. The parameter order must match the policy
   * constructor's.
   */
  public static LocalyticsPrivacyPolicy newInstance(LocalyticsPrivacyInteractor interactor, LocalyticsPrivacyStorage storage, DcgConfigRepository configRepo, AppLaunchInteractor appLaunchInteractor) {
    return new LocalyticsPrivacyPolicy(interactor, storage, configRepo, appLaunchInteractor);
  }
}
