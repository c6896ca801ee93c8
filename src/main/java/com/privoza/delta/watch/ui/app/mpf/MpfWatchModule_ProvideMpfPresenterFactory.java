/*
 * Exposes an MpfWatchPresenter as a LifecycleObserver: get() resolves the presenter, passes it to
 * MpfWatchModule.provideMpfPresenter and returns the module's observer.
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
public final class MpfWatchModule_ProvideMpfPresenterFactory implements Factory<LifecycleObserver> {
  private final MpfWatchModule module;

  private final Provider<MpfWatchPresenter> presenterProvider;

  public MpfWatchModule_ProvideMpfPresenterFactory(MpfWatchModule module, Provider<MpfWatchPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Each get() asks the provider for a presenter and calls the module again. Whether the same
    // presenter comes back depends on that provider's scope.
    return provideMpfPresenter(module, presenterProvider.get());
  }

  public static MpfWatchModule_ProvideMpfPresenterFactory create(MpfWatchModule module, Provider<MpfWatchPresenter> presenterProvider) {
    return new MpfWatchModule_ProvideMpfPresenterFactory(module, presenterProvider);
  }

  public static LifecycleObserver provideMpfPresenter(MpfWatchModule instance, MpfWatchPresenter presenter) {
    // A null from the module triggers NullPointerException rather than producing a null observer.
    return Preconditions.checkNotNullFromProvides(instance.provideMpfPresenter(presenter));
  }
}
