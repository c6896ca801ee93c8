/*
 * Supplies MainViewModel to the listings feed's graph. Each get() resolves the fragment, and the
 * static providesMainViewModel hands it to the module. The module reads the view model from the
 * fragment's activity, and a null result is rejected.
 */
package com.privoza.delta.epg.inject;

import androidx.fragment.app.Fragment;

import com.privoza.delta.main.MainViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the main screen's MainViewModel through the module, from the feed fragment's activity.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingsFeedModule_ProvidesMainViewModelFactory implements Factory<MainViewModel> {
  private final Provider<Fragment> fragmentProvider;

  public ListingsFeedModule_ProvidesMainViewModelFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MainViewModel get() {
    return providesMainViewModel(fragmentProvider.get());
  }

  public static ListingsFeedModule_ProvidesMainViewModelFactory create(
      Provider<Fragment> fragmentProvider) {
    return new ListingsFeedModule_ProvidesMainViewModelFactory(fragmentProvider);
  }

  public static MainViewModel providesMainViewModel(Fragment fragment) {
    // requireActivity throws IllegalStateException if the fragment is not attached, so this
    // binding can only be resolved while the fragment has an activity.
    return Preconditions.checkNotNullFromProvides(ListingsFeedModule.providesMainViewModel(fragment));
  }
}
