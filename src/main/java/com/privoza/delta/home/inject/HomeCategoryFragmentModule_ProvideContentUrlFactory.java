/*
 * Passes the fragment to HomeCategoryFragmentModule.provideContentUrl and supplies the URL string
 * it yields.
 */
package com.privoza.delta.home.inject;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Reads the content URL from the fragment's arguments on every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeCategoryFragmentModule_ProvideContentUrlFactory implements Factory<String> {
  private final Provider<Fragment> fragmentProvider;

  // Keeps the provider unresolved until get().
  public HomeCategoryFragmentModule_ProvideContentUrlFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    return provideContentUrl(fragmentProvider.get());
  }

  public static HomeCategoryFragmentModule_ProvideContentUrlFactory create(Provider<Fragment> fragmentProvider) {
    return new HomeCategoryFragmentModule_ProvideContentUrlFactory(fragmentProvider);
  }

  // Throws a NullPointerException when the module returns null, so an injected content URL is
  // never null.
  public static String provideContentUrl(Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(HomeCategoryFragmentModule.provideContentUrl(fragment));
  }
}
