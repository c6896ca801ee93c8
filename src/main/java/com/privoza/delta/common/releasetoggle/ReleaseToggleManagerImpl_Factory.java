/*
 * Builds ReleaseToggleManagerImpl objects for Dagger. get() takes an Android Context from the
 * stored provider and passes it to newInstance, which calls the constructor. create() wraps the
 * provider in a new factory, and each get() call builds a new manager.
 */
package com.privoza.delta.common.releasetoggle;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReleaseToggleManagerImpl_Factory implements Factory<ReleaseToggleManagerImpl> {
  private final Provider<Context> contextProvider;

  public ReleaseToggleManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReleaseToggleManagerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ReleaseToggleManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new ReleaseToggleManagerImpl_Factory(contextProvider);
  }

  public static ReleaseToggleManagerImpl newInstance(Context context) {
    return new ReleaseToggleManagerImpl(context);
  }
}
