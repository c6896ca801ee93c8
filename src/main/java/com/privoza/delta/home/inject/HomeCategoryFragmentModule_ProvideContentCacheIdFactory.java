/*
 * Hands the injected fragment to HomeCategoryFragmentModule.provideContentCacheId and returns its
 * result as the String binding.
 */
package com.privoza.delta.home.inject;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Reads the content cache id from the fragment's arguments on every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeCategoryFragmentModule_ProvideContentCacheIdFactory implements Factory<String> {
  // Typed as a provider of any Fragment subtype, so a provider of the concrete fragment class
  // fits.
  private final Provider<? extends Fragment> fragmentProvider;

  public HomeCategoryFragmentModule_ProvideContentCacheIdFactory(Provider<? extends Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    return provideContentCacheId(fragmentProvider.get());
  }

  public static HomeCategoryFragmentModule_ProvideContentCacheIdFactory create(Provider<? extends Fragment> fragmentProvider) {
    return new HomeCategoryFragmentModule_ProvideContentCacheIdFactory(fragmentProvider);
  }

  // A null id from the module throws a NullPointerException here rather than reaching the injected
  // field.
  public static String provideContentCacheId(Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(HomeCategoryFragmentModule.provideContentCacheId(fragment));
  }
}
