/*
 * Builds RefetchVideoSessionPolicy objects for Dagger from Providers of the session interactor,
 * the video data repository and the scheduler provider. get() resolves them in that order on each
 * call and passes the values to newInstance, which makes a new policy every time. create is the
 * static way to build the factory.
 */
package com.privoza.delta.videoplayer.videosession;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.repository.VideoDataRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RefetchVideoSessionPolicy_Factory implements Factory<RefetchVideoSessionPolicy> {
  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<VideoDataRepository> videoDataRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Only stores the providers; none is called until get() runs.
   */
  public RefetchVideoSessionPolicy_Factory(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<VideoDataRepository> videoDataRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.videoDataRepositoryProvider = videoDataRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * No instance is cached, so each call resolves all three providers again and builds a new
   * policy.
   */
  @Override
  public RefetchVideoSessionPolicy get() {
    return newInstance(videoSessionInteractorProvider.get(), videoDataRepositoryProvider.get(), schedulerProvider.get());
  }

  public static RefetchVideoSessionPolicy_Factory create(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<VideoDataRepository> videoDataRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new RefetchVideoSessionPolicy_Factory(videoSessionInteractorProvider, videoDataRepositoryProvider, schedulerProvider);
  }

  /**
   * Builds the policy from ready values, in the order of the policy constructor, without touching
   * any Provider.
   */
  public static RefetchVideoSessionPolicy newInstance(
      VideoSessionInteractor videoSessionInteractor, VideoDataRepository videoDataRepository,
      SchedulerProvider schedulerProvider) {
    return new RefetchVideoSessionPolicy(videoSessionInteractor, videoDataRepository, schedulerProvider);
  }
}
