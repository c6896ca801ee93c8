/*
 * Adapts EditWatchListModule's static provideEditFavoritesViewModel into a Factory, calling the
 * module method itself rather than its companion object. DaggerEditWatchListComponent does not
 * create an instance of it; it calls the static method directly with its fragment and its cached
 * ViewModelFactory.
 */
package com.privoza.delta.watchlist.edit.dagger;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.privoza.delta.favorites.edit.EditFavoritesViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class EditWatchListModule_ProvideEditFavoritesViewModelFactory implements Factory<EditFavoritesViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public EditWatchListModule_ProvideEditFavoritesViewModelFactory(
      Provider<Fragment> fragmentProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EditFavoritesViewModel get() {
    // Each get resolves both providers anew and builds through the static method.
    return provideEditFavoritesViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static EditWatchListModule_ProvideEditFavoritesViewModelFactory create(
      Provider<Fragment> fragmentProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    return new EditWatchListModule_ProvideEditFavoritesViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static EditFavoritesViewModel provideEditFavoritesViewModel(Fragment fragment,
      ViewModelProvider.Factory factory) {
    // A null result from the module method causes a throw here instead of reaching the fragment or
    // view holders.
    return Preconditions.checkNotNullFromProvides(EditWatchListModule.provideEditFavoritesViewModel(fragment, factory));
  }
}
