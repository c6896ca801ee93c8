/*
 * A Dagger Factory for EgpGridVideoItemProviderImpl. get() resolves the feed provider and the item
 * adapter and passes them to newInstance, which calls the @Inject constructor. The static create
 * and newInstance let a component build the factory, or the object itself, without going through
 * get(). Whether the dependencies are shared between calls depends only on the providers passed
 * in.
 */
package com.privoza.delta.epg.listingsfeed;

import com.privoza.delta.epg.feedprovider.EpgFeedProvider;
import com.privoza.delta.modeladaptation.epg.adapter.EpgGridVideoItemAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EgpGridVideoItemProviderImpl on every get(); this class keeps no instance between calls.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EgpGridVideoItemProviderImpl_Factory implements Factory<EgpGridVideoItemProviderImpl> {
  // Holds a Provider despite lacking the Provider suffix; it is resolved at each get().
  private final Provider<EpgFeedProvider> epgFeedProvider;

  private final Provider<EpgGridVideoItemAdapter> epgGridVideoItemAdapterProvider;

  public EgpGridVideoItemProviderImpl_Factory(Provider<EpgFeedProvider> epgFeedProvider, Provider<EpgGridVideoItemAdapter> epgGridVideoItemAdapterProvider) {
    this.epgFeedProvider = epgFeedProvider;
    this.epgGridVideoItemAdapterProvider = epgGridVideoItemAdapterProvider;
  }

  @Override
  public EgpGridVideoItemProviderImpl get() {
    // Both dependencies are resolved in constructor parameter order on every call.
    return newInstance(epgFeedProvider.get(), epgGridVideoItemAdapterProvider.get());
  }

  public static EgpGridVideoItemProviderImpl_Factory create(Provider<EpgFeedProvider> epgFeedProvider, Provider<EpgGridVideoItemAdapter> epgGridVideoItemAdapterProvider) {
    return new EgpGridVideoItemProviderImpl_Factory(epgFeedProvider, epgGridVideoItemAdapterProvider);
  }

  // Static so a component that already holds both dependencies can build the object directly.
  public static EgpGridVideoItemProviderImpl newInstance(EpgFeedProvider epgFeedProvider, EpgGridVideoItemAdapter epgGridVideoItemAdapter) {
    return new EgpGridVideoItemProviderImpl(epgFeedProvider, epgGridVideoItemAdapter);
  }
}
