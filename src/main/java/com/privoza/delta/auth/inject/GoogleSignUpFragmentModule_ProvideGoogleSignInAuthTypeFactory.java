package com.privoza.delta.auth.inject;

import androidx.fragment.app.Fragment;
import com.privoza.delta.auth.GoogleSignInAuthType;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The auth type from the fragment's arguments.
 */
@DaggerGenerated
public final class GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory implements Factory<GoogleSignInAuthType> {
  private final Provider<Fragment> fragmentProvider;

  public GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public GoogleSignInAuthType get() {
    return provideGoogleSignInAuthType(fragmentProvider.get());
  }

  public static GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory create(Provider<Fragment> fragmentProvider) {
    return new GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory(fragmentProvider);
  }

  public static GoogleSignInAuthType provideGoogleSignInAuthType(Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(GoogleSignUpFragmentModule.provideGoogleSignInAuthType(fragment));
  }
}
