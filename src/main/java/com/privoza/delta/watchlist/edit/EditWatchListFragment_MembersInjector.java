/*
 * Sets the edit watch list fragment's view model, list binder and string provider fields once the
 * fragment object exists. The three providers are captured when the injector is built.
 * injectMembers takes one value from each provider, in the order view model, binder, string
 * provider, and hands it to the matching static setter. The setters are public and static, so a
 * single field can be set without this object or its providers.
 */
package com.privoza.delta.watchlist.edit;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.inject.FragmentNode;
import com.privoza.delta.favorites.edit.EditFavoritesViewModel;
import com.privoza.delta.favorites.edit.RecyclerViewBinder;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills the three injected fields of EditWatchListFragment.
 */
@DaggerGenerated
public final class EditWatchListFragment_MembersInjector implements MembersInjector<EditWatchListFragment> {
  /**
   * Supplies the EditFavoritesViewModel; in this screen's module that goes through a
   * ViewModelProvider lookup on the fragment, so repeated injections of the same fragment get its
   * retained instance.
   */
  private final Provider<EditFavoritesViewModel> viewModelProvider;

  private final Provider<RecyclerViewBinder<FragmentNode>> recyclerViewBinderProvider;

  private final Provider<StringProvider> stringProvider;

  public EditWatchListFragment_MembersInjector(Provider<EditFavoritesViewModel> viewModelProvider,
      Provider<RecyclerViewBinder<FragmentNode>> recyclerViewBinderProvider,
      Provider<StringProvider> stringProvider) {
    this.viewModelProvider = viewModelProvider;
    this.recyclerViewBinderProvider = recyclerViewBinderProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<EditWatchListFragment> create(
      Provider<EditFavoritesViewModel> viewModelProvider,
      Provider<RecyclerViewBinder<FragmentNode>> recyclerViewBinderProvider,
      Provider<StringProvider> stringProvider) {
    return new EditWatchListFragment_MembersInjector(viewModelProvider, recyclerViewBinderProvider, stringProvider);
  }

  @Override
  public void injectMembers(EditWatchListFragment instance) {
    // Each provider's get() runs here, once per injectMembers call, so field values are fetched at
    // injection time and this object holds no values of its own.
    injectViewModel(instance, viewModelProvider.get());
    injectRecyclerViewBinder(instance, recyclerViewBinderProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.watchlist.edit.EditWatchListFragment.viewModel")
  public static void injectViewModel(EditWatchListFragment instance,
      EditFavoritesViewModel viewModel) {
    // A direct field write, so the fragment's field must be visible to this package; injecting
    // again simply overwrites the earlier value.
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("com.privoza.delta.watchlist.edit.EditWatchListFragment.recyclerViewBinder")
  public static void injectRecyclerViewBinder(EditWatchListFragment instance,
      RecyclerViewBinder<FragmentNode> recyclerViewBinder) {
    instance.recyclerViewBinder = recyclerViewBinder;
  }

  @InjectedFieldSignature("com.privoza.delta.watchlist.edit.EditWatchListFragment.stringProvider")
  public static void injectStringProvider(EditWatchListFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
