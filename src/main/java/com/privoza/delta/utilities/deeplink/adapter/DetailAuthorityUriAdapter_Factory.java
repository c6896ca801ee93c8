/*
 * Supplies DetailAuthorityUriAdapter objects to Dagger. The adapter needs no dependencies, so
 * get() just calls newInstance, which constructs a new adapter on every call.
 */
package com.privoza.delta.utilities.deeplink.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DetailAuthorityUriAdapter_Factory implements Factory<DetailAuthorityUriAdapter> {
  @Override
  public DetailAuthorityUriAdapter get() {
    return newInstance();
  }

  public static DetailAuthorityUriAdapter_Factory create() {
    // Returns one shared factory instead of a new one, since the factory holds no state. The
    // holder class delays creating it until create() first runs.
    return InstanceHolder.INSTANCE;
  }

  public static DetailAuthorityUriAdapter newInstance() {
    return new DetailAuthorityUriAdapter();
  }

  private static final class InstanceHolder {
    private static final DetailAuthorityUriAdapter_Factory INSTANCE = new DetailAuthorityUriAdapter_Factory();
  }
}
