/*
 * Builds OptOutViewModel from the config repository and the three partners' privacy interactors.
 * get() resolves all four providers and passes them to newInstance in the constructor's order.
 */
package com.privoza.delta.legal.optout;

import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyInteractor;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptOutViewModel_Factory implements Factory<OptOutViewModel> {
  // Only getInfoUrl reads the repository: the config's ccpaConfig URL, when present and not blank,
  // becomes the privacy page link.
  private final Provider<DcgConfigRepository> configRepoProvider;

  // getRows combines the states of these three interactors with combineLatest, so no row list is
  // emitted until each of them has emitted at least once; setOptedOut writes to just the one
  // matching the switched partner.
  private final Provider<AppsFlyerPrivacyInteractor> appsFlyerPrivacyInteractorProvider;

  private final Provider<LocalyticsPrivacyInteractor> localyticsPrivacyInteractorProvider;

  private final Provider<AdobePrivacyInteractor> adobePrivacyInteractorProvider;

  public OptOutViewModel_Factory(Provider<DcgConfigRepository> configRepoProvider,
      Provider<AppsFlyerPrivacyInteractor> appsFlyerPrivacyInteractorProvider,
      Provider<LocalyticsPrivacyInteractor> localyticsPrivacyInteractorProvider,
      Provider<AdobePrivacyInteractor> adobePrivacyInteractorProvider) {
    this.configRepoProvider = configRepoProvider;
    this.appsFlyerPrivacyInteractorProvider = appsFlyerPrivacyInteractorProvider;
    this.localyticsPrivacyInteractorProvider = localyticsPrivacyInteractorProvider;
    this.adobePrivacyInteractorProvider = adobePrivacyInteractorProvider;
  }

  @Override
  public OptOutViewModel get() {
    // Each get() makes a new view model. It holds only these four references and no mutable field,
    // so its rows depend on the interactors it receives, not on which instance is used.
    return newInstance(configRepoProvider.get(), appsFlyerPrivacyInteractorProvider.get(), localyticsPrivacyInteractorProvider.get(), adobePrivacyInteractorProvider.get());
  }

  public static OptOutViewModel_Factory create(Provider<DcgConfigRepository> configRepoProvider,
      Provider<AppsFlyerPrivacyInteractor> appsFlyerPrivacyInteractorProvider,
      Provider<LocalyticsPrivacyInteractor> localyticsPrivacyInteractorProvider,
      Provider<AdobePrivacyInteractor> adobePrivacyInteractorProvider) {
    return new OptOutViewModel_Factory(configRepoProvider, appsFlyerPrivacyInteractorProvider, localyticsPrivacyInteractorProvider, adobePrivacyInteractorProvider);
  }

  // For callers that already hold the four values and skip the providers.
  public static OptOutViewModel newInstance(DcgConfigRepository configRepo,
      AppsFlyerPrivacyInteractor appsFlyerPrivacyInteractor,
      LocalyticsPrivacyInteractor localyticsPrivacyInteractor,
      AdobePrivacyInteractor adobePrivacyInteractor) {
    return new OptOutViewModel(configRepo, appsFlyerPrivacyInteractor, localyticsPrivacyInteractor, adobePrivacyInteractor);
  }
}
