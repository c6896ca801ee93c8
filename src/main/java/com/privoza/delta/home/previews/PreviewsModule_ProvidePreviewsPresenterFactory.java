/*
 * Dagger factory for the PreviewsViewDelegate entry in the previews screen's LifecycleObserver
 * set. get() takes a delegate from its provider and returns it through the module, typed as a
 * LifecycleObserver.
 */
package com.privoza.delta.home.previews;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreviewsModule_ProvidePreviewsPresenterFactory implements Factory<LifecycleObserver> {
  private final PreviewsModule module;

  private final Provider<PreviewsViewDelegate> previewsViewDelegateProvider;

  public PreviewsModule_ProvidePreviewsPresenterFactory(PreviewsModule module, Provider<PreviewsViewDelegate> previewsViewDelegateProvider) {
    this.module = module;
    this.previewsViewDelegateProvider = previewsViewDelegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Each call yields a new delegate unless the delegate's binding is scoped. The component's
    // observer set holds whatever this returns.
    return providePreviewsPresenter(module, previewsViewDelegateProvider.get());
  }

  public static PreviewsModule_ProvidePreviewsPresenterFactory create(PreviewsModule module, Provider<PreviewsViewDelegate> previewsViewDelegateProvider) {
    return new PreviewsModule_ProvidePreviewsPresenterFactory(module, previewsViewDelegateProvider);
  }

  public static LifecycleObserver providePreviewsPresenter(PreviewsModule instance, PreviewsViewDelegate previewsViewDelegate) {
    // The module returns its argument unchanged, so this null check only guards that contract.
    return Preconditions.checkNotNullFromProvides(instance.providePreviewsPresenter(previewsViewDelegate));
  }
}
