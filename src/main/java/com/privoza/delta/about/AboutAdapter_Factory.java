/*
 * A Dagger factory for AboutAdapter; create() returns one shared factory held lazily in
 * InstanceHolder, while each get() builds a new adapter.
 */
package com.privoza.delta.about;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AboutAdapter_Factory implements Factory<AboutAdapter> {
  @Override
  public AboutAdapter get() {
    return newInstance();
  }

  public static AboutAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AboutAdapter newInstance() {
    return new AboutAdapter();
  }

  // The JVM creates INSTANCE once, on first use of this holder.
  private static final class InstanceHolder {
    private static final AboutAdapter_Factory INSTANCE = new AboutAdapter_Factory();
  }
}
