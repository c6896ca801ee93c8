/*
 * Supplies activity lifecycle callbacks built by the module's companion from the debug item
 * decoration attacher and the build configuration. get() resolves the build config provider at
 * once but passes the attacher's Provider itself, so no attacher is obtained here. The companion
 * method receives the provider and can take an instance when it needs one. A null result from that
 * method throws instead of entering the graph.
 */
package com.privoza.delta.inject;

import android.app.Application;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.debug.DebugItemDecorationAttacher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationLifecycleModule_Companion_ProvideDebugItemDecorationAttacherFactory implements Factory<Application.ActivityLifecycleCallbacks> {
  private final Provider<DebugItemDecorationAttacher> debugItemDecorationAttacherProvider;

  // Asked on every get() call; its value reaches the companion method as an instance.
  private final Provider<BuildConfigProvider> buildConfigProviderProvider;

  public ApplicationLifecycleModule_Companion_ProvideDebugItemDecorationAttacherFactory(Provider<DebugItemDecorationAttacher> debugItemDecorationAttacherProvider, Provider<BuildConfigProvider> buildConfigProviderProvider) {
    this.debugItemDecorationAttacherProvider = debugItemDecorationAttacherProvider;
    this.buildConfigProviderProvider = buildConfigProviderProvider;
  }

  @Override
  public Application.ActivityLifecycleCallbacks get() {
    return provideDebugItemDecorationAttacher(debugItemDecorationAttacherProvider, buildConfigProviderProvider.get());
  }

  public static ApplicationLifecycleModule_Companion_ProvideDebugItemDecorationAttacherFactory create(Provider<DebugItemDecorationAttacher> debugItemDecorationAttacherProvider, Provider<BuildConfigProvider> buildConfigProviderProvider) {
    return new ApplicationLifecycleModule_Companion_ProvideDebugItemDecorationAttacherFactory(debugItemDecorationAttacherProvider, buildConfigProviderProvider);
  }

  // The first parameter is a Provider, unlike the second, so this call must follow the module
  // method's signature if that changes.
  public static Application.ActivityLifecycleCallbacks provideDebugItemDecorationAttacher(Provider<DebugItemDecorationAttacher> debugItemDecorationAttacher, BuildConfigProvider buildConfigProvider) {
    return Preconditions.checkNotNullFromProvides(ApplicationLifecycleModule.Companion.provideDebugItemDecorationAttacher(debugItemDecorationAttacher, buildConfigProvider));
  }
}
