package com.privoza.delta.legal.optout.inject;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Fragment binding by handing a OptOutComponent.Builder to the companion's
 * bindAs. A builder is resolved on every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptOutFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<OptOutComponent.Builder> builderProvider;

  public OptOutFragmentBuilderModule_Companion_BindAsFactory(
      Provider<OptOutComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    return bindAs(builderProvider.get());
  }

  public static OptOutFragmentBuilderModule_Companion_BindAsFactory create(
      Provider<OptOutComponent.Builder> builderProvider) {
    return new OptOutFragmentBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  public static Fragment bindAs(OptOutComponent.Builder builder) {
    // A null from bindAs throws NullPointerException here, because a non-@Nullable provides method
    // may not return null.
    return Preconditions.checkNotNullFromProvides(OptOutFragmentBuilderModule.Companion.bindAs(builder));
  }
}
