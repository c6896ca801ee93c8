/*
 * Supplies VideoInfoPresenter instances to Dagger from three providers: one for the activity, one
 * for the MpfWatchViewModel and one for the VideoSessionInteractor. create wraps the providers in
 * a factory. Each get() asks every provider for its value and hands the three, in constructor
 * order, to newInstance, which calls the presenter's constructor. The factory keeps no state
 * beyond the providers.
 */
package com.privoza.delta.watch.ui.app.mpf.info;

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
public final class VideoInfoPresenter_Factory implements Factory<VideoInfoPresenter> {
  // The providers are stored rather than their values, so nothing is fetched until get() runs.
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<MpfWatchViewModel> viewModelProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  public VideoInfoPresenter_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<MpfWatchViewModel> viewModelProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
  }

  @Override
  public VideoInfoPresenter get() {
    return newInstance(activityProvider.get(), viewModelProvider.get(), videoSessionInteractorProvider.get());
  }

  public static VideoInfoPresenter_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<MpfWatchViewModel> viewModelProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    return new VideoInfoPresenter_Factory(activityProvider, viewModelProvider, videoSessionInteractorProvider);
  }

  // Static, so a caller that already holds the values can build a presenter without providers;
  // get() also goes through it.
  public static VideoInfoPresenter newInstance(AppCompatActivity activity, MpfWatchViewModel viewModel, VideoSessionInteractor videoSessionInteractor) {
    return new VideoInfoPresenter(activity, viewModel, videoSessionInteractor);
  }
}
