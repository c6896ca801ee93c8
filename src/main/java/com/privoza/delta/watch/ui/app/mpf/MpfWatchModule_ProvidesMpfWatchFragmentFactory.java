/*
 * Dagger factory that exposes the watch screen's MpfWatchFragment under the plain Fragment type:
 * get() fetches the fragment from its provider and returns what
 * MpfWatchModule.providesMpfWatchFragment makes of it.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.fragment.app.Fragment;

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
public final class MpfWatchModule_ProvidesMpfWatchFragmentFactory implements Factory<Fragment> {
  private final MpfWatchModule module;

  // Typed as the concrete fragment, with the widening to Fragment done in the module method;
  // through this binding, Fragment parameters such as MpfWatchPresenter's can be filled.
  private final Provider<MpfWatchFragment> fragmentProvider;

  public MpfWatchModule_ProvidesMpfWatchFragmentFactory(MpfWatchModule module, Provider<MpfWatchFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Fragment get() {
    return providesMpfWatchFragment(module, fragmentProvider.get());
  }

  public static MpfWatchModule_ProvidesMpfWatchFragmentFactory create(MpfWatchModule module, Provider<MpfWatchFragment> fragmentProvider) {
    return new MpfWatchModule_ProvidesMpfWatchFragmentFactory(module, fragmentProvider);
  }

  public static Fragment providesMpfWatchFragment(MpfWatchModule instance, MpfWatchFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.providesMpfWatchFragment(fragment));
  }
}
