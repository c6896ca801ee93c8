/*
 * Dagger factory behind the map entry that adds the Google account screen to the host's fragment
 * map. Each get takes a subcomponent builder from its provider and passes it to the module's
 * bindAs, which builds a new GoogleSignUpFragmentComponent and returns that component's fragment.
 */
package com.privoza.delta.auth.inject;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class GoogleSignUpFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<GoogleSignUpFragmentComponent.Builder> builderProvider;

  public GoogleSignUpFragmentBuilderModule_Companion_BindAsFactory(Provider<GoogleSignUpFragmentComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    return bindAs(builderProvider.get());
  }

  public static GoogleSignUpFragmentBuilderModule_Companion_BindAsFactory create(Provider<GoogleSignUpFragmentComponent.Builder> builderProvider) {
    return new GoogleSignUpFragmentBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  public static Fragment bindAs(GoogleSignUpFragmentComponent.Builder builder) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null fragment never reaches the map.
    return Preconditions.checkNotNullFromProvides(GoogleSignUpFragmentBuilderModule.Companion.bindAs(builder));
  }
}
