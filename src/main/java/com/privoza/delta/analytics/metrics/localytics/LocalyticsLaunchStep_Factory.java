/*
 * A Dagger factory for LocalyticsLaunchStep. Each get() pulls one value from each of five
 * providers and builds a new step, passing them in constructor order: application, Segment
 * wrapper, config repository, Localytics wrapper, profile interactor. create() wraps the providers
 * once; newInstance() builds from values the caller already holds.
 */
package com.privoza.delta.analytics.metrics.localytics;

import android.app.Application;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LocalyticsLaunchStep_Factory implements Factory<LocalyticsLaunchStep> {
  /**
   * Supplies an Application, which newInstance() passes where the step expects its context.
   */
  private final Provider<Application> contextProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  /**
   * LocalyticsWrapper is a Kotlin object, so whatever this provider returns is its single
   * instance; steps from separate get() calls share its core, Segment wrapper and initialized
   * flag.
   */
  private final Provider<LocalyticsWrapper> localyticsWrapperProvider;

  /**
   * Read on every get(), like the other four, so nothing is resolved when the factory is built.
   */
  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  public LocalyticsLaunchStep_Factory(Provider<Application> contextProvider, Provider<SegmentWrapper> segmentWrapperProvider, Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<LocalyticsWrapper> localyticsWrapperProvider, Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    this.contextProvider = contextProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.localyticsWrapperProvider = localyticsWrapperProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
  }

  @Override
  public LocalyticsLaunchStep get() {
    // Providers are called left to right in argument order; one that throws stops the build before
    // the step is constructed.
    return newInstance(contextProvider.get(), segmentWrapperProvider.get(), dcgConfigRepositoryProvider.get(), localyticsWrapperProvider.get(), profileAccountInteractorProvider.get());
  }

  public static LocalyticsLaunchStep_Factory create(Provider<Application> contextProvider, Provider<SegmentWrapper> segmentWrapperProvider, Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<LocalyticsWrapper> localyticsWrapperProvider, Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    return new LocalyticsLaunchStep_Factory(contextProvider, segmentWrapperProvider, dcgConfigRepositoryProvider, localyticsWrapperProvider, profileAccountInteractorProvider);
  }

  public static LocalyticsLaunchStep newInstance(Application context, SegmentWrapper segmentWrapper, DcgConfigRepository dcgConfigRepository, LocalyticsWrapper localyticsWrapper, ProfileAccountInteractor profileAccountInteractor) {
    return new LocalyticsLaunchStep(context, segmentWrapper, dcgConfigRepository, localyticsWrapper, profileAccountInteractor);
  }
}
