package com.privoza.delta.discovery;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.discovery.server.DiscoveryServer;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DiscoveryLifecycle_Factory implements Factory<DiscoveryLifecycle> {
  private final Provider<DiscoveryServer> discoveryServerProvider;

  private final Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider;

  private final Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  public DiscoveryLifecycle_Factory(Provider<DiscoveryServer> discoveryServerProvider, Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider, Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<AuthManager> authManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<StringProvider> stringProviderProvider, Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    this.discoveryServerProvider = discoveryServerProvider;
    this.discoveryLoginStatusInteractorProvider = discoveryLoginStatusInteractorProvider;
    this.discoveryFullscreenInteractorProvider = discoveryFullscreenInteractorProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
  }

  @Override
  public DiscoveryLifecycle get() {
    return newInstance(discoveryServerProvider.get(), discoveryLoginStatusInteractorProvider.get(), discoveryFullscreenInteractorProvider.get(), profileRepositoryProvider.get(), authManagerProvider.get(), schedulerProviderProvider.get(), stringProviderProvider.get(), frontDoorPluginProvider.get());
  }

  public static DiscoveryLifecycle_Factory create(Provider<DiscoveryServer> discoveryServerProvider, Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider, Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<AuthManager> authManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<StringProvider> stringProviderProvider, Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    return new DiscoveryLifecycle_Factory(discoveryServerProvider, discoveryLoginStatusInteractorProvider, discoveryFullscreenInteractorProvider, profileRepositoryProvider, authManagerProvider, schedulerProviderProvider, stringProviderProvider, frontDoorPluginProvider);
  }

  public static DiscoveryLifecycle newInstance(DiscoveryServer discoveryServer, DiscoveryLoginStatusInteractor discoveryLoginStatusInteractor, DiscoveryFullscreenInteractor discoveryFullscreenInteractor, ProfileRepository profileRepository, AuthManager authManager, SchedulerProvider schedulerProvider, StringProvider stringProvider, FrontDoorPlugin frontDoorPlugin) {
    return new DiscoveryLifecycle(discoveryServer, discoveryLoginStatusInteractor, discoveryFullscreenInteractor, profileRepository, authManager, schedulerProvider, stringProvider, frontDoorPlugin);
  }
}
