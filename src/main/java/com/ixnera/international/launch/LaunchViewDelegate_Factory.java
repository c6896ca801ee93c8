/*
 * Constructs LaunchViewDelegate objects for Dagger from seven providers: the activity node, view
 * model, schedulers, consent prompt component builder, a deferred network manager, deep-link
 * navigation and a consent metrics event. The constructor only stores the providers. Nothing is
 * resolved until get(), which pulls one value from each and forwards them to newInstance, the only
 * caller of the delegate constructor. create is the static way to build the factory from
 * providers.
 */
package com.ixnera.international.launch;

import com.privoza.delta.analytics.reporter.consent.ConsentMetricsEvent;
import com.privoza.delta.common.inject.ActivityNode;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProvider;
import com.ixnera.international.consent.inject.ConsentPromptComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LaunchViewDelegate_Factory implements Factory<LaunchViewDelegate> {
  private final Provider<ActivityNode> nodeProvider;

  private final Provider<LaunchViewModel> viewModelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ConsentPromptComponent.Builder> consentPromptComponentBuilderProvider;

  // The injected value is itself a Single, so the delegate receives an RxJava source for the
  // NetworkManager rather than a NetworkManager; when, or whether, it is subscribed is up to the
  // delegate.
  private final Provider<Single<NetworkManager>> networkManagerSingleProvider;

  private final Provider<DeepLinkNavigationProvider> deepLinkNavigationProvider;

  private final Provider<ConsentMetricsEvent> consentMetricsEventProvider;

  public LaunchViewDelegate_Factory(
      Provider<ActivityNode> nodeProvider,
      Provider<LaunchViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConsentPromptComponent.Builder> consentPromptComponentBuilderProvider,
      Provider<Single<NetworkManager>> networkManagerSingleProvider,
      Provider<DeepLinkNavigationProvider> deepLinkNavigationProvider,
      Provider<ConsentMetricsEvent> consentMetricsEventProvider) {
    this.nodeProvider = nodeProvider;
    this.viewModelProvider = viewModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.consentPromptComponentBuilderProvider = consentPromptComponentBuilderProvider;
    this.networkManagerSingleProvider = networkManagerSingleProvider;
    this.deepLinkNavigationProvider = deepLinkNavigationProvider;
    this.consentMetricsEventProvider = consentMetricsEventProvider;
  }

  @Override
  public LaunchViewDelegate get() {
    // Each call resolves all seven providers in parameter order, node first and metrics event
    // last, and returns a new delegate; an exception from any provider aborts the call before the
    // later ones run.
    return newInstance(nodeProvider.get(), viewModelProvider.get(), schedulerProvider.get(), consentPromptComponentBuilderProvider.get(), networkManagerSingleProvider.get(), deepLinkNavigationProvider.get(), consentMetricsEventProvider.get());
  }

  public static LaunchViewDelegate_Factory create(Provider<ActivityNode> nodeProvider,
      Provider<LaunchViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConsentPromptComponent.Builder> consentPromptComponentBuilderProvider,
      Provider<Single<NetworkManager>> networkManagerSingleProvider,
      Provider<DeepLinkNavigationProvider> deepLinkNavigationProvider,
      Provider<ConsentMetricsEvent> consentMetricsEventProvider) {
    return new LaunchViewDelegate_Factory(nodeProvider, viewModelProvider, schedulerProvider, consentPromptComponentBuilderProvider, networkManagerSingleProvider, deepLinkNavigationProvider, consentMetricsEventProvider);
  }

  public static LaunchViewDelegate newInstance(ActivityNode node, LaunchViewModel viewModel,
      SchedulerProvider schedulerProvider,
      ConsentPromptComponent.Builder consentPromptComponentBuilder,
      Single<NetworkManager> networkManagerSingle,
      DeepLinkNavigationProvider deepLinkNavigationProvider,
      ConsentMetricsEvent consentMetricsEvent) {
    // The argument order must match the LaunchViewDelegate constructor; because all seven
    // parameter types differ, a swapped argument fails to compile rather than passing silently.
    return new LaunchViewDelegate(node, viewModel, schedulerProvider, consentPromptComponentBuilder, networkManagerSingle, deepLinkNavigationProvider, consentMetricsEvent);
  }
}
