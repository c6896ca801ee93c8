/*
 * Builds MpfWatchErrorsPresenter for the watch graph. get() resolves the fragment, the screen's
 * view model, the error delegate parent and the session interactor, then passes them to the
 * constructor through newInstance. Nothing is cached here, so each get() builds a new presenter
 * from freshly resolved dependencies.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.fragment.app.Fragment;
import com.privoza.delta.videoplayer.error.ErrorDelegateParent;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MpfWatchErrorsPresenter_Factory implements Factory<MpfWatchErrorsPresenter> {
  // Resolves through the Fragment binding, which MpfWatchModule points at the watch fragment
  // itself.
  private final Provider<Fragment> fragmentProvider;

  private final Provider<MpfWatchViewModel> viewModelProvider;

  private final Provider<ErrorDelegateParent> errorDelegateParentProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  public MpfWatchErrorsPresenter_Factory(Provider<Fragment> fragmentProvider,
      Provider<MpfWatchViewModel> viewModelProvider,
      Provider<ErrorDelegateParent> errorDelegateParentProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
    this.errorDelegateParentProvider = errorDelegateParentProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
  }

  @Override
  public MpfWatchErrorsPresenter get() {
    // Each provider is resolved on every call, and the arguments must stay in the order of the
    // presenter's constructor.
    return newInstance(fragmentProvider.get(), viewModelProvider.get(), errorDelegateParentProvider.get(), videoSessionInteractorProvider.get());
  }

  public static MpfWatchErrorsPresenter_Factory create(Provider<Fragment> fragmentProvider,
      Provider<MpfWatchViewModel> viewModelProvider,
      Provider<ErrorDelegateParent> errorDelegateParentProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    return new MpfWatchErrorsPresenter_Factory(fragmentProvider, viewModelProvider, errorDelegateParentProvider, videoSessionInteractorProvider);
  }

  // Static so the component can build a presenter from values it already holds, without a factory
  // instance.
  public static MpfWatchErrorsPresenter newInstance(Fragment fragment, MpfWatchViewModel viewModel, ErrorDelegateParent errorDelegateParent, VideoSessionInteractor videoSessionInteractor) {
    return new MpfWatchErrorsPresenter(fragment, viewModel, errorDelegateParent, videoSessionInteractor);
  }
}
