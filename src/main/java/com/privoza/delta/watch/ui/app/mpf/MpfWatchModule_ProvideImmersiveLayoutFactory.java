/*
 * Creates an ImmersiveLayout from a Fragment and a DiscoveryFullscreenInteractor by delegating to
 * MpfWatchModule.provideImmersiveLayout. get() resolves both providers first, and the static
 * provide method accepts them already resolved.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.fragment.app.Fragment;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.watch.ui.app.mpf.immersive.ImmersiveLayout;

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
public final class MpfWatchModule_ProvideImmersiveLayoutFactory implements Factory<ImmersiveLayout> {
  private final MpfWatchModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider;

  // Stores providers only, so the Fragment and the interactor are looked up at get() time rather
  // than when the factory is wired.
  public MpfWatchModule_ProvideImmersiveLayoutFactory(MpfWatchModule module, Provider<Fragment> fragmentProvider, Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.discoveryFullscreenInteractorProvider = discoveryFullscreenInteractorProvider;
  }

  @Override
  public ImmersiveLayout get() {
    // The fragment is resolved before the interactor. Each call yields whatever the module builds
    // at that moment, with no caching in this factory.
    return provideImmersiveLayout(module, fragmentProvider.get(), discoveryFullscreenInteractorProvider.get());
  }

  public static MpfWatchModule_ProvideImmersiveLayoutFactory create(MpfWatchModule module, Provider<Fragment> fragmentProvider, Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider) {
    return new MpfWatchModule_ProvideImmersiveLayoutFactory(module, fragmentProvider, discoveryFullscreenInteractorProvider);
  }

  public static ImmersiveLayout provideImmersiveLayout(MpfWatchModule instance, Fragment fragment, DiscoveryFullscreenInteractor discoveryFullscreenInteractor) {
    // The module may not return a null ImmersiveLayout: one is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideImmersiveLayout(fragment, discoveryFullscreenInteractor));
  }
}
