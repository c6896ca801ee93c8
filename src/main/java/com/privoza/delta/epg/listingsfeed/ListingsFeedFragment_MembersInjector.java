/*
 * The constructor or create stores two providers, and injectMembers resolves them and writes the
 * fragment's viewModel and stringProvider fields through the static inject methods. Those static
 * methods also let a caller set a single field directly, without going through a provider.
 */
package com.privoza.delta.epg.listingsfeed;

import com.privoza.delta.common.StringProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Writes the two injected fields of ListingsFeedFragment, pulling each from its provider on every injectMembers call.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingsFeedFragment_MembersInjector implements MembersInjector<ListingsFeedFragment> {
  private final Provider<ListingsFeedViewModel> viewModelProvider;

  private final Provider<StringProvider> stringProvider;

  // Only stores the providers; nothing is resolved until injectMembers runs.
  public ListingsFeedFragment_MembersInjector(Provider<ListingsFeedViewModel> viewModelProvider, Provider<StringProvider> stringProvider) {
    this.viewModelProvider = viewModelProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ListingsFeedFragment> create(Provider<ListingsFeedViewModel> viewModelProvider, Provider<StringProvider> stringProvider) {
    return new ListingsFeedFragment_MembersInjector(viewModelProvider, stringProvider);
  }

  @Override
  public void injectMembers(ListingsFeedFragment instance) {
    // viewModel is written before stringProvider, and each call takes new values from the
    // providers, so whether a second injection gives the same objects depends on how the providers
    // are bound.
    injectViewModel(instance, viewModelProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.epg.listingsfeed.ListingsFeedFragment.viewModel")
  public static void injectViewModel(ListingsFeedFragment instance, ListingsFeedViewModel viewModel) {
    // The field is assigned directly, so it must be visible from this package; the annotation
    // names the field this method fills.
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("com.privoza.delta.epg.listingsfeed.ListingsFeedFragment.stringProvider")
  public static void injectStringProvider(ListingsFeedFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
