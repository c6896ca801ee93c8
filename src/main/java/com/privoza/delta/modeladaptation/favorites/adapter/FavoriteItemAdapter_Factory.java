/*
 * Supplies FavoriteItemAdapter, which has no dependencies: get() and newInstance() construct a
 * fresh adapter on each call, and create() returns a single shared factory.
 */
package com.privoza.delta.modeladaptation.favorites.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoriteItemAdapter_Factory implements Factory<FavoriteItemAdapter> {
  @Override
  public FavoriteItemAdapter get() {
    return newInstance();
  }

  public static FavoriteItemAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FavoriteItemAdapter newInstance() {
    return new FavoriteItemAdapter();
  }

  // The shared factory is built lazily, once, when the holder class is first initialized.
  private static final class InstanceHolder {
    private static final FavoriteItemAdapter_Factory INSTANCE = new FavoriteItemAdapter_Factory();
  }
}
