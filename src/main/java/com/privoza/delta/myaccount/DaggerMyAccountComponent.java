/*
 * Wires MyAccountFragment, CcpaSettingsFragment and MyProfileFragment with dependencies drawn from
 * a parent ApplicationComponent and a host Fragment, both supplied through the nested Builder. The
 * constructor stores both and runs initialize, which bridges five ApplicationComponent getters
 * into Provider objects and feeds them to a CcpaViewModel.ViewModelFactory held once per
 * component. Each inject method then passes dependencies to the fragment's members injector one
 * field at a time. Parent-owned objects are fetched from applicationComponent on every request,
 * while small helpers such as the metrics facade, share helper and Facebook manager are built new
 * each time.
 */
package com.privoza.delta.myaccount;

import androidx.fragment.app.Fragment;

import com.privoza.delta.analytics.ccpa.CcpaConfiguration;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapper;
import com.privoza.delta.analytics.reporter.myaccount.MyAccountMetricsFacade;
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.HelpConfigurationAdapter;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.eventhandler.MyAccountScreenEventHandler;
import com.privoza.delta.facebook.FacebookManager;
import com.privoza.delta.inject.ApplicationComponent;
import com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment;
import com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment_MembersInjector;
import com.privoza.delta.myaccount.ccpa.CcpaViewModel;
import com.privoza.delta.myaccount.ccpa.CcpaViewModel_ViewModelFactory_Factory;
import com.privoza.delta.utilities.ShareHelper;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMyAccountComponent implements MyAccountComponent {
  private final DaggerMyAccountComponent myAccountComponent = this;

  // These providers are set in initialize, each delegating to an ApplicationComponent getter, and
  // are passed on only to the factories built there.
  private Provider<CcpaRepository> getCcpaRepositoryProvider;

  private Provider<ScheduledJobManager> getScheduledJobManagerProvider;

  private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

  // This provider is not wrapped in DoubleCheck itself; it is reached only through the memoized
  // view model factory.
  private Provider<Single<CcpaConfiguration>> providesCcpaConfigurationProvider;

  private Provider<SchedulerProvider> getSchedulerProvider;

  private Provider<ComscoreWrapper> getComscoreWrapperProvider;

  // DoubleCheck memoizes this provider, so every ccpaViewModel() call within one component reuses
  // the same ViewModelFactory.
  private Provider<CcpaViewModel.ViewModelFactory> viewModelFactoryProvider;

  // The parent component; every dependency not held in a Provider field is read from it at the
  // time of injection.
  private final ApplicationComponent applicationComponent;

  // This is the host fragment from the builder; ccpaViewModel() passes it, not the fragment being
  // injected, to the module.
  private final Fragment fragment;

  private DaggerMyAccountComponent(ApplicationComponent applicationComponentParam,
      Fragment fragmentParam) {
    this.applicationComponent = applicationComponentParam;
    this.fragment = fragmentParam;
    // This runs after both fields are assigned. initialize reads only its parameters, but
    // ccpaViewModel later relies on both the fields and the providers that initialize sets.
    initialize(applicationComponentParam, fragmentParam);

  }

  // The constructor is private, so a component can only be obtained through Builder.build().
  public static MyAccountComponent.Builder builder() {
    return new Builder();
  }

  // Builds a new FacebookManager on each call from the parent's graph request client and JSON
  // parser; a null from either getter throws NullPointerException before the module method runs.
  private FacebookManager facebookManager() {
    return MyAccountModule_Companion_ProvideFacebookManagerFactory.provideFacebookManager(Preconditions.checkNotNullFromComponent(applicationComponent.getGraphRequestClient()), Preconditions.checkNotNullFromComponent(applicationComponent.getJsonParser()));}

  private HelpConfigurationAdapter helpConfigurationAdapter() {
    return new HelpConfigurationAdapter(Preconditions.checkNotNullFromComponent(applicationComponent.getDcgConfigRepository()));}

  // Returns a new facade on each call, wrapping whatever telemetry provider the parent returns at
  // that moment.
  private MyAccountMetricsFacade myAccountMetricsFacade() {
    return new MyAccountMetricsFacade(Preconditions.checkNotNullFromComponent(applicationComponent.getTelemetryProvider()));}

  private MyAccountScreenEventHandler myAccountScreenEventHandler() {
    return new MyAccountScreenEventHandler(myAccountMetricsFacade());}

  private ShareHelper shareHelper() {
    return new ShareHelper(Preconditions.checkNotNullFromComponent(applicationComponent.getApplicationContext()), Preconditions.checkNotNullFromComponent(applicationComponent.getAppInfo()));}

  // Resolves the memoized view model factory and asks the module for a CcpaViewModel tied to the
  // builder's fragment; the module is called again on each injection.
  private CcpaViewModel ccpaViewModel() {
    return MyAccountModule_ProvidesCcpaViewModelFactory.providesCcpaViewModel(fragment, viewModelFactoryProvider.get());}

  // Order matters here: getDcgConfigRepositoryProvider must be assigned before the CCPA
  // configuration factory receives it, and all five providers before the view model factory does.
  // A field still null at that point would be passed as null.
  private void initialize(final ApplicationComponent applicationComponentParam,
      final Fragment fragmentParam) {
    this.getCcpaRepositoryProvider = new com_privoza_delta_inject_ApplicationComponent_getCcpaRepository(applicationComponentParam);
    this.getScheduledJobManagerProvider = new com_privoza_delta_inject_ApplicationComponent_getScheduledJobManager(applicationComponentParam);
    this.getDcgConfigRepositoryProvider = new com_privoza_delta_inject_ApplicationComponent_getDcgConfigRepository(applicationComponentParam);
    this.providesCcpaConfigurationProvider = MyAccountModule_ProvidesCcpaConfigurationFactory.create(getDcgConfigRepositoryProvider);
    this.getSchedulerProvider = new com_privoza_delta_inject_ApplicationComponent_getSchedulerProvider(applicationComponentParam);
    this.getComscoreWrapperProvider = new com_privoza_delta_inject_ApplicationComponent_getComscoreWrapper(applicationComponentParam);
    // DoubleCheck makes this lazy and single per component, so the wrapped factory's get runs at
    // most once, on the first ccpaViewModel().
    this.viewModelFactoryProvider = DoubleCheck.provider(CcpaViewModel_ViewModelFactory_Factory.create(getCcpaRepositoryProvider, getScheduledJobManagerProvider, providesCcpaConfigurationProvider, getSchedulerProvider, getComscoreWrapperProvider));
  }

  // Each public inject delegates to a private method that fills the fields; the returned instance
  // is unused, which @CanIgnoreReturnValue permits.
  @Override
  public void inject(MyAccountFragment myAccountFragment) {
    injectMyAccountFragment(myAccountFragment);
  }

  @Override
  public void inject(CcpaSettingsFragment ccpaSettingsFragment) {
    injectCcpaSettingsFragment(ccpaSettingsFragment);
  }

  @Override
  public void inject(MyProfileFragment myProfileFragment) {
    injectMyProfileFragment(myProfileFragment);
  }

  // Sets the fields in a fixed order. A null from any ApplicationComponent getter throws
  // NullPointerException partway through, leaving earlier fields injected and later ones
  // untouched.
  @CanIgnoreReturnValue
  private MyAccountFragment injectMyAccountFragment(MyAccountFragment instance) {
    // A fresh FacebookManager is made for each injection, so two fragments injected by this method
    // never share one.
    MyAccountFragment_MembersInjector.injectMFacebookManager(instance, facebookManager());
    MyAccountFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDcgConfigRepository()));
    MyAccountFragment_MembersInjector.injectStoreConfigAdapter(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStoreConfigurationAdapter()));
    MyAccountFragment_MembersInjector.injectD2CScreenRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getD2CScreenRepository()));
    MyAccountFragment_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getProfileManager()));
    MyAccountFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthManager()));
    MyAccountFragment_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getProfileRepository()));
    MyAccountFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStringProvider()));
    // The adapter gets its own call to getDcgConfigRepository, so it shares the repository
    // injected above only if the parent returns the same instance each time.
    MyAccountFragment_MembersInjector.injectHelpConfigurationAdapter(instance, helpConfigurationAdapter());
    MyAccountFragment_MembersInjector.injectOnScreenErrorHelper(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getOnScreenErrorHelper()));
    MyAccountFragment_MembersInjector.injectLegalLandingComponentBuilder(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getLegalLandingComponentBuilder()));
    MyAccountFragment_MembersInjector.injectProfileInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getProfileAccountInteractor()));
    MyAccountFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlagReader()));
    MyAccountFragment_MembersInjector.injectLocalyticsWrapper(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getLocalyticsWrapper()));
    // This handler wraps its own facade and the next line builds another, so the fragment ends up
    // holding two distinct MyAccountMetricsFacade instances.
    MyAccountFragment_MembersInjector.injectMyAccountScreenEventHandler(instance, myAccountScreenEventHandler());
    MyAccountFragment_MembersInjector.injectMyAccountMetricsFacade(instance, myAccountMetricsFacade());
    MyAccountFragment_MembersInjector.injectFrontDoorPlugin(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFrontDoorPlugin()));
    MyAccountFragment_MembersInjector.injectShareHelper(instance, shareHelper());
    MyAccountFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getErrorMetricsEvent()));
    MyAccountFragment_MembersInjector.injectSettingsMetricsEvent(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSettingsMetricsEvent()));
    MyAccountFragment_MembersInjector.injectBuildFlavor(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBuildFlavor()));
    MyAccountFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTelemetryProvider()));
    MyAccountFragment_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSharedPreferences()));
    return instance;
  }

  // Only the CCPA screen uses the view model factory; injecting it triggers the first resolution
  // of the memoized factory if none has happened yet.
  @CanIgnoreReturnValue
  private CcpaSettingsFragment injectCcpaSettingsFragment(CcpaSettingsFragment instance) {
    CcpaSettingsFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStringProvider()));
    CcpaSettingsFragment_MembersInjector.injectCcpaViewModel(instance, ccpaViewModel());
    CcpaSettingsFragment_MembersInjector.injectSettingsMetricsEvent(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSettingsMetricsEvent()));
    CcpaSettingsFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTelemetryProvider()));
    return instance;
  }

  // Every value here comes straight from the parent; nothing built locally by this component
  // reaches the profile screen.
  @CanIgnoreReturnValue
  private MyProfileFragment injectMyProfileFragment(MyProfileFragment instance) {
    MyProfileFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStringProvider()));
    MyProfileFragment_MembersInjector.injectProfileInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getProfileAccountInteractor()));
    MyProfileFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthManager()));
    MyProfileFragment_MembersInjector.injectProfileMetricsFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getUserProfileMetricsEvent()));
    MyProfileFragment_MembersInjector.injectSettingsMetricsEvent(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSettingsMetricsEvent()));
    return instance;
  }

  // Collects the two required inputs; the setters may be called in any order and repeated, and the
  // last value set is kept.
  private static final class Builder implements MyAccountComponent.Builder {
    private ApplicationComponent applicationComponent;

    private Fragment fragment;

    @Override
    public Builder fragment(Fragment fragment) {
      // A null argument is rejected at once with NullPointerException rather than at build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public MyAccountComponent build() {
      // Both setters must have been called, otherwise build throws IllegalStateException; for
      // example, calling only fragment(f) fails on ApplicationComponent.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMyAccountComponent(applicationComponent, fragment);
    }
  }

  // Adapts an ApplicationComponent getter to Provider so that factories can pull it lazily; each
  // get() calls the getter anew with no caching and throws NullPointerException on a null result.
  private static final class com_privoza_delta_inject_ApplicationComponent_getCcpaRepository implements Provider<CcpaRepository> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getCcpaRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CcpaRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getCcpaRepository());
    }
  }

  // Same adapter shape, over the scheduled job manager getter.
  private static final class com_privoza_delta_inject_ApplicationComponent_getScheduledJobManager implements Provider<ScheduledJobManager> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getScheduledJobManager(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ScheduledJobManager get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getScheduledJobManager());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getDcgConfigRepository implements Provider<DcgConfigRepository> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getDcgConfigRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DcgConfigRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getDcgConfigRepository());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getSchedulerProvider implements Provider<SchedulerProvider> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getSchedulerProvider(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulerProvider());
    }
  }

  // The last adapter, over the Comscore wrapper getter; it too is uncached and null-checked on
  // every get().
  private static final class com_privoza_delta_inject_ApplicationComponent_getComscoreWrapper implements Provider<ComscoreWrapper> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getComscoreWrapper(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ComscoreWrapper get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getComscoreWrapper());
    }
  }
}
