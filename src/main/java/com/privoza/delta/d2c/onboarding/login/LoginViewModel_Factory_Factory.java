/*
 * Dagger factory that supplies LoginViewModel.Factory. It holds a provider for each of the three
 * constructor dependencies, and on every get it fetches them and builds a fresh Factory. create
 * wraps the providers for the component, and newInstance builds a Factory directly from ready
 * values without any provider.
 */
package com.privoza.delta.d2c.onboarding.login;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.D2CScreenRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginViewModel_Factory_Factory implements Factory<LoginViewModel.Factory> {
  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<StringProvider> stringProvider;

  public LoginViewModel_Factory_Factory(Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<StringProvider> stringProvider) {
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public LoginViewModel.Factory get() {
    // Nothing is cached here, so two get calls return two Factory objects, each built from
    // whatever the providers return at that moment.
    return newInstance(d2CScreenRepositoryProvider.get(), schedulerProvider.get(), stringProvider.get());
  }

  public static LoginViewModel_Factory_Factory create(
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<StringProvider> stringProvider) {
    return new LoginViewModel_Factory_Factory(d2CScreenRepositoryProvider, schedulerProvider, stringProvider);
  }

  // Builds the same thing as get, but from values the caller supplies. The argument order matches
  // the Factory constructor.
  public static LoginViewModel.Factory newInstance(D2CScreenRepository d2CScreenRepository,
      SchedulerProvider schedulerProvider, StringProvider stringProvider) {
    return new LoginViewModel.Factory(d2CScreenRepository, schedulerProvider, stringProvider);
  }
}
