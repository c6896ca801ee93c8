/*
 * Dagger factory for PreviewsViewModel. It asks its provider for a ViewModelProvider and lets
 * PreviewsModule look the view model up through it by class.
 */
package com.privoza.delta.home.previews;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreviewsModule_ProvidePreviewsViewModelFactory implements Factory<PreviewsViewModel> {
  private final PreviewsModule module;

  private final Provider<ViewModelProvider> viewModelProviderProvider;

  public PreviewsModule_ProvidePreviewsViewModelFactory(PreviewsModule module, Provider<ViewModelProvider> viewModelProviderProvider) {
    this.module = module;
    this.viewModelProviderProvider = viewModelProviderProvider;
  }

  @Override
  public PreviewsViewModel get() {
    // The lookup goes through the fragment's ViewModelStore. Repeated get() calls for one fragment
    // therefore yield the same PreviewsViewModel, even though this factory stores nothing itself.
    return providePreviewsViewModel(module, viewModelProviderProvider.get());
  }

  public static PreviewsModule_ProvidePreviewsViewModelFactory create(PreviewsModule module, Provider<ViewModelProvider> viewModelProviderProvider) {
    return new PreviewsModule_ProvidePreviewsViewModelFactory(module, viewModelProviderProvider);
  }

  public static PreviewsViewModel providePreviewsViewModel(PreviewsModule instance, ViewModelProvider viewModelProvider) {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePreviewsViewModel(viewModelProvider));
  }
}
