/*
 * Creates EditFavoritesRecyclerAdapter objects from a Provider of RemovableItemComponent.Builder
 * under Dagger's Factory interface.
 */
package com.privoza.delta.favorites.edit;

import com.privoza.delta.favorites.edit.dagger.RemovableItemComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class EditFavoritesRecyclerAdapter_Factory implements Factory<EditFavoritesRecyclerAdapter> {
  /**
   * Supplies the builder each adapter receives; it is fetched again on each get(), so each adapter
   * gets whatever builder the provider returns at that moment rather than one captured when the
   * factory was created.
   */
  private final Provider<RemovableItemComponent.Builder> componentBuilderProvider;

  public EditFavoritesRecyclerAdapter_Factory(
      Provider<RemovableItemComponent.Builder> componentBuilderProvider) {
    this.componentBuilderProvider = componentBuilderProvider;
  }

  @Override
  public EditFavoritesRecyclerAdapter get() {
    return newInstance(componentBuilderProvider.get());
  }

  public static EditFavoritesRecyclerAdapter_Factory create(
      Provider<RemovableItemComponent.Builder> componentBuilderProvider) {
    return new EditFavoritesRecyclerAdapter_Factory(componentBuilderProvider);
  }

  public static EditFavoritesRecyclerAdapter newInstance(
      RemovableItemComponent.Builder componentBuilder) {
    // Shared by get() and by callers that already hold a builder and need no providers.
    return new EditFavoritesRecyclerAdapter(componentBuilder);
  }
}
