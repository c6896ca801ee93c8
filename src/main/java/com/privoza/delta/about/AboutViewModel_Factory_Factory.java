/*
 * A Dagger factory whose get() wraps the repository from its provider in a new
 * AboutViewModel.Factory; AboutModule later passes that factory to ViewModelProvider.
 */
package com.privoza.delta.about;

import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies AboutViewModel.Factory, the object that builds the view model, not the view model
 * itself.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AboutViewModel_Factory_Factory implements Factory<AboutViewModel.Factory> {
  private final Provider<DcgConfigRepository> configRepoProvider;

  public AboutViewModel_Factory_Factory(Provider<DcgConfigRepository> configRepoProvider) {
    this.configRepoProvider = configRepoProvider;
  }

  @Override
  public AboutViewModel.Factory get() {
    // A new factory each time; it only creates an AboutViewModel when the fragment's store has
    // none, so the repository may go unused.
    return newInstance(configRepoProvider.get());
  }

  public static AboutViewModel_Factory_Factory create(
      Provider<DcgConfigRepository> configRepoProvider) {
    return new AboutViewModel_Factory_Factory(configRepoProvider);
  }

  public static AboutViewModel.Factory newInstance(DcgConfigRepository configRepo) {
    return new AboutViewModel.Factory(configRepo);
  }
}
