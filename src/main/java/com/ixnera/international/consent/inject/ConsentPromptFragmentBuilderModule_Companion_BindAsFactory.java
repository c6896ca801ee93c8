/*
 * Exposes the Fragment returned by ConsentPromptFragmentBuilderModule.Companion.bindAs as a Dagger
 * Factory, pulling a ConsentPromptComponent.Builder from its provider on every get() call.
 */
package com.ixnera.international.consent.inject;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConsentPromptFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<ConsentPromptComponent.Builder> builderProvider;

  public ConsentPromptFragmentBuilderModule_Companion_BindAsFactory(
      Provider<ConsentPromptComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    // A new builder is fetched on each call, and nothing is cached between calls.
    return bindAs(builderProvider.get());
  }

  public static ConsentPromptFragmentBuilderModule_Companion_BindAsFactory create(
      Provider<ConsentPromptComponent.Builder> builderProvider) {
    return new ConsentPromptFragmentBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  public static Fragment bindAs(ConsentPromptComponent.Builder builder) {
    // checkNotNullFromProvides throws a NullPointerException if bindAs returns null, so callers of
    // this factory never receive a null Fragment.
    return Preconditions.checkNotNullFromProvides(ConsentPromptFragmentBuilderModule.Companion.bindAs(builder));
  }
}
