/*
 * Supplies a Fragment to the Dagger graph by passing an OnboardingProfileFragmentComponent builder
 * to the companion's bindAs method and rejecting a null result.
 */
package com.privoza.delta.onboarding.redesign.profile;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class OnboardingProfileFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<OnboardingProfileFragmentComponent.Builder> builderProvider;

  public OnboardingProfileFragmentBuilderModule_Companion_BindAsFactory(
      Provider<OnboardingProfileFragmentComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    // A builder is pulled from the provider on every call, so whether successive calls see the
    // same builder depends on how that binding is scoped.
    return bindAs(builderProvider.get());
  }

  public static OnboardingProfileFragmentBuilderModule_Companion_BindAsFactory create(
      Provider<OnboardingProfileFragmentComponent.Builder> builderProvider) {
    return new OnboardingProfileFragmentBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  public static Fragment bindAs(OnboardingProfileFragmentComponent.Builder builder) {
    // Throws NullPointerException if the module method returns null, because a binding that is not
    // marked nullable must not yield null.
    return Preconditions.checkNotNullFromProvides(OnboardingProfileFragmentBuilderModule.Companion.bindAs(builder));
  }
}
