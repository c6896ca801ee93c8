/*
 * create or the constructor stores three providers, and get() resolves them and passes them to
 * newInstance, which calls the policy's constructor. Each get() builds a new policy, and building
 * one subscribes to nothing; forwarding tokens to the guide manager starts only when apply() is
 * called on that policy.
 */
package com.privoza.delta.epg.policy;

import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.epg.FoxEpgManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgTokenUpdatePolicy_Factory implements Factory<EpgTokenUpdatePolicy> {
  private final Provider<AccessTokenInteractor> interactorProvider;

  private final Provider<FoxEpgManager> epgManagerProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  // Only stores the providers; nothing is resolved until get() runs.
  public EpgTokenUpdatePolicy_Factory(Provider<AccessTokenInteractor> interactorProvider,
      Provider<FoxEpgManager> epgManagerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    this.interactorProvider = interactorProvider;
    this.epgManagerProvider = epgManagerProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  @Override
  public EpgTokenUpdatePolicy get() {
    // Java evaluates the arguments left to right, so the interactor, the manager and the config
    // repository are fetched in that order, and a provider that throws stops the rest.
    return newInstance(interactorProvider.get(), epgManagerProvider.get(), dcgConfigRepositoryProvider.get());
  }

  public static EpgTokenUpdatePolicy_Factory create(
      Provider<AccessTokenInteractor> interactorProvider,
      Provider<FoxEpgManager> epgManagerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new EpgTokenUpdatePolicy_Factory(interactorProvider, epgManagerProvider, dcgConfigRepositoryProvider);
  }

  // This skips the providers, and the policy is built from exactly the values passed in.
  public static EpgTokenUpdatePolicy newInstance(AccessTokenInteractor interactor,
      FoxEpgManager epgManager, DcgConfigRepository dcgConfigRepository) {
    return new EpgTokenUpdatePolicy(interactor, epgManager, dcgConfigRepository);
  }
}
