package com.privoza.delta.epg.inject;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Fragment binding by handing an EpgComponent.Builder to the companion's bindAs. A
 * builder is resolved on every get(), so every get() makes a new guide fragment.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<EpgComponent.Builder> builderProvider;

  public EpgFragmentBuilderModule_Companion_BindAsFactory(
      Provider<EpgComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    return bindAs(builderProvider.get());
  }

  public static EpgFragmentBuilderModule_Companion_BindAsFactory create(
      Provider<EpgComponent.Builder> builderProvider) {
    return new EpgFragmentBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  public static Fragment bindAs(EpgComponent.Builder builder) {
    return Preconditions.checkNotNullFromProvides(EpgFragmentBuilderModule.Companion.bindAs(builder));
  }
}
