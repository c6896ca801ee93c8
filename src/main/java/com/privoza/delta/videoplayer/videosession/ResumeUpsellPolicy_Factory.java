/*
 * Builds ResumeUpsellPolicy objects for Dagger from Providers of the session interactor, the
 * profile account interactor and the scheduler provider. get() resolves all three each time and
 * passes them to newInstance, which makes a new policy per call. create builds the factory itself.
 */
package com.privoza.delta.videoplayer.videosession;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ResumeUpsellPolicy_Factory implements Factory<ResumeUpsellPolicy> {
  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Keeps the providers unresolved until get() runs, so building the factory creates no
   * dependency.
   */
  public ResumeUpsellPolicy_Factory(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * No policy is cached here; repeated calls resolve the providers again and build again.
   */
  @Override
  public ResumeUpsellPolicy get() {
    return newInstance(videoSessionInteractorProvider.get(), profileAccountInteractorProvider.get(), schedulerProvider.get());
  }

  public static ResumeUpsellPolicy_Factory create(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ResumeUpsellPolicy_Factory(videoSessionInteractorProvider, profileAccountInteractorProvider, schedulerProvider);
  }

  /**
   * Builds the policy straight from values, in the constructor's order, without any Provider.
   */
  public static ResumeUpsellPolicy newInstance(VideoSessionInteractor videoSessionInteractor,
      ProfileAccountInteractor profileAccountInteractor, SchedulerProvider schedulerProvider) {
    return new ResumeUpsellPolicy(videoSessionInteractor, profileAccountInteractor, schedulerProvider);
  }
}
