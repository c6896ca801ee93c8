/*
 * Creates WelcomeScreenViewModel objects from a WelcomeScreenRepository and a DcgConfigRepository.
 * get() asks each provider once, repository first, and passes both to newInstance, which builds a
 * new view model on every call.
 */
package com.ixnera.international.signup;

import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.repository.onboarding.WelcomeScreenRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WelcomeScreenViewModel_Factory implements Factory<WelcomeScreenViewModel> {
  private final Provider<WelcomeScreenRepository> repositoryProvider;

  // Its value becomes the constructor's second argument, named configRepo in newInstance.
  private final Provider<DcgConfigRepository> configRepoProvider;

  public WelcomeScreenViewModel_Factory(Provider<WelcomeScreenRepository> repositoryProvider,
      Provider<DcgConfigRepository> configRepoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configRepoProvider = configRepoProvider;
  }

  @Override
  public WelcomeScreenViewModel get() {
    return newInstance(repositoryProvider.get(), configRepoProvider.get());
  }

  // create is a static alternative to the constructor with the same arguments. Neither resolves
  // anything, so a failing repository binding shows up only when get() runs.
  public static WelcomeScreenViewModel_Factory create(
      Provider<WelcomeScreenRepository> repositoryProvider,
      Provider<DcgConfigRepository> configRepoProvider) {
    return new WelcomeScreenViewModel_Factory(repositoryProvider, configRepoProvider);
  }

  public static WelcomeScreenViewModel newInstance(WelcomeScreenRepository repository,
      DcgConfigRepository configRepo) {
    return new WelcomeScreenViewModel(repository, configRepo);
  }
}
