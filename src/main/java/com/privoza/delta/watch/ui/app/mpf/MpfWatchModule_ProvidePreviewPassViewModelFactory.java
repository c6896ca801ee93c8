/*
 * Builds a PreviewPassViewModel by passing a Fragment, a SchedulerProvider, a
 * VideoSessionInteractor and a PreviewPassFacade to MpfWatchModule.providePreviewPassViewModel.
 * The constructor keeps the four providers. get() resolves all of them in declaration order and
 * delegates, and the static provide method performs the same delegation with values a caller
 * already holds.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.fragment.app.Fragment;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.videoplayer.previewpass.PreviewPassViewModel;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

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
public final class MpfWatchModule_ProvidePreviewPassViewModelFactory implements Factory<PreviewPassViewModel> {
  private final MpfWatchModule module;

  // The module receives this Fragment alongside the other three inputs. Its provider is asked once
  // per get().
  private final Provider<Fragment> fragmentProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<PreviewPassFacade> previewPassFacadeProvider;

  // Storing providers rather than values means the scheduler, session interactor and facade are
  // not obtained until a view model is requested.
  public MpfWatchModule_ProvidePreviewPassViewModelFactory(MpfWatchModule module, Provider<Fragment> fragmentProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<VideoSessionInteractor> videoSessionInteractorProvider, Provider<PreviewPassFacade> previewPassFacadeProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.previewPassFacadeProvider = previewPassFacadeProvider;
  }

  @Override
  public PreviewPassViewModel get() {
    // Arguments resolve left to right: fragment, scheduler provider, session interactor, then
    // facade. The module runs on every call and nothing is cached here.
    return providePreviewPassViewModel(module, fragmentProvider.get(), schedulerProviderProvider.get(), videoSessionInteractorProvider.get(), previewPassFacadeProvider.get());
  }

  public static MpfWatchModule_ProvidePreviewPassViewModelFactory create(MpfWatchModule module, Provider<Fragment> fragmentProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<VideoSessionInteractor> videoSessionInteractorProvider, Provider<PreviewPassFacade> previewPassFacadeProvider) {
    return new MpfWatchModule_ProvidePreviewPassViewModelFactory(module, fragmentProvider, schedulerProviderProvider, videoSessionInteractorProvider, previewPassFacadeProvider);
  }

  public static PreviewPassViewModel providePreviewPassViewModel(MpfWatchModule instance, Fragment fragment, SchedulerProvider schedulerProvider, VideoSessionInteractor videoSessionInteractor, PreviewPassFacade previewPassFacade) {
    // A null view model from the module raises NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePreviewPassViewModel(fragment, schedulerProvider, videoSessionInteractor, previewPassFacade));
  }
}
