/*
 * Supplies LegalLandingViewModel objects for Dagger. Each one is built from the
 * DcgConfigRepository that the single provider returns when get is called.
 */
package com.privoza.delta.legal.landing;

import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LegalLandingViewModel_Factory implements Factory<LegalLandingViewModel> {
  private final Provider<DcgConfigRepository> configRepoProvider;

  public LegalLandingViewModel_Factory(Provider<DcgConfigRepository> configRepoProvider) {
    this.configRepoProvider = configRepoProvider;
  }

  // Resolves the repository anew and constructs a new view model on every call.
  @Override
  public LegalLandingViewModel get() {
    return newInstance(configRepoProvider.get());
  }

  public static LegalLandingViewModel_Factory create(
      Provider<DcgConfigRepository> configRepoProvider) {
    return new LegalLandingViewModel_Factory(configRepoProvider);
  }

  // This is the direct construction path for callers that already hold a repository.
  public static LegalLandingViewModel newInstance(DcgConfigRepository configRepo) {
    return new LegalLandingViewModel(configRepo);
  }
}
