/*
 * Exposes an MpfWatchErrorsPresenter as a LifecycleObserver binding: get() resolves the presenter
 * from its provider and passes it to MpfWatchModule.bindErrorsPresenter, then returns the observer
 * the module produces.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfWatchModule_BindErrorsPresenterFactory implements Factory<LifecycleObserver> {
  private final MpfWatchModule module;

  private final Provider<MpfWatchErrorsPresenter> presenterProvider;

  public MpfWatchModule_BindErrorsPresenterFactory(MpfWatchModule module, Provider<MpfWatchErrorsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Each call resolves a presenter and calls the module again. Nothing is cached here, so how
    // many presenters exist depends on the provider's own scope.
    return bindErrorsPresenter(module, presenterProvider.get());
  }

  public static MpfWatchModule_BindErrorsPresenterFactory create(MpfWatchModule module, Provider<MpfWatchErrorsPresenter> presenterProvider) {
    return new MpfWatchModule_BindErrorsPresenterFactory(module, presenterProvider);
  }

  public static LifecycleObserver bindErrorsPresenter(MpfWatchModule instance, MpfWatchErrorsPresenter presenter) {
    // A null from the module becomes a NullPointerException here, so no null observer is injected.
    return Preconditions.checkNotNullFromProvides(instance.bindErrorsPresenter(presenter));
  }
}
