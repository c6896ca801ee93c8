/*
 * Builds DeepLinkNavigationProviderImpl objects for Dagger from seven dependency providers. Each
 * get() call pulls one value from every provider and passes them to newInstance, which calls the
 * constructor. create() wraps the providers in a new factory, and newInstance can also be called
 * directly with ready-made dependencies. The factory keeps no object of its own, so whether
 * callers share one instance or get a fresh one depends on how the graph wraps this factory.
 */
package com.privoza.delta.utilities.deeplink;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.utilities.deeplink.adapter.DetailAuthorityUriAdapter;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeepLinkNavigationProviderImpl_Factory implements Factory<DeepLinkNavigationProviderImpl> {
  // The fields are held as providers rather than values, so no dependency is resolved until get()
  // runs. The seven fields match the constructor parameters one to one.
  private final Provider<DeepLinkTaskBuilderProvider> deepLinkTaskBuilderProvider;

  private final Provider<DeepLinkRedirectHandler> redirectHandlerProvider;

  private final Provider<AnalyticsDataProvider> analyticsDataProvider;

  private final Provider<DetailAuthorityUriAdapter> authorityAdapterProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  // Only stores the providers without calling them, so building the factory creates none of the
  // dependencies.
  public DeepLinkNavigationProviderImpl_Factory(
      Provider<DeepLinkTaskBuilderProvider> deepLinkTaskBuilderProvider,
      Provider<DeepLinkRedirectHandler> redirectHandlerProvider,
      Provider<AnalyticsDataProvider> analyticsDataProvider,
      Provider<DetailAuthorityUriAdapter> authorityAdapterProvider,
      Provider<StringProvider> stringProvider, Provider<DataManager> dataManagerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    this.deepLinkTaskBuilderProvider = deepLinkTaskBuilderProvider;
    this.redirectHandlerProvider = redirectHandlerProvider;
    this.analyticsDataProvider = analyticsDataProvider;
    this.authorityAdapterProvider = authorityAdapterProvider;
    this.stringProvider = stringProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
  }

  @Override
  public DeepLinkNavigationProviderImpl get() {
    // Resolves all seven providers in constructor-parameter order and builds a new object on every
    // call. An exception from any provider stops the build and propagates to the caller.
    return newInstance(deepLinkTaskBuilderProvider.get(), redirectHandlerProvider.get(), analyticsDataProvider.get(), authorityAdapterProvider.get(), stringProvider.get(), dataManagerProvider.get(), videoSessionInteractorProvider.get());
  }

  // Static twin of the constructor; each call returns a separate factory around the given
  // providers.
  public static DeepLinkNavigationProviderImpl_Factory create(
      Provider<DeepLinkTaskBuilderProvider> deepLinkTaskBuilderProvider,
      Provider<DeepLinkRedirectHandler> redirectHandlerProvider,
      Provider<AnalyticsDataProvider> analyticsDataProvider,
      Provider<DetailAuthorityUriAdapter> authorityAdapterProvider,
      Provider<StringProvider> stringProvider, Provider<DataManager> dataManagerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    return new DeepLinkNavigationProviderImpl_Factory(deepLinkTaskBuilderProvider, redirectHandlerProvider, analyticsDataProvider, authorityAdapterProvider, stringProvider, dataManagerProvider, videoSessionInteractorProvider);
  }

  // Skips the providers and constructs directly. The argument order must stay aligned with
  // DeepLinkNavigationProviderImpl's constructor, because get() relies on this method for every
  // build.
  public static DeepLinkNavigationProviderImpl newInstance(
      DeepLinkTaskBuilderProvider deepLinkTaskBuilderProvider,
      DeepLinkRedirectHandler redirectHandler, AnalyticsDataProvider analyticsDataProvider,
      DetailAuthorityUriAdapter authorityAdapter, StringProvider stringProvider,
      DataManager dataManager, VideoSessionInteractor videoSessionInteractor) {
    return new DeepLinkNavigationProviderImpl(deepLinkTaskBuilderProvider, redirectHandler, analyticsDataProvider, authorityAdapter, stringProvider, dataManager, videoSessionInteractor);
  }
}
