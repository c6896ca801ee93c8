package com.privoza.delta.legal.landing.inject;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Fragment binding by handing a LegalLandingComponent.Builder to the companion's
 * bindAs. A builder is resolved on every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LegalLandingFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<LegalLandingComponent.Builder> builderProvider;

  public LegalLandingFragmentBuilderModule_Companion_BindAsFactory(
      Provider<LegalLandingComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    return bindAs(builderProvider.get());
  }

  public static LegalLandingFragmentBuilderModule_Companion_BindAsFactory create(
      Provider<LegalLandingComponent.Builder> builderProvider) {
    return new LegalLandingFragmentBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  public static Fragment bindAs(LegalLandingComponent.Builder builder) {
    // A null from bindAs throws NullPointerException here, because a non-@Nullable provides method
    // may not return null.
    return Preconditions.checkNotNullFromProvides(LegalLandingFragmentBuilderModule.Companion.bindAs(builder));
  }
}
