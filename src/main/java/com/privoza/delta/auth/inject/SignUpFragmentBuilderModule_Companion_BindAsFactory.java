/*
 * Dagger factory behind the map entry that adds the sign-up screen to the host's fragment map.
 * Each get takes a SignUpFragmentComponent builder from its provider and passes it to the module's
 * bindAs, which builds a component and returns its fragment.
 */
package com.privoza.delta.auth.inject;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SignUpFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<SignUpFragmentComponent.Builder> builderProvider;

  public SignUpFragmentBuilderModule_Companion_BindAsFactory(Provider<SignUpFragmentComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    return bindAs(builderProvider.get());
  }

  public static SignUpFragmentBuilderModule_Companion_BindAsFactory create(Provider<SignUpFragmentComponent.Builder> builderProvider) {
    return new SignUpFragmentBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  public static Fragment bindAs(SignUpFragmentComponent.Builder builder) {
    // checkNotNullFromProvides throws NullPointerException on a null result, so the map never
    // holds a null fragment.
    return Preconditions.checkNotNullFromProvides(SignUpFragmentBuilderModule.Companion.bindAs(builder));
  }
}
