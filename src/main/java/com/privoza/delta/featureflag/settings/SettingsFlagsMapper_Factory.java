/*
 * Builds SettingsFlagsMapper objects with its no-argument constructor; because the factory holds
 * no providers, create() returns one shared, lazily made factory, while each get() still returns a
 * new mapper.
 */
package com.privoza.delta.featureflag.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SettingsFlagsMapper_Factory implements Factory<SettingsFlagsMapper> {
  @Override
  public SettingsFlagsMapper get() {
    return newInstance();
  }

  public static SettingsFlagsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingsFlagsMapper newInstance() {
    return new SettingsFlagsMapper();
  }

  private static final class InstanceHolder {
    private static final SettingsFlagsMapper_Factory INSTANCE = new SettingsFlagsMapper_Factory();
  }
}
