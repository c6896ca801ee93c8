/*
 * Builds an AppInfo from a Context and a PackageInfo, both resolved from providers at get() time
 * and passed to CommonModule.providesAppInfo.
 */
package com.privoza.delta.common.inject;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.privoza.delta.common.constants.AppInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CommonModule_ProvidesAppInfoFactory implements Factory<AppInfo> {
  private final Provider<Context> contextProvider;

  private final Provider<PackageInfo> packageInfoProvider;

  public CommonModule_ProvidesAppInfoFactory(Provider<Context> contextProvider,
      Provider<PackageInfo> packageInfoProvider) {
    this.contextProvider = contextProvider;
    this.packageInfoProvider = packageInfoProvider;
  }

  @Override
  public AppInfo get() {
    return providesAppInfo(contextProvider.get(), packageInfoProvider.get());
  }

  public static CommonModule_ProvidesAppInfoFactory create(Provider<Context> contextProvider,
      Provider<PackageInfo> packageInfoProvider) {
    return new CommonModule_ProvidesAppInfoFactory(contextProvider, packageInfoProvider);
  }

  public static AppInfo providesAppInfo(Context context, PackageInfo packageInfo) {
    // Only the AppInfo result is null-checked; the Context and PackageInfo are passed through
    // unchecked.
    return Preconditions.checkNotNullFromProvides(CommonModule.providesAppInfo(context, packageInfo));
  }
}
