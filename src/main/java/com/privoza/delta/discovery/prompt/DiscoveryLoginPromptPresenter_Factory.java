/*
 * Dagger Factory for DiscoveryLoginPromptPresenter: one provider per constructor argument, each
 * asked for a value on every get(), with the results passed to the constructor in order. Nothing
 * is cached, so each get() builds a new presenter.
 */
package com.privoza.delta.discovery.prompt;

import androidx.fragment.app.Fragment;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.eventhandler.discovery.DiscoveryLoginPromptEventHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryLoginPromptPresenter_Factory implements Factory<DiscoveryLoginPromptPresenter> {
  // Inside DiscoveryLoginPromptComponent this is the fragment passed to the builder's fragment().
  private final Provider<Fragment> fragmentProvider;

  private final Provider<DiscoveryLoginPromptViewModel> viewModelProvider;

  private final Provider<StringProvider> stringProviderProvider;

  // Yields the SchedulerProvider that supplies the ui, computation and io schedulers the presenter
  // uses.
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<DiscoveryLoginPromptEventHandler> eventHandlerProvider;

  // Its value is passed as the presenter's last constructor argument.
  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  // Stores the providers only; no dependency is built until get().
  public DiscoveryLoginPromptPresenter_Factory(Provider<Fragment> fragmentProvider,
      Provider<DiscoveryLoginPromptViewModel> viewModelProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<DiscoveryLoginPromptEventHandler> eventHandlerProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
  }

  @Override
  public DiscoveryLoginPromptPresenter get() {
    // Providers are called left to right, so if one throws, none after it is asked.
    return newInstance(fragmentProvider.get(), viewModelProvider.get(), stringProviderProvider.get(), schedulerProviderProvider.get(), eventHandlerProvider.get(), frontDoorPluginProvider.get());
  }

  // Equivalent to the constructor, for code that wires factories from providers.
  public static DiscoveryLoginPromptPresenter_Factory create(Provider<Fragment> fragmentProvider,
      Provider<DiscoveryLoginPromptViewModel> viewModelProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<DiscoveryLoginPromptEventHandler> eventHandlerProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    return new DiscoveryLoginPromptPresenter_Factory(fragmentProvider, viewModelProvider, stringProviderProvider, schedulerProviderProvider, eventHandlerProvider, frontDoorPluginProvider);
  }

  // Builds the presenter from values in hand, in the same order as the Kotlin constructor, without
  // providers.
  public static DiscoveryLoginPromptPresenter newInstance(Fragment fragment, DiscoveryLoginPromptViewModel viewModel, StringProvider stringProvider, SchedulerProvider schedulerProvider, DiscoveryLoginPromptEventHandler eventHandler, FrontDoorPlugin frontDoorPlugin) {
    return new DiscoveryLoginPromptPresenter(fragment, viewModel, stringProvider, schedulerProvider, eventHandler, frontDoorPlugin);
  }
}
