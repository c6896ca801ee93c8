/*
 * Builds DmaUpdatePolicy objects for Dagger from providers of the Application, the auth manager,
 * the config repository and the scheduler provider. The constructor and create only keep the
 * providers. get resolves all four when called and returns a new policy each time, since the
 * policy class has no scope. newInstance constructs a policy directly from ready values, without
 * any provider.
 */
package com.privoza.delta.authentication.policy;

import android.app.Application;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DmaUpdatePolicy_Factory implements Factory<DmaUpdatePolicy> {
  private final Provider<Application> applicationProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  // Holds a Provider<SchedulerProvider>, named after the type it provides.
  private final Provider<SchedulerProvider> schedulerProvider;

  public DmaUpdatePolicy_Factory(Provider<Application> applicationProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.applicationProvider = applicationProvider;
    this.authManagerProvider = authManagerProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DmaUpdatePolicy get() {
    // The providers are asked in the order of the policy constructor's parameters; if one throws,
    // construction stops and no policy is returned.
    return newInstance(applicationProvider.get(), authManagerProvider.get(), dcgConfigRepositoryProvider.get(), schedulerProvider.get());
  }

  public static DmaUpdatePolicy_Factory create(Provider<Application> applicationProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DmaUpdatePolicy_Factory(applicationProvider, authManagerProvider, dcgConfigRepositoryProvider, schedulerProvider);
  }

  public static DmaUpdatePolicy newInstance(Application application, AuthManager authManager, DcgConfigRepository dcgConfigRepository, SchedulerProvider schedulerProvider) {
    return new DmaUpdatePolicy(application, authManager, dcgConfigRepository, schedulerProvider);
  }
}
