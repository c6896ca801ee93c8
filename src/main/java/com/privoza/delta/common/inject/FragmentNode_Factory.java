/*
 * Creates a FragmentNode around a Fragment taken from fragmentProvider.
 */
package com.privoza.delta.common.inject;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FragmentNode_Factory implements Factory<FragmentNode> {
  private final Provider<Fragment> fragmentProvider;

  public FragmentNode_Factory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FragmentNode get() {
    // Each call pulls a Fragment from the provider and wraps it in a new FragmentNode; whether
    // that Fragment is a fresh one depends on the provider.
    return newInstance(fragmentProvider.get());
  }

  public static FragmentNode_Factory create(Provider<Fragment> fragmentProvider) {
    return new FragmentNode_Factory(fragmentProvider);
  }

  public static FragmentNode newInstance(Fragment fragment) {
    return new FragmentNode(fragment);
  }
}
