package com.privoza.delta.auth.inject;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The activation code from the fragment's arguments.
 */
@DaggerGenerated
public final class GoogleSignUpFragmentModule_ProvideActivationCodeFactory implements Factory<String> {
  private final Provider<Fragment> fragmentProvider;

  public GoogleSignUpFragmentModule_ProvideActivationCodeFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    return provideActivationCode(fragmentProvider.get());
  }

  public static GoogleSignUpFragmentModule_ProvideActivationCodeFactory create(Provider<Fragment> fragmentProvider) {
    return new GoogleSignUpFragmentModule_ProvideActivationCodeFactory(fragmentProvider);
  }

  public static String provideActivationCode(Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(GoogleSignUpFragmentModule.provideActivationCode(fragment));
  }
}
