/*
 * Builds MaxLifecycleHelper objects for Dagger from one Provider of VideoSessionInteractor,
 * resolving it each time get() runs and passing the result to newInstance. create builds the
 * factory, and newInstance builds the helper directly from a value.
 */
package com.privoza.delta.videoplayer.videosession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MaxLifecycleHelper_Factory implements Factory<MaxLifecycleHelper> {
  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  public MaxLifecycleHelper_Factory(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
  }

  /**
   * Each call yields a new helper, and the interactor provider is called exactly once per call.
   */
  @Override
  public MaxLifecycleHelper get() {
    return newInstance(videoSessionInteractorProvider.get());
  }

  public static MaxLifecycleHelper_Factory create(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    return new MaxLifecycleHelper_Factory(videoSessionInteractorProvider);
  }

  public static MaxLifecycleHelper newInstance(VideoSessionInteractor videoSessionInteractor) {
    return new MaxLifecycleHelper(videoSessionInteractor);
  }
}
