/*
 * Creates AppLaunchViewModel instances for Dagger from an interactor, a splash flag and a config
 * repository. Each is resolved through its Provider on every get call and handed to newInstance,
 * which calls the view model constructor.
 */
package com.privoza.delta.launch.ui;

import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppLaunchViewModel_Factory implements Factory<AppLaunchViewModel> {
  private final Provider<AppLaunchInteractor> appLaunchInteractorProvider;

  // This is a boxed Boolean provider whose value is unboxed when passed to newInstance, so a null
  // from it would raise NullPointerException inside get.
  private final Provider<Boolean> showSplashProvider;

  private final Provider<DcgConfigRepository> configRepositoryProvider;

  public AppLaunchViewModel_Factory(Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<Boolean> showSplashProvider,
      Provider<DcgConfigRepository> configRepositoryProvider) {
    this.appLaunchInteractorProvider = appLaunchInteractorProvider;
    this.showSplashProvider = showSplashProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public AppLaunchViewModel get() {
    return newInstance(appLaunchInteractorProvider.get(), showSplashProvider.get(), configRepositoryProvider.get());
  }

  public static AppLaunchViewModel_Factory create(
      Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<Boolean> showSplashProvider,
      Provider<DcgConfigRepository> configRepositoryProvider) {
    return new AppLaunchViewModel_Factory(appLaunchInteractorProvider, showSplashProvider, configRepositoryProvider);
  }

  // Takes the flag as a primitive boolean, so callers that bypass get must supply a definite true
  // or false.
  public static AppLaunchViewModel newInstance(AppLaunchInteractor appLaunchInteractor,
      boolean showSplash, DcgConfigRepository configRepository) {
    return new AppLaunchViewModel(appLaunchInteractor, showSplash, configRepository);
  }
}
