/*
 * Dagger Factory for DiscoveryLoginPromptViewModel: five providers, one per constructor argument,
 * each asked for a value on every get() and passed to the constructor in order. Nothing is kept
 * between calls, so each get() builds a new view model.
 */
package com.privoza.delta.discovery.prompt;

import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.d2c.auth.UserStateInteractor;
import com.privoza.delta.profile.ProfileAccountInteractor;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryLoginPromptViewModel_Factory implements Factory<DiscoveryLoginPromptViewModel> {
  // Its value is the shared login state the view model reads reg codes from and writes Idle to.
  private final Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider;

  // Yields the account interactor that redeem() uses for account state and reg code login.
  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  private final Provider<UserStateInteractor> userStateInteractorProvider;

  // Its value decides, when regCodes is read, whether any reg code is emitted.
  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  // Yields the repository that promptConfig reads synchronously.
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  // Stores the providers only; nothing is built until get().
  public DiscoveryLoginPromptViewModel_Factory(Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<UserStateInteractor> userStateInteractorProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    this.discoveryLoginStatusInteractorProvider = discoveryLoginStatusInteractorProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.userStateInteractorProvider = userStateInteractorProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  @Override
  public DiscoveryLoginPromptViewModel get() {
    // Providers run left to right, so a failing one stops the ones after it.
    return newInstance(discoveryLoginStatusInteractorProvider.get(), profileAccountInteractorProvider.get(), userStateInteractorProvider.get(), frontDoorPluginProvider.get(), dcgConfigRepositoryProvider.get());
  }

  // Same as the constructor, for code that wires factories from providers.
  public static DiscoveryLoginPromptViewModel_Factory create(Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<UserStateInteractor> userStateInteractorProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new DiscoveryLoginPromptViewModel_Factory(discoveryLoginStatusInteractorProvider, profileAccountInteractorProvider, userStateInteractorProvider, frontDoorPluginProvider, dcgConfigRepositoryProvider);
  }

  // Builds the view model from values in hand, in the Kotlin constructor's order.
  public static DiscoveryLoginPromptViewModel newInstance(DiscoveryLoginStatusInteractor discoveryLoginStatusInteractor, ProfileAccountInteractor profileAccountInteractor, UserStateInteractor userStateInteractor, FrontDoorPlugin frontDoorPlugin, DcgConfigRepository dcgConfigRepository) {
    return new DiscoveryLoginPromptViewModel(discoveryLoginStatusInteractor, profileAccountInteractor, userStateInteractor, frontDoorPlugin, dcgConfigRepository);
  }
}
