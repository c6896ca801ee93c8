/*
 * Fills the eight dependency fields of a HomeFragment from eight providers. The constructor and
 * create only store the providers, so nothing is built until injectMembers runs. That call asks
 * each provider once, in a fixed order, and passes each value to a static inject method that
 * assigns the matching field directly. Those static methods also work on their own, setting one
 * field from a ready value without any provider. The assignments reach into HomeFragment from
 * another class, so its eight fields must stay non-private and keep these names and types.
 */
package com.privoza.delta.home.foundation.view.fragment;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.appreviewprompt.ReviewPromptPresenter;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.home.foundation.viewmodel.HomeViewModel;
import com.privoza.delta.ui.cms.HomeRedesignABTestManager;
import com.privoza.delta.videoplayer.videosession.MaxLifecycleHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Holds no state apart from the providers, so one injector can serve any number of fragments.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  // Each provider is read only inside injectMembers, once per call; the references are final, so
  // the sources are fixed when the injector is made.
  private final Provider<HomeViewModel> homeViewModelProvider;

  private final Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<ReviewPromptPresenter> reviewPromptPresenterProvider;

  private final Provider<ReviewPromptInteractor> reviewPromptInteractorProvider;

  private final Provider<MaxLifecycleHelper> maxLifecycleHelperProvider;

  private final Provider<HomeRedesignABTestManager> homeRedesignABTestManagerProvider;

  private final Provider<TelemetryProvider> telemetryProviderProvider;

  // Stores the providers without calling get on any of them, so building the injector creates no
  // dependency.
  public HomeFragment_MembersInjector(Provider<HomeViewModel> homeViewModelProvider, Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider, Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<ReviewPromptPresenter> reviewPromptPresenterProvider, Provider<ReviewPromptInteractor> reviewPromptInteractorProvider, Provider<MaxLifecycleHelper> maxLifecycleHelperProvider, Provider<HomeRedesignABTestManager> homeRedesignABTestManagerProvider, Provider<TelemetryProvider> telemetryProviderProvider) {
    this.homeViewModelProvider = homeViewModelProvider;
    this.navigationMetricsFacadeProvider = navigationMetricsFacadeProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.reviewPromptPresenterProvider = reviewPromptPresenterProvider;
    this.reviewPromptInteractorProvider = reviewPromptInteractorProvider;
    this.maxLifecycleHelperProvider = maxLifecycleHelperProvider;
    this.homeRedesignABTestManagerProvider = homeRedesignABTestManagerProvider;
    this.telemetryProviderProvider = telemetryProviderProvider;
  }

  // Does the same as the constructor, but is typed as MembersInjector, so callers see only
  // injectMembers.
  public static MembersInjector<HomeFragment> create(Provider<HomeViewModel> homeViewModelProvider, Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider, Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<ReviewPromptPresenter> reviewPromptPresenterProvider, Provider<ReviewPromptInteractor> reviewPromptInteractorProvider, Provider<MaxLifecycleHelper> maxLifecycleHelperProvider, Provider<HomeRedesignABTestManager> homeRedesignABTestManagerProvider, Provider<TelemetryProvider> telemetryProviderProvider) {
    return new HomeFragment_MembersInjector(homeViewModelProvider, navigationMetricsFacadeProvider, featureFlagReaderProvider, reviewPromptPresenterProvider, reviewPromptInteractorProvider, maxLifecycleHelperProvider, homeRedesignABTestManagerProvider, telemetryProviderProvider);
  }

  // Injecting the same fragment twice overwrites all eight fields with whatever the providers
  // return the second time; nothing checks whether a field is already set.
  @Override
  public void injectMembers(HomeFragment instance) {
    // The view model is fetched first and the telemetry provider last. If a provider throws, the
    // fields set before it keep their new values and the later ones are left as they were.
    injectHomeViewModel(instance, homeViewModelProvider.get());
    injectNavigationMetricsFacade(instance, navigationMetricsFacadeProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectReviewPromptPresenter(instance, reviewPromptPresenterProvider.get());
    injectReviewPromptInteractor(instance, reviewPromptInteractorProvider.get());
    injectMaxLifecycleHelper(instance, maxLifecycleHelperProvider.get());
    injectHomeRedesignABTestManager(instance, homeRedesignABTestManagerProvider.get());
    injectTelemetryProvider(instance, telemetryProviderProvider.get());
  }

  // Assigns without a null check, so passing null clears the field; the annotation records the
  // full name of the field being set.
  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeFragment.homeViewModel")
  public static void injectHomeViewModel(HomeFragment instance, HomeViewModel homeViewModel) {
    instance.homeViewModel = homeViewModel;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeFragment.navigationMetricsFacade")
  public static void injectNavigationMetricsFacade(HomeFragment instance, NavigationMetricsFacade navigationMetricsFacade) {
    instance.navigationMetricsFacade = navigationMetricsFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeFragment.featureFlagReader")
  public static void injectFeatureFlagReader(HomeFragment instance, FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeFragment.reviewPromptPresenter")
  public static void injectReviewPromptPresenter(HomeFragment instance, ReviewPromptPresenter reviewPromptPresenter) {
    instance.reviewPromptPresenter = reviewPromptPresenter;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeFragment.reviewPromptInteractor")
  public static void injectReviewPromptInteractor(HomeFragment instance, ReviewPromptInteractor reviewPromptInteractor) {
    instance.reviewPromptInteractor = reviewPromptInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeFragment.maxLifecycleHelper")
  public static void injectMaxLifecycleHelper(HomeFragment instance, MaxLifecycleHelper maxLifecycleHelper) {
    instance.maxLifecycleHelper = maxLifecycleHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeFragment.homeRedesignABTestManager")
  public static void injectHomeRedesignABTestManager(HomeFragment instance, HomeRedesignABTestManager homeRedesignABTestManager) {
    instance.homeRedesignABTestManager = homeRedesignABTestManager;
  }

  // Last of the eight setters; like the others, it can be called alone to replace just this field
  // on a fragment that is already injected.
  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeFragment.telemetryProvider")
  public static void injectTelemetryProvider(HomeFragment instance, TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }
}
