/*
 * Creates PreviewPassUpdatePolicy instances for Dagger. The policy depends on a PreviewPassFacade,
 * which is itself built by PreviewPassFacade_Factory, along with auth, access-token, config, date
 * and scheduler services. create stores six providers. Each get call resolves all six in
 * constructor order and forwards them to newInstance. newInstance is the single place that calls
 * the PreviewPassUpdatePolicy constructor, so a change to that constructor's parameters needs
 * matching changes here.
 */
package com.privoza.delta.authentication.previewpass;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PreviewPassUpdatePolicy_Factory implements Factory<PreviewPassUpdatePolicy> {
  /**
   * This supplies the facade the policy works with. Whether it is the same facade instance that
   * other classes receive depends on how this provider is bound.
   */
  private final Provider<PreviewPassFacade> previewPassFacadeProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  /**
   * Despite its name, this field is a Provider that yields a DateProvider service. It is not
   * itself the date source.
   */
  private final Provider<DateProvider> dateProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public PreviewPassUpdatePolicy_Factory(Provider<PreviewPassFacade> previewPassFacadeProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<DateProvider> dateProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.previewPassFacadeProvider = previewPassFacadeProvider;
    this.authManagerProvider = authManagerProvider;
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.dateProvider = dateProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PreviewPassUpdatePolicy get() {
    // No instance is cached: every call runs all six providers and builds a fresh policy.
    return newInstance(previewPassFacadeProvider.get(), authManagerProvider.get(), accessTokenInteractorProvider.get(), dcgConfigRepositoryProvider.get(), dateProvider.get(), schedulerProvider.get());
  }

  public static PreviewPassUpdatePolicy_Factory create(
      Provider<PreviewPassFacade> previewPassFacadeProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<DateProvider> dateProvider, Provider<SchedulerProvider> schedulerProvider) {
    // A static alternative to the constructor. It adds no validation or caching.
    return new PreviewPassUpdatePolicy_Factory(previewPassFacadeProvider, authManagerProvider, accessTokenInteractorProvider, dcgConfigRepositoryProvider, dateProvider, schedulerProvider);
  }

  public static PreviewPassUpdatePolicy newInstance(PreviewPassFacade previewPassFacade,
      AuthManager authManager, AccessTokenInteractor accessTokenInteractor,
      DcgConfigRepository dcgConfigRepository, DateProvider dateProvider,
      SchedulerProvider schedulerProvider) {
    // The six values are forwarded positionally to the PreviewPassUpdatePolicy constructor.
    return new PreviewPassUpdatePolicy(previewPassFacade, authManager, accessTokenInteractor, dcgConfigRepository, dateProvider, schedulerProvider);
  }
}
