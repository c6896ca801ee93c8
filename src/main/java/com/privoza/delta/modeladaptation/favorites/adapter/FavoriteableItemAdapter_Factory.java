/*
 * Supplies FavoriteableItemAdapter, which needs no inputs, so every get() builds a new adapter
 * while create() always returns the same factory object.
 */
package com.privoza.delta.modeladaptation.favorites.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoriteableItemAdapter_Factory implements Factory<FavoriteableItemAdapter> {
  @Override
  public FavoriteableItemAdapter get() {
    return newInstance();
  }

  public static FavoriteableItemAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FavoriteableItemAdapter newInstance() {
    return new FavoriteableItemAdapter();
  }

  // The factory is created on first access to this holder, and class initialization guarantees
  // that happens only once.
  private static final class InstanceHolder {
    private static final FavoriteableItemAdapter_Factory INSTANCE = new FavoriteableItemAdapter_Factory();
  }
}
