/*
 * Builds RequestPreviewPassPolicy objects for Dagger from Providers of the session interactor, a
 * PreviewPassFacade and the scheduler provider. get() resolves all three at call time and hands
 * them to newInstance, so each call yields a new policy. create builds the factory from the same
 * three providers.
 */
package com.privoza.delta.videoplayer.videosession;

import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RequestPreviewPassPolicy_Factory implements Factory<RequestPreviewPassPolicy> {
  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<PreviewPassFacade> previewPassFacadeProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until get() runs.
   */
  public RequestPreviewPassPolicy_Factory(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<PreviewPassFacade> previewPassFacadeProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.previewPassFacadeProvider = previewPassFacadeProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * The facade provider is called between the interactor and scheduler providers, following the
   * argument order; a throw from an earlier provider skips the later ones.
   */
  @Override
  public RequestPreviewPassPolicy get() {
    return newInstance(videoSessionInteractorProvider.get(), previewPassFacadeProvider.get(), schedulerProvider.get());
  }

  public static RequestPreviewPassPolicy_Factory create(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<PreviewPassFacade> previewPassFacadeProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new RequestPreviewPassPolicy_Factory(videoSessionInteractorProvider, previewPassFacadeProvider, schedulerProvider);
  }

  /**
   * Takes resolved values only; the order matches both the policy constructor and the call in
   * get().
   */
  public static RequestPreviewPassPolicy newInstance(
      VideoSessionInteractor videoSessionInteractor, PreviewPassFacade previewPassFacade,
      SchedulerProvider schedulerProvider) {
    return new RequestPreviewPassPolicy(videoSessionInteractor, previewPassFacade, schedulerProvider);
  }
}
