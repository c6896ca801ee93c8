/*
 * Supplies FragmentBackStackParent instances to Dagger, passing the Provider<Fragment> itself into
 * the constructor rather than a resolved Fragment.
 */
package com.privoza.delta.commonuilib.fragment;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentBackStackParent_Factory implements Factory<FragmentBackStackParent> {
  private final Provider<Fragment> fragmentProvider;

  public FragmentBackStackParent_Factory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FragmentBackStackParent get() {
    // fragmentProvider.get() is never called here, so resolving the Fragment is left entirely to
    // FragmentBackStackParent.
    return newInstance(fragmentProvider);
  }

  public static FragmentBackStackParent_Factory create(Provider<Fragment> fragmentProvider) {
    return new FragmentBackStackParent_Factory(fragmentProvider);
  }

  public static FragmentBackStackParent newInstance(Provider<Fragment> fragmentProvider) {
    return new FragmentBackStackParent(fragmentProvider);
  }
}
