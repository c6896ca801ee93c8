/*
 * Dagger factory for the nullable NavHeader binding. get() reads the fragment from its provider
 * and passes it to HomeFragmentModule.providesScreenOverride.
 */
package com.privoza.delta.home.inject;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.privoza.delta.home.foundation.viewmodel.NavHeader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Reads the screen override from the fragment's arguments on every get(); null when there is none.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeFragmentModule_ProvidesScreenOverrideFactory implements Factory<NavHeader> {
  private final Provider<Fragment> fragmentProvider;

  public HomeFragmentModule_ProvidesScreenOverrideFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  @Nullable
  public NavHeader get() {
    return providesScreenOverride(fragmentProvider.get());
  }

  public static HomeFragmentModule_ProvidesScreenOverrideFactory create(
      Provider<Fragment> fragmentProvider) {
    return new HomeFragmentModule_ProvidesScreenOverrideFactory(fragmentProvider);
  }

  @Nullable
  public static NavHeader providesScreenOverride(Fragment fragment) {
    // This result is not run through checkNotNullFromProvides, because the binding is marked
    // @Nullable. A null passes straight to whoever injects it, so that injection point must accept
    // a nullable NavHeader.
    return HomeFragmentModule.providesScreenOverride(fragment);
  }
}
