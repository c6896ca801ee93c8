/*
 * Builds a BuildFlavor on demand for a Dagger graph. get() pulls a Context from the injected
 * provider and passes it to the static provideBuildFlavor, which calls CmsModule.Companion.
 * Nothing is cached here, so every get() repeats both calls.
 */
package com.privoza.delta.inject.module;

import android.content.Context;

import com.privoza.delta.flavor.BuildFlavor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CmsModule_Companion_ProvideBuildFlavorFactory implements Factory<BuildFlavor> {
  private final Provider<Context> contextProvider;

  public CmsModule_Companion_ProvideBuildFlavorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BuildFlavor get() {
    return provideBuildFlavor(contextProvider.get());
  }

  public static CmsModule_Companion_ProvideBuildFlavorFactory create(
      Provider<Context> contextProvider) {
    return new CmsModule_Companion_ProvideBuildFlavorFactory(contextProvider);
  }

  public static BuildFlavor provideBuildFlavor(Context context) {
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(CmsModule.Companion.provideBuildFlavor(context));
  }
}
