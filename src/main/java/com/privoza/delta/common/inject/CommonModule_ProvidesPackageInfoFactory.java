/*
 * Supplies a PackageInfo from CommonModule.providesPackageInfo, using a Context taken from
 * contextProvider at each get().
 */
package com.privoza.delta.common.inject;

import android.content.Context;
import android.content.pm.PackageInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
public final class CommonModule_ProvidesPackageInfoFactory implements Factory<PackageInfo> {
  private final Provider<Context> contextProvider;

  public CommonModule_ProvidesPackageInfoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public PackageInfo get() {
    return providesPackageInfo(contextProvider.get());
  }

  public static CommonModule_ProvidesPackageInfoFactory create(
      Provider<Context> contextProvider) {
    return new CommonModule_ProvidesPackageInfoFactory(contextProvider);
  }

  @Nullable
  public static PackageInfo providesPackageInfo(Context context) {
    // Returns the module's value as it is, null included.
    return CommonModule.providesPackageInfo(context);
  }
}
