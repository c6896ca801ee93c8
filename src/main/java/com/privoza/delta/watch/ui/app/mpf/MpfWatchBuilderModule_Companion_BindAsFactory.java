package com.privoza.delta.watch.ui.app.mpf;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Fragment binding by handing an MpfWatchComponent.Builder to the companion's bindAs. A
 * builder is resolved on every get(), so every get() makes a new watch fragment.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MpfWatchBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<MpfWatchComponent.Builder> builderProvider;

  public MpfWatchBuilderModule_Companion_BindAsFactory(
      Provider<MpfWatchComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    return bindAs(builderProvider.get());
  }

  public static MpfWatchBuilderModule_Companion_BindAsFactory create(
      Provider<MpfWatchComponent.Builder> builderProvider) {
    return new MpfWatchBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  public static Fragment bindAs(MpfWatchComponent.Builder builder) {
    return Preconditions.checkNotNullFromProvides(MpfWatchBuilderModule.Companion.bindAs(builder));
  }
}
