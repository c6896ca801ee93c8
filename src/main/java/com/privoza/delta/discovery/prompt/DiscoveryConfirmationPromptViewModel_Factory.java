/*
 * Dagger Factory for DiscoveryConfirmationPromptViewModel: each get() asks the provider for the
 * config repository and builds a new view model around it.
 */
package com.privoza.delta.discovery.prompt;

import com.privoza.delta.configuration.repository.DcgConfigRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryConfirmationPromptViewModel_Factory implements Factory<DiscoveryConfirmationPromptViewModel> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  public DiscoveryConfirmationPromptViewModel_Factory(Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  @Override
  public DiscoveryConfirmationPromptViewModel get() {
    // No instance is kept, so two get() calls give two view models, each wrapping what the
    // provider returned at that moment.
    return newInstance(dcgConfigRepositoryProvider.get());
  }

  public static DiscoveryConfirmationPromptViewModel_Factory create(Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new DiscoveryConfirmationPromptViewModel_Factory(dcgConfigRepositoryProvider);
  }

  // Builds the view model from a repository already in hand, without a provider.
  public static DiscoveryConfirmationPromptViewModel newInstance(DcgConfigRepository dcgConfigRepository) {
    return new DiscoveryConfirmationPromptViewModel(dcgConfigRepository);
  }
}
