/*
 * Supplies the map entry that the favourites builder module declares. Each get() takes a builder
 * from its provider, builds a new subcomponent and returns that subcomponent's fragment, so every
 * call yields a new fragment.
 */
package com.privoza.delta.onboarding.redesign.favorites;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class OnboardingFavoritesFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<OnboardingFavoritesFragmentComponent.Builder> builderProvider;

  public OnboardingFavoritesFragmentBuilderModule_Companion_BindAsFactory(Provider<OnboardingFavoritesFragmentComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    return bindAs(builderProvider.get());
  }

  public static OnboardingFavoritesFragmentBuilderModule_Companion_BindAsFactory create(Provider<OnboardingFavoritesFragmentComponent.Builder> builderProvider) {
    return new OnboardingFavoritesFragmentBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  public static Fragment bindAs(OnboardingFavoritesFragmentComponent.Builder builder) {
    // Throws a NullPointerException if the module's method returns null instead of a fragment.
    return Preconditions.checkNotNullFromProvides(OnboardingFavoritesFragmentBuilderModule.Companion.bindAs(builder));
  }
}
