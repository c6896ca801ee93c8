/*
 * Supplies a LifecycleObserver built by the module's companion from the profile UI test login
 * helper and the build configuration. get() fetches the build config but hands over the helper's
 * Provider unresolved, so building this observer obtains no helper by itself. The companion's
 * result is checked: null throws rather than reaching the graph.
 */
package com.privoza.delta.inject;

import androidx.lifecycle.LifecycleObserver;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.profile.test.ProfileUITestLoginHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationLifecycleModule_Companion_ProvideProfileUITestLoginHelperFactory implements Factory<LifecycleObserver> {
  private final Provider<ProfileUITestLoginHelper> profileUITestLoginHelperProvider;

  // Resolved on every get() call and passed on as an instance.
  private final Provider<BuildConfigProvider> buildConfigProviderProvider;

  public ApplicationLifecycleModule_Companion_ProvideProfileUITestLoginHelperFactory(Provider<ProfileUITestLoginHelper> profileUITestLoginHelperProvider, Provider<BuildConfigProvider> buildConfigProviderProvider) {
    this.profileUITestLoginHelperProvider = profileUITestLoginHelperProvider;
    this.buildConfigProviderProvider = buildConfigProviderProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideProfileUITestLoginHelper(profileUITestLoginHelperProvider, buildConfigProviderProvider.get());
  }

  public static ApplicationLifecycleModule_Companion_ProvideProfileUITestLoginHelperFactory create(Provider<ProfileUITestLoginHelper> profileUITestLoginHelperProvider, Provider<BuildConfigProvider> buildConfigProviderProvider) {
    return new ApplicationLifecycleModule_Companion_ProvideProfileUITestLoginHelperFactory(profileUITestLoginHelperProvider, buildConfigProviderProvider);
  }

  // Keeps the helper as a Provider so the companion method, not this factory, chooses whether to
  // call it.
  public static LifecycleObserver provideProfileUITestLoginHelper(Provider<ProfileUITestLoginHelper> profileUITestLoginHelper, BuildConfigProvider buildConfigProvider) {
    return Preconditions.checkNotNullFromProvides(ApplicationLifecycleModule.Companion.provideProfileUITestLoginHelper(profileUITestLoginHelper, buildConfigProvider));
  }
}
