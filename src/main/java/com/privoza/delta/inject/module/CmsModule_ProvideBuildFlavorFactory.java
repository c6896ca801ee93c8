/*
 * Produces a BuildFlavor by reading a Context from the provider on each get() and handing it to
 * the static CmsModule.provideBuildFlavor, not the Companion form. Callers that already hold a
 * Context can skip the factory and call provideBuildFlavor directly.
 */
package com.privoza.delta.inject.module;

import android.content.Context;

import com.privoza.delta.flavor.BuildFlavor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CmsModule_ProvideBuildFlavorFactory implements Factory<BuildFlavor> {
  private final Provider<Context> contextProvider;

  public CmsModule_ProvideBuildFlavorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BuildFlavor get() {
    return provideBuildFlavor(contextProvider.get());
  }

  public static CmsModule_ProvideBuildFlavorFactory create(Provider<Context> contextProvider) {
    return new CmsModule_ProvideBuildFlavorFactory(contextProvider);
  }

  public static BuildFlavor provideBuildFlavor(Context context) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CmsModule.provideBuildFlavor(context));
  }
}
