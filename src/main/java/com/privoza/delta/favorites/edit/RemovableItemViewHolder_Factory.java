/*
 * Produces RemovableItemViewHolder objects under Dagger's Factory interface from two Providers:
 * one for the item's android View and one for a RemoveFavoritesDelegate.
 */
package com.privoza.delta.favorites.edit;

import android.view.View;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RemovableItemViewHolder_Factory implements Factory<RemovableItemViewHolder> {
  /**
   * Source of the View passed first to the holder's constructor.
   */
  private final Provider<View> itemViewProvider;

  private final Provider<RemoveFavoritesDelegate> onRemoveProvider;

  public RemovableItemViewHolder_Factory(Provider<View> itemViewProvider,
      Provider<RemoveFavoritesDelegate> onRemoveProvider) {
    this.itemViewProvider = itemViewProvider;
    this.onRemoveProvider = onRemoveProvider;
  }

  @Override
  public RemovableItemViewHolder get() {
    // The View is resolved before the delegate; both are fetched again on each call, and a new
    // holder is built every time.
    return newInstance(itemViewProvider.get(), onRemoveProvider.get());
  }

  public static RemovableItemViewHolder_Factory create(Provider<View> itemViewProvider,
      Provider<RemoveFavoritesDelegate> onRemoveProvider) {
    return new RemovableItemViewHolder_Factory(itemViewProvider, onRemoveProvider);
  }

  public static RemovableItemViewHolder newInstance(View itemView,
      RemoveFavoritesDelegate onRemove) {
    return new RemovableItemViewHolder(itemView, onRemove);
  }
}
