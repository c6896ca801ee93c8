/*
 * Passes the fragment to HomeCategoryFragmentModule.provideSectionIndex and supplies the int
 * result as an Integer binding.
 */
package com.privoza.delta.home.inject;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Reads the section index from the fragment's arguments on every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeCategoryFragmentModule_ProvideSectionIndexFactory implements Factory<Integer> {
  private final Provider<Fragment> fragmentProvider;

  public HomeCategoryFragmentModule_ProvideSectionIndexFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Integer get() {
    // Boxes the int; each call resolves the fragment and asks the module again.
    return provideSectionIndex(fragmentProvider.get());
  }

  public static HomeCategoryFragmentModule_ProvideSectionIndexFactory create(Provider<Fragment> fragmentProvider) {
    return new HomeCategoryFragmentModule_ProvideSectionIndexFactory(fragmentProvider);
  }

  // No null check is made: the module method returns a primitive int.
  public static int provideSectionIndex(Fragment fragment) {
    return HomeCategoryFragmentModule.provideSectionIndex(fragment);
  }
}
