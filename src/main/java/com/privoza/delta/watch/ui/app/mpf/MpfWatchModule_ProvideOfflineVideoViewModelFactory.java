/*
 * Creates an OfflineVideoViewModel from the Application and a Fragment by delegating to
 * MpfWatchModule.provideOfflineVideoViewModel. get() resolves both providers, and the static
 * method takes them already resolved.
 */
package com.privoza.delta.watch.ui.app.mpf;

import android.app.Application;
import androidx.fragment.app.Fragment;
import com.privoza.delta.offlinevideo.OfflineVideoViewModel;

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
public final class MpfWatchModule_ProvideOfflineVideoViewModelFactory implements Factory<OfflineVideoViewModel> {
  private final MpfWatchModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Fragment> fragmentProvider;

  // Only references are stored, so neither the Application nor the Fragment is looked up until
  // get() runs.
  public MpfWatchModule_ProvideOfflineVideoViewModelFactory(MpfWatchModule module, Provider<Application> applicationProvider, Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public OfflineVideoViewModel get() {
    // The application is resolved before the fragment on every call, and the module runs again
    // each time.
    return provideOfflineVideoViewModel(module, applicationProvider.get(), fragmentProvider.get());
  }

  public static MpfWatchModule_ProvideOfflineVideoViewModelFactory create(MpfWatchModule module, Provider<Application> applicationProvider, Provider<Fragment> fragmentProvider) {
    return new MpfWatchModule_ProvideOfflineVideoViewModelFactory(module, applicationProvider, fragmentProvider);
  }

  public static OfflineVideoViewModel provideOfflineVideoViewModel(MpfWatchModule instance, Application application, Fragment fragment) {
    // NullPointerException is thrown if the module yields null, so no null view model is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideOfflineVideoViewModel(application, fragment));
  }
}
