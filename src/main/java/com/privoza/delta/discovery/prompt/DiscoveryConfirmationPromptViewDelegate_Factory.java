/*
 * Dagger Factory for DiscoveryConfirmationPromptViewDelegate: it keeps one provider per
 * constructor argument and, on each get(), asks every provider for a value and calls the
 * constructor with them. It caches nothing, so each get() makes a new delegate; how often that
 * happens depends on how the component uses the factory.
 */
package com.privoza.delta.discovery.prompt;

import androidx.fragment.app.Fragment;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.eventhandler.discovery.DiscoveryConfirmationPromptEventHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryConfirmationPromptViewDelegate_Factory implements Factory<DiscoveryConfirmationPromptViewDelegate> {
  // Inside DiscoveryConfirmationPromptComponent this yields the fragment passed to the builder's
  // fragment().
  private final Provider<Fragment> fragmentProvider;

  private final Provider<DiscoveryConfirmationPromptViewModel> viewModelProvider;

  private final Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider;

  private final Provider<StringProvider> stringProviderProvider;

  // Yields the SchedulerProvider whose ui() and computation() schedulers the delegate uses for the
  // state stream and the close timer.
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<DiscoveryConfirmationPromptEventHandler> eventHandlerProvider;

  // Only stores the providers; no dependency is built until get() runs.
  public DiscoveryConfirmationPromptViewDelegate_Factory(Provider<Fragment> fragmentProvider,
      Provider<DiscoveryConfirmationPromptViewModel> viewModelProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<DiscoveryConfirmationPromptEventHandler> eventHandlerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
    this.discoveryLoginStatusInteractorProvider = discoveryLoginStatusInteractorProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.eventHandlerProvider = eventHandlerProvider;
  }

  @Override
  public DiscoveryConfirmationPromptViewDelegate get() {
    // Providers are asked in constructor order, left to right, so a dependency that throws stops
    // the build before any later provider is asked.
    return newInstance(fragmentProvider.get(), viewModelProvider.get(), discoveryLoginStatusInteractorProvider.get(), stringProviderProvider.get(), schedulerProviderProvider.get(), eventHandlerProvider.get());
  }

  // Same as the constructor; gives callers a factory from providers.
  public static DiscoveryConfirmationPromptViewDelegate_Factory create(Provider<Fragment> fragmentProvider,
      Provider<DiscoveryConfirmationPromptViewModel> viewModelProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<DiscoveryConfirmationPromptEventHandler> eventHandlerProvider) {
    return new DiscoveryConfirmationPromptViewDelegate_Factory(fragmentProvider, viewModelProvider, discoveryLoginStatusInteractorProvider, stringProviderProvider, schedulerProviderProvider, eventHandlerProvider);
  }

  // Builds the delegate from values already in hand, skipping providers, with arguments in the
  // same order as the Kotlin constructor.
  public static DiscoveryConfirmationPromptViewDelegate newInstance(Fragment fragment, DiscoveryConfirmationPromptViewModel viewModel, DiscoveryLoginStatusInteractor discoveryLoginStatusInteractor, StringProvider stringProvider, SchedulerProvider schedulerProvider, DiscoveryConfirmationPromptEventHandler eventHandler) {
    return new DiscoveryConfirmationPromptViewDelegate(fragment, viewModel, discoveryLoginStatusInteractor, stringProvider, schedulerProvider, eventHandler);
  }
}
