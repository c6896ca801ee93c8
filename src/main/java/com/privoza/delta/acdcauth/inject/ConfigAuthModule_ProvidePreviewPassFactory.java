/*
 * Supplies the PreviewPass configuration model by calling ConfigAuthModule.providePreviewPass.
 * There are no inputs to resolve, and the result is checked for null.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.configuration.models.previewpass.PreviewPass;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ConfigAuthModule_ProvidePreviewPassFactory implements Factory<PreviewPass> {
  private final ConfigAuthModule module;

  public ConfigAuthModule_ProvidePreviewPassFactory(ConfigAuthModule module) {
    this.module = module;
  }

  @Override
  public PreviewPass get() {
    return providePreviewPass(module);
  }

  public static ConfigAuthModule_ProvidePreviewPassFactory create(ConfigAuthModule module) {
    return new ConfigAuthModule_ProvidePreviewPassFactory(module);
  }

  public static PreviewPass providePreviewPass(ConfigAuthModule instance) {
    // A null PreviewPass from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePreviewPass());
  }
}
