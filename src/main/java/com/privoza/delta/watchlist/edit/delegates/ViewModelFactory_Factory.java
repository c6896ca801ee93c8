/*
 * Creates ViewModelFactory objects that hold an EditWatchListViewModel provider, never a resolved
 * view model. DaggerEditWatchListComponent wraps this factory in DoubleCheck, so that component
 * creates only one ViewModelFactory.
 */
package com.privoza.delta.watchlist.edit.delegates;

import com.privoza.delta.watchlist.edit.EditWatchListViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  private final Provider<EditWatchListViewModel> factoryProvider;

  public ViewModelFactory_Factory(Provider<EditWatchListViewModel> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ViewModelFactory get() {
    // The provider itself is passed, not factoryProvider.get(), so no view model is built when the
    // factory is created.
    return newInstance(factoryProvider);
  }

  public static ViewModelFactory_Factory create(
      Provider<EditWatchListViewModel> factoryProvider) {
    return new ViewModelFactory_Factory(factoryProvider);
  }

  public static ViewModelFactory newInstance(Provider<EditWatchListViewModel> factoryProvider) {
    return new ViewModelFactory(factoryProvider);
  }
}
