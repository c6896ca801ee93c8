/*
 * Supplies MpfEndCardPresenter objects to Dagger. It keeps providers for the activity, the view
 * model and the video session interactor, and each get() resolves all three and passes them to
 * newInstance in constructor order. The static create builds the factory from providers, and
 * newInstance builds a presenter straight from instances.
 */
package com.privoza.delta.watch.ui.app.mpf.endcard;

import androidx.appcompat.app.AppCompatActivity;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MpfEndCardPresenter_Factory implements Factory<MpfEndCardPresenter> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<MpfWatchViewModel> viewModelProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  public MpfEndCardPresenter_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<MpfWatchViewModel> viewModelProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
  }

  @Override
  public MpfEndCardPresenter get() {
    // All three providers are called on each get(), so each presenter takes whichever activity and
    // view model the bindings return at that moment.
    return newInstance(activityProvider.get(), viewModelProvider.get(), videoSessionInteractorProvider.get());
  }

  public static MpfEndCardPresenter_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<MpfWatchViewModel> viewModelProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    return new MpfEndCardPresenter_Factory(activityProvider, viewModelProvider, videoSessionInteractorProvider);
  }

  public static MpfEndCardPresenter newInstance(AppCompatActivity activity, MpfWatchViewModel viewModel, VideoSessionInteractor videoSessionInteractor) {
    return new MpfEndCardPresenter(activity, viewModel, videoSessionInteractor);
  }
}
