/*
 * Passes the fragment to HomeCategoryFragmentModule.provideIsChannel and supplies its answer as a
 * Boolean binding.
 */
package com.privoza.delta.home.inject;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Reads whether the section is a channel from the fragment's arguments on every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeCategoryFragmentModule_ProvideIsChannelFactory implements Factory<Boolean> {
  private final Provider<Fragment> fragmentProvider;

  public HomeCategoryFragmentModule_ProvideIsChannelFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Boolean get() {
    // The primitive result is boxed into a Boolean here.
    return provideIsChannel(fragmentProvider.get());
  }

  public static HomeCategoryFragmentModule_ProvideIsChannelFactory create(Provider<Fragment> fragmentProvider) {
    return new HomeCategoryFragmentModule_ProvideIsChannelFactory(fragmentProvider);
  }

  // Returns a primitive boolean, so there is no null to check, unlike the String bindings.
  public static boolean provideIsChannel(Fragment fragment) {
    return HomeCategoryFragmentModule.provideIsChannel(fragment);
  }
}
