/*
 * Builds FetchVideoSessionPolicy objects for Dagger from three Providers: the session interactor,
 * the video data repository and the scheduler provider. get() resolves all three in that order and
 * passes them to newInstance, which makes a new policy each time. create wraps the same providers
 * in a factory.
 */
package com.privoza.delta.videoplayer.videosession;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.repository.VideoDataRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FetchVideoSessionPolicy_Factory implements Factory<FetchVideoSessionPolicy> {
  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<VideoDataRepository> videoDataRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public FetchVideoSessionPolicy_Factory(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<VideoDataRepository> videoDataRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.videoDataRepositoryProvider = videoDataRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Holds no cached policy, so two calls give two distinct instances, though these may share
   * whatever objects the providers return.
   */
  @Override
  public FetchVideoSessionPolicy get() {
    return newInstance(videoSessionInteractorProvider.get(), videoDataRepositoryProvider.get(), schedulerProvider.get());
  }

  public static FetchVideoSessionPolicy_Factory create(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<VideoDataRepository> videoDataRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new FetchVideoSessionPolicy_Factory(videoSessionInteractorProvider, videoDataRepositoryProvider, schedulerProvider);
  }

  /**
   * Takes resolved values, so it builds the policy without any Provider; the arguments must follow
   * the policy constructor's order.
   */
  public static FetchVideoSessionPolicy newInstance(VideoSessionInteractor videoSessionInteractor,
      VideoDataRepository videoDataRepository, SchedulerProvider schedulerProvider) {
    return new FetchVideoSessionPolicy(videoSessionInteractor, videoDataRepository, schedulerProvider);
  }
}
