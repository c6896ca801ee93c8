package com.privoza.delta.inject;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule;
import com.privoza.delta.discovery.inject.DiscoveryConfirmationPromptComponent;
import com.privoza.delta.discovery.inject.DiscoveryConfirmationPromptModule_ProvideAsFactory;
import com.privoza.delta.discovery.inject.DiscoveryLoginPromptComponent;
import com.privoza.delta.discovery.inject.DiscoveryLoginPromptModule_ProvideAsFactory;
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewDelegate;
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewModel;
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptPresenter;
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptPresenter_Factory;
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptViewModel;
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptViewModel_Factory;
import com.privoza.delta.eventhandler.EmailSignInScreenEventHandler;
import com.privoza.delta.eventhandler.EmailSignUpScreenEventHandler;
import com.privoza.delta.eventhandler.discovery.DiscoveryConfirmationPromptEventHandler;
import com.privoza.delta.facebook.FacebookLoginApiErrorListener;
import com.privoza.delta.facebook.FacebookManager;
import com.privoza.delta.facebook.FacebookManagerListener;
import com.privoza.delta.fragment.EmailSignInFragment;
import com.privoza.delta.fragment.EmailSignInFragment_MembersInjector;
import com.privoza.delta.fragment.EmailSignUpFragment;
import com.privoza.delta.fragment.EmailSignUpFragment_MembersInjector;
import com.privoza.delta.fragment.viewmodel.EmailSignInComponent;
import com.privoza.delta.fragment.viewmodel.EmailSignInModule_Companion_ProvideFacebookManagerFactory;
import com.privoza.delta.fragment.viewmodel.EmailSignUpComponent;
import com.privoza.delta.fragment.viewmodel.EmailSignUpModule_Companion_ProvideFacebookManagerFactory;
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment;
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment_MembersInjector;
import com.privoza.delta.home.inject.HomeCategoryFragmentComponent;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerApplicationComponentImpl implements ApplicationComponentImpl {

  /**
   * Nested components receive this reference so they can read the parent's component fields and
   * providers. Every child in this file holds the same parent instance.
   */
  private final DaggerApplicationComponentImpl applicationComponentImpl = this;

  private static final class HomeCategoryFragmentComponentImpl implements HomeCategoryFragmentComponent {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // ImmutableSet keeps insertion order and drops elements that are equal to one already added.
      // A null element throws a NullPointerException, so each of these methods must return
      // non-null.
      return ImmutableSet.of(provideAutoPlayLifecycleObserver(), provideTalkBackStateViewDelegate(), provideFragmentObserver(), provideFragmentObserver$com_privoza_delta_analytics(), seriesFavoriteDelegate());
    }

    @Override
    public void inject(HomeCategoryFragment homeCategoryFragment) {
      injectHomeCategoryFragment(homeCategoryFragment);
    }

    /**
     * Fields are set one by one in this order. If a parent getter returns null,
     * checkNotNullFromComponent throws a NullPointerException partway through, and the fields set
     * before it stay assigned.
     */
    @CanIgnoreReturnValue
    private HomeCategoryFragment injectHomeCategoryFragment(HomeCategoryFragment instance) {
      HomeCategoryFragment_MembersInjector.injectHomeCategoryViewModel(instance, homeCategoryViewModel());
      // This throws a NullPointerException if the parent component's getter returns null, so a
      // missing parent binding fails here at injection time rather than later in the fragment.
      HomeCategoryFragment_MembersInjector.injectPreviewPassFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.authenticationComponent.getPreviewPassFacade()));
      HomeCategoryFragment_MembersInjector.injectNavigationMetricsFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getNavigationMetricsFacade()));
      HomeCategoryFragment_MembersInjector.injectStartupMetricsFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getStartupMetricsFacade()));
      HomeCategoryFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getStringProvider()));
      HomeCategoryFragment_MembersInjector.injectDateFormatter(instance, dateFormatter());
      HomeCategoryFragment_MembersInjector.injectStreamMediaAdapter(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.videoPlayerComponent.getStreamMediaAdapter()));
      // Values taken from parent providers go straight in without the component null check applied
      // to the getters.
      HomeCategoryFragment_MembersInjector.injectAbHelper(instance, applicationComponentImpl.optimizelyABHelperProvider.get());
      HomeCategoryFragment_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getSchedulerProvider()));
      HomeCategoryFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.cMSComponent.getFeatureFlagReader()));
      HomeCategoryFragment_MembersInjector.injectReleaseToggleManager(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getReleaseToggleManager()));
      HomeCategoryFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.configComponent.getDcgConfigRepository()));
      HomeCategoryFragment_MembersInjector.injectVideoSessionInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.videoPlayerComponent.getVideoSessionInteractor()));
      HomeCategoryFragment_MembersInjector.injectFrontDoorPlugin(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getFrontDoorPlugin()));
      HomeCategoryFragment_MembersInjector.injectAccessibilityHelper(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getAccessibilityHelper()));
      HomeCategoryFragment_MembersInjector.injectRemindersInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.profileComponent.getProfileRemindersInteractor()));
      HomeCategoryFragment_MembersInjector.injectViewTreeNode(instance, fragmentNode());
      HomeCategoryFragment_MembersInjector.injectHomeRedesignABTestManager(instance, applicationComponentImpl.bindHomeRedesignABTestManagerProvider.get());
      HomeCategoryFragment_MembersInjector.injectBannerMetricsFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getBannerMetricsFacade()));
      HomeCategoryFragment_MembersInjector.injectHomeAnalytics(instance, homeAnalytics());
      return instance;
    }
  }

  /**
   * The factory creates one HomeCategoryFragmentComponent per call, tied to the given fragment and
   * error-retry module.
   */
  private static final class HomeCategoryFragmentComponentFactory implements HomeCategoryFragmentComponent.Factory {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private HomeCategoryFragmentComponentFactory(
        DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public HomeCategoryFragmentComponent create(ErrorRetryModule errorRetryModule,
        HomeCategoryFragment fragment) {
      // Both arguments are checked before anything is built. A null argument throws a
      // NullPointerException and no component is created.
      Preconditions.checkNotNull(errorRetryModule);
      Preconditions.checkNotNull(fragment);
      return new HomeCategoryFragmentComponentImpl(applicationComponentImpl, errorRetryModule, fragment);
    }
  }

  /**
   * This component is scoped to one sign-up screen. It holds the two listeners supplied through
   * its builder and reads everything else from the parent.
   */
  private static final class EmailSignUpComponentImpl implements EmailSignUpComponent {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private final EmailSignUpComponentImpl emailSignUpComponentImpl = this;

    private final FacebookManagerListener facebookManagerListener;

    private final FacebookLoginApiErrorListener facebookLoginApiErrorListener;

    private EmailSignUpComponentImpl(DaggerApplicationComponentImpl applicationComponentImpl,
        FacebookManagerListener facebookManagerListener,
        FacebookLoginApiErrorListener facebookLoginApiErrorListener) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.facebookManagerListener = facebookManagerListener;
      this.facebookLoginApiErrorListener = facebookLoginApiErrorListener;
    }

    /**
     * Nothing is cached here. Each call goes back to the module method with this component's two
     * listeners plus the parent's graph request client and JSON parser.
     */
    private FacebookManager facebookManager() {
      return EmailSignUpModule_Companion_ProvideFacebookManagerFactory.provideFacebookManager(facebookManagerListener, facebookLoginApiErrorListener, Preconditions.checkNotNullFromComponent(applicationComponentImpl.authenticationComponent.getGraphRequestClient()), Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getJsonParser()));
    }

    /**
     * Each call constructs a new handler. The sign-up and sign-in handlers are separate objects,
     * but both are built from the parent's user-profile metrics event.
     */
    private EmailSignUpScreenEventHandler emailSignUpScreenEventHandler() {
      return new EmailSignUpScreenEventHandler(Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getUserProfileMetricsEvent()));
    }

    private EmailSignInScreenEventHandler emailSignInScreenEventHandler() {
      return new EmailSignInScreenEventHandler(Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getUserProfileMetricsEvent()));
    }

    @Override
    public void inject(EmailSignUpFragment emailSignUpFragment) {
      injectEmailSignUpFragment(emailSignUpFragment);
    }

    @CanIgnoreReturnValue
    private EmailSignUpFragment injectEmailSignUpFragment(EmailSignUpFragment instance) {
      EmailSignUpFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.configComponent.getDcgConfigRepository()));
      EmailSignUpFragment_MembersInjector.injectMFacebookManager(instance, facebookManager());
      EmailSignUpFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getStringProvider()));
      EmailSignUpFragment_MembersInjector.injectEmailSignUpScreenEventHandler(instance, emailSignUpScreenEventHandler());
      // The sign-up fragment receives a sign-in handler too, built fresh and not shared with any
      // sign-in component.
      EmailSignUpFragment_MembersInjector.injectEmailSignInScreenEventHandler(instance, emailSignInScreenEventHandler());
      EmailSignUpFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.cMSComponent.getFeatureFlagReader()));
      EmailSignUpFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getErrorMetricsEvent()));
      EmailSignUpFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getTelemetryProvider()));
      return instance;
    }
  }

  /**
   * The builder collects the two listeners, which are required before build() can construct an
   * EmailSignUpComponentImpl.
   */
  private static final class EmailSignUpComponentBuilder implements EmailSignUpComponent.Builder {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private FacebookManagerListener facebookManagerListener;

    private FacebookLoginApiErrorListener facebookLoginApiErrorListener;

    private EmailSignUpComponentBuilder(DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public EmailSignUpComponentBuilder facebookManagerListener(FacebookManagerListener callback) {
      // A null listener is rejected immediately, so a field left null can only mean the setter was
      // never called.
      this.facebookManagerListener = Preconditions.checkNotNull(callback);
      return this;
    }

    @Override
    public EmailSignUpComponentBuilder facebookLoginApiErrorListener(
        FacebookLoginApiErrorListener apiErrorListener) {
      this.facebookLoginApiErrorListener = Preconditions.checkNotNull(apiErrorListener);
      return this;
    }

    @Override
    public EmailSignUpComponent build() {
      // This throws an IllegalStateException if either listener was never set. Both are required
      // before build().
      Preconditions.checkBuilderRequirement(facebookManagerListener, FacebookManagerListener.class);
      Preconditions.checkBuilderRequirement(facebookLoginApiErrorListener, FacebookLoginApiErrorListener.class);
      // Every build() call creates a new component that shares the listeners currently held by
      // this builder.
      return new EmailSignUpComponentImpl(applicationComponentImpl, facebookManagerListener, facebookLoginApiErrorListener);
    }
  }

  /**
   * This component is scoped to one sign-in screen and works like the sign-up component, minus the
   * sign-up event handler.
   */
  private static final class EmailSignInComponentImpl implements EmailSignInComponent {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private final EmailSignInComponentImpl emailSignInComponentImpl = this;

    private final FacebookManagerListener facebookManagerListener;

    private final FacebookLoginApiErrorListener facebookLoginApiErrorListener;

    private EmailSignInComponentImpl(DaggerApplicationComponentImpl applicationComponentImpl,
        FacebookManagerListener facebookManagerListener,
        FacebookLoginApiErrorListener facebookLoginApiErrorListener) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.facebookManagerListener = facebookManagerListener;
      this.facebookLoginApiErrorListener = facebookLoginApiErrorListener;
    }

    /**
     * This has the same inputs as the sign-up version but goes through the sign-in module's
     * provider method.
     */
    private FacebookManager facebookManager() {
      return EmailSignInModule_Companion_ProvideFacebookManagerFactory.provideFacebookManager(facebookManagerListener, facebookLoginApiErrorListener, Preconditions.checkNotNullFromComponent(applicationComponentImpl.authenticationComponent.getGraphRequestClient()), Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getJsonParser()));
    }

    private EmailSignInScreenEventHandler emailSignInScreenEventHandler() {
      return new EmailSignInScreenEventHandler(Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getUserProfileMetricsEvent()));
    }

    @Override
    public void inject(EmailSignInFragment emailSignInFragment) {
      injectEmailSignInFragment(emailSignInFragment);
    }

    @CanIgnoreReturnValue
    private EmailSignInFragment injectEmailSignInFragment(EmailSignInFragment instance) {
      EmailSignInFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.configComponent.getDcgConfigRepository()));
      EmailSignInFragment_MembersInjector.injectMFacebookManager(instance, facebookManager());
      EmailSignInFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getStringProvider()));
      EmailSignInFragment_MembersInjector.injectEmailSignInScreenEventHandler(instance, emailSignInScreenEventHandler());
      EmailSignInFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.cMSComponent.getFeatureFlagReader()));
      EmailSignInFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getErrorMetricsEvent()));
      EmailSignInFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getTelemetryProvider()));
      return instance;
    }
  }

  /**
   * The builder works the same way as the sign-up builder. Both listeners are mandatory, and each
   * build() returns a new component.
   */
  private static final class EmailSignInComponentBuilder implements EmailSignInComponent.Builder {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private FacebookManagerListener facebookManagerListener;

    private FacebookLoginApiErrorListener facebookLoginApiErrorListener;

    private EmailSignInComponentBuilder(DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public EmailSignInComponentBuilder facebookManagerListener(
        FacebookManagerListener callback) {
      this.facebookManagerListener = Preconditions.checkNotNull(callback);
      return this;
    }

    @Override
    public EmailSignInComponentBuilder facebookLoginApiErrorListener(
        FacebookLoginApiErrorListener apiErrorListener) {
      // A null argument throws immediately, as with the other setter.
      this.facebookLoginApiErrorListener = Preconditions.checkNotNull(apiErrorListener);
      return this;
    }

    @Override
    public EmailSignInComponent build() {
      // build() requires both listeners and throws an IllegalStateException naming whichever class
      // was never supplied.
      Preconditions.checkBuilderRequirement(facebookManagerListener, FacebookManagerListener.class);
      Preconditions.checkBuilderRequirement(facebookLoginApiErrorListener, FacebookLoginApiErrorListener.class);
      return new EmailSignInComponentImpl(applicationComponentImpl, facebookManagerListener, facebookLoginApiErrorListener);
    }
  }

  /**
   * This component is scoped to one fragment. Its providers are wired once in initialize() from
   * the fragment given at construction and the parent's providers.
   */
  private static final class DiscoveryLoginPromptComponentImpl implements DiscoveryLoginPromptComponent {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private final DiscoveryLoginPromptComponentImpl discoveryLoginPromptComponentImpl = this;

    private Provider<DiscoveryLoginPromptPresenter> discoveryLoginPromptPresenterProvider;

    private Provider<DiscoveryLoginPromptViewModel> discoveryLoginPromptViewModelProvider;

    private Provider<Fragment> fragmentProvider;

    private DiscoveryLoginPromptComponentImpl(
        DaggerApplicationComponentImpl applicationComponentImpl, Fragment fragmentArgument) {
      this.applicationComponentImpl = applicationComponentImpl;

      // All providers are assigned here and not lazily, so any path that calls get() on them must
      // run after the constructor has finished.
      initialize(fragmentArgument);

    }

    private LifecycleObserver provideAs() {
      // This wraps the memoized presenter. The observer registered with the lifecycle is therefore
      // tied to the same presenter instance that callers get.
      return DiscoveryLoginPromptModule_ProvideAsFactory.provideAs(discoveryLoginPromptPresenterProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Fragment fragmentArgument) {
      // The builder has already rejected a null fragment, so this provider always returns the
      // fragment the component was built for.
      this.fragmentProvider = InstanceFactory.create(fragmentArgument);
      // DoubleCheck memoizes the factory. The first get() builds the view model and later calls
      // return that same instance, so there is one view model per component instance, not per
      // request.
      this.discoveryLoginPromptViewModelProvider = DoubleCheck.provider(DiscoveryLoginPromptViewModel_Factory.create(applicationComponentImpl.getDiscoveryLoginStatusInteractorProvider, applicationComponentImpl.getProfileAccountInteractorProvider, applicationComponentImpl.userStateInteractorProvider, applicationComponentImpl.getFrontDoorPluginProvider, applicationComponentImpl.getDcgConfigRepositoryProvider));
      // This must run after both assignments above. The factory captures the current field values,
      // so reordering would hand it null providers. The presenter is memoized as well, so
      // getLoginPromptPresenter() and the lifecycle observer see one shared presenter.
      this.discoveryLoginPromptPresenterProvider = DoubleCheck.provider(DiscoveryLoginPromptPresenter_Factory.create(fragmentProvider, discoveryLoginPromptViewModelProvider, applicationComponentImpl.getStringProvider, applicationComponentImpl.getSchedulerProvider, applicationComponentImpl.discoveryLoginPromptEventHandlerProvider, applicationComponentImpl.getFrontDoorPluginProvider));
    }

    @Override
    public DiscoveryLoginPromptPresenter getLoginPromptPresenter() {
      return discoveryLoginPromptPresenterProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // The set holds a single observer backed by the memoized presenter.
      return ImmutableSet.of(provideAs());
    }
  }

  /**
   * The builder takes exactly one required input, the host fragment.
   */
  private static final class DiscoveryLoginPromptComponentBuilder implements DiscoveryLoginPromptComponent.Builder {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private Fragment fragment;

    private DiscoveryLoginPromptComponentBuilder(
        DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public DiscoveryLoginPromptComponentBuilder fragment(Fragment fragment) {
      // A null fragment throws a NullPointerException at this point, not at build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public DiscoveryLoginPromptComponent build() {
      // This throws an IllegalStateException if fragment() was never called. It is the only
      // required input.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Each build creates a new component, and with it a new memoized view model and presenter.
      // Nothing is shared between prompt instances apart from the parent's providers.
      return new DiscoveryLoginPromptComponentImpl(applicationComponentImpl, fragment);
    }
  }

  /**
   * This component is scoped to one fragment and holds providers built from the fragment given at
   * construction and the parent component.
   */
  private static final class DiscoveryConfirmationPromptComponentImpl implements DiscoveryConfirmationPromptComponent {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private final DiscoveryConfirmationPromptComponentImpl discoveryConfirmationPromptComponentImpl = this;

    private Provider<DiscoveryConfirmationPromptViewModel> discoveryConfirmationPromptViewModelProvider;

    private Provider<Fragment> fragmentProvider;

    private Provider<DiscoveryConfirmationPromptEventHandler> discoveryConfirmationPromptEventHandlerProvider;

    private Provider<DiscoveryConfirmationPromptViewDelegate> discoveryConfirmationPromptViewDelegateProvider;

    private DiscoveryConfirmationPromptComponentImpl(
        DaggerApplicationComponentImpl applicationComponentImpl, Fragment fragmentArgument) {
      this.applicationComponentImpl = applicationComponentImpl;

      initialize(fragmentArgument);

    }

    private LifecycleObserver provideAs() {
      return DiscoveryConfirmationPromptModule_ProvideAsFactory.provideAs(discoveryConfirmationPromptViewDelegateProvider.get());
    }
  }
}
