package com.privoza.delta.auth.inject;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The source screen from the fragment's arguments.
 */
@DaggerGenerated
public final class GoogleSignUpFragmentModule_ProvideSourceScreenFactory implements Factory<String> {
  private final Provider<Fragment> fragmentProvider;

  public GoogleSignUpFragmentModule_ProvideSourceScreenFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    return provideSourceScreen(fragmentProvider.get());
  }

  public static GoogleSignUpFragmentModule_ProvideSourceScreenFactory create(Provider<Fragment> fragmentProvider) {
    return new GoogleSignUpFragmentModule_ProvideSourceScreenFactory(fragmentProvider);
  }

  public static String provideSourceScreen(Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(GoogleSignUpFragmentModule.provideSourceScreen(fragment));
  }
}
