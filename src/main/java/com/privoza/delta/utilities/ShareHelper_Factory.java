/*
 * Builds ShareHelper instances for Dagger. create() wraps the Context and AppInfo providers, and
 * each get() reads both and builds a new ShareHelper through newInstance.
 */
package com.privoza.delta.utilities;

import android.content.Context;
import com.privoza.delta.common.constants.AppInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareHelper_Factory implements Factory<ShareHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<AppInfo> appInfoProvider;

  public ShareHelper_Factory(Provider<Context> contextProvider, Provider<AppInfo> appInfoProvider) {
    this.contextProvider = contextProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public ShareHelper get() {
    // Both providers are read on each call, not at construction, and nothing is cached here.
    return newInstance(contextProvider.get(), appInfoProvider.get());
  }

  public static ShareHelper_Factory create(Provider<Context> contextProvider, Provider<AppInfo> appInfoProvider) {
    return new ShareHelper_Factory(contextProvider, appInfoProvider);
  }

  // Lets callers build a ShareHelper from values already in hand, without providers.
  public static ShareHelper newInstance(Context context, AppInfo appInfo) {
    return new ShareHelper(context, appInfo);
  }
}
