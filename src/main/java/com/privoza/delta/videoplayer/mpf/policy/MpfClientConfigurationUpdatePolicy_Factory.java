/*
 * Builds MpfClientConfigurationUpdatePolicy objects for Dagger from ten injected Providers. The
 * constructor only stores the providers. get() resolves all ten at call time and passes the values
 * to newInstance, which calls the policy constructor with them in the same order. create is the
 * static way a component builds the factory, and newInstance lets code that already holds the ten
 * values build the policy without any Provider.
 */
package com.privoza.delta.videoplayer.mpf.policy;

import android.app.Application;

import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.privoza.delta.videoplayer.playback.preplay.repository.AdvertisingIdRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The class is final and holds no state beyond the providers, which are set once in the
 * constructor and never reassigned.
 */
@DaggerGenerated
public final class MpfClientConfigurationUpdatePolicy_Factory implements Factory<MpfClientConfigurationUpdatePolicy> {
  /**
   * Each provider field below is read only in get(), and none is checked for null here, so a null
   * provider fails only when get() runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<AdvertisingIdRepository> adIdRepositoryProvider;

  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private final Provider<MpfConfiguration> mpfConfigurationProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  /**
   * Keeps the providers without calling them, so building the factory never builds any dependency;
   * the parameter order is also the order in which get() later resolves them.
   */
  public MpfClientConfigurationUpdatePolicy_Factory(Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<AdvertisingIdRepository> adIdRepositoryProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<MpfConfiguration> mpfConfigurationProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.schedulersProvider = schedulersProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.adIdRepositoryProvider = adIdRepositoryProvider;
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.mpfConfigurationProvider = mpfConfigurationProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.authManagerProvider = authManagerProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
  }

  /**
   * Returns a new policy on every call, because newInstance always uses new and this class caches
   * no instance; any reuse of one policy must come from outside this class.
   */
  @Override
  public MpfClientConfigurationUpdatePolicy get() {
    // Java evaluates these arguments left to right, so the application provider is called first
    // and the CCPA repository provider last; if any provider throws, the later ones are not called
    // and no policy is made.
    return newInstance(applicationProvider.get(), schedulersProvider.get(), dcgConfigRepositoryProvider.get(), adIdRepositoryProvider.get(), accessTokenInteractorProvider.get(), mpfConfigurationProvider.get(), profileAccountInteractorProvider.get(), authManagerProvider.get(), featureFlagReaderProvider.get(), ccpaRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor that adds no checks; it forwards the ten providers
   * unchanged and in the same order.
   */
  public static MpfClientConfigurationUpdatePolicy_Factory create(
      Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<AdvertisingIdRepository> adIdRepositoryProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<MpfConfiguration> mpfConfigurationProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider) {
    return new MpfClientConfigurationUpdatePolicy_Factory(applicationProvider, schedulersProvider, dcgConfigRepositoryProvider, adIdRepositoryProvider, accessTokenInteractorProvider, mpfConfigurationProvider, profileAccountInteractorProvider, authManagerProvider, featureFlagReaderProvider, ccpaRepositoryProvider);
  }

  /**
   * Takes already resolved values, so nothing is looked up here; get() is one caller and passes
   * them in the policy constructor's parameter order.
   */
  public static MpfClientConfigurationUpdatePolicy newInstance(Application application,
      SchedulerProvider schedulers, DcgConfigRepository dcgConfigRepository,
      AdvertisingIdRepository adIdRepository, AccessTokenInteractor accessTokenInteractor,
      MpfConfiguration mpfConfiguration, ProfileAccountInteractor profileAccountInteractor,
      AuthManager authManager, FeatureFlagReader featureFlagReader,
      CcpaRepository ccpaRepository) {
    return new MpfClientConfigurationUpdatePolicy(application, schedulers, dcgConfigRepository, adIdRepository, accessTokenInteractor, mpfConfiguration, profileAccountInteractor, authManager, featureFlagReader, ccpaRepository);
  }
}
