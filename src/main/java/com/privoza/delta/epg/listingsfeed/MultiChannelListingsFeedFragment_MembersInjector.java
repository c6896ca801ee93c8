/*
 * The injector holds three providers. On injectMembers it writes viewModel, stringProvider and
 * homeAnalytics, in that order, through static setters that can also be called one at a time. The
 * fragment declares these fields as lateinit and reads them in onCreate after its inject call, so
 * they must all be set by then.
 */
package com.privoza.delta.epg.listingsfeed;

import com.privoza.delta.analytics.HomeAnalytics;
import com.privoza.delta.common.StringProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Writes the three injected fields of MultiChannelListingsFeedFragment, pulling each from its provider on every injectMembers call.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MultiChannelListingsFeedFragment_MembersInjector implements MembersInjector<MultiChannelListingsFeedFragment> {
  private final Provider<ListingsFeedViewModel> viewModelProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<HomeAnalytics> homeAnalyticsProvider;

  // Only stores the providers; nothing is resolved until injectMembers runs.
  public MultiChannelListingsFeedFragment_MembersInjector(Provider<ListingsFeedViewModel> viewModelProvider, Provider<StringProvider> stringProvider, Provider<HomeAnalytics> homeAnalyticsProvider) {
    this.viewModelProvider = viewModelProvider;
    this.stringProvider = stringProvider;
    this.homeAnalyticsProvider = homeAnalyticsProvider;
  }

  // The return type is the MembersInjector interface, so callers see only injectMembers.
  public static MembersInjector<MultiChannelListingsFeedFragment> create(Provider<ListingsFeedViewModel> viewModelProvider, Provider<StringProvider> stringProvider, Provider<HomeAnalytics> homeAnalyticsProvider) {
    return new MultiChannelListingsFeedFragment_MembersInjector(viewModelProvider, stringProvider, homeAnalyticsProvider);
  }

  @Override
  public void injectMembers(MultiChannelListingsFeedFragment instance) {
    // If a provider throws, the fields after it stay unset, and the fragment's later read of them
    // throws UninitializedPropertyAccessException.
    injectViewModel(instance, viewModelProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectHomeAnalytics(instance, homeAnalyticsProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.epg.listingsfeed.MultiChannelListingsFeedFragment.viewModel")
  public static void injectViewModel(MultiChannelListingsFeedFragment instance, ListingsFeedViewModel viewModel) {
    // Kotlin exposes a lateinit property's backing field, so this assigns it directly and skips
    // the property setter.
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("com.privoza.delta.epg.listingsfeed.MultiChannelListingsFeedFragment.stringProvider")
  public static void injectStringProvider(MultiChannelListingsFeedFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.epg.listingsfeed.MultiChannelListingsFeedFragment.homeAnalytics")
  public static void injectHomeAnalytics(MultiChannelListingsFeedFragment instance, HomeAnalytics homeAnalytics) {
    // Without this field the fragment's first listings update, which reports the tab's load time,
    // would fail.
    instance.homeAnalytics = homeAnalytics;
  }
}
