/*
 * Supplies EpgGridVideoItemAdapter, which takes no dependencies, so get() constructs a new adapter
 * on each call while create() returns one shared factory.
 */
package com.privoza.delta.modeladaptation.epg.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgGridVideoItemAdapter_Factory implements Factory<EpgGridVideoItemAdapter> {
  @Override
  public EpgGridVideoItemAdapter get() {
    return newInstance();
  }

  public static EpgGridVideoItemAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EpgGridVideoItemAdapter newInstance() {
    return new EpgGridVideoItemAdapter();
  }

  // The holder delays building the shared factory until create() first runs, and class
  // initialization makes that happen once.
  private static final class InstanceHolder {
    private static final EpgGridVideoItemAdapter_Factory INSTANCE = new EpgGridVideoItemAdapter_Factory();
  }
}
