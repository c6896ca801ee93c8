/*
 * Assembles the launch activity's object graph from an ApplicationComponent and the activity, then
 * hands out the launch view model, a fragment factory and lifecycle observers. Builder collects
 * both inputs. The constructor runs initialize once to wire every Provider field, and the public
 * getters only read those fields afterwards. Two nested subcomponents, one for the sign-up
 * fragment and one for the consent prompt fragment, read this component's Provider fields
 * directly. They therefore share its cached LaunchViewModel and activity-level bindings, while
 * caching their own view models and delegates separately for each build. Every binding taken from
 * the application side goes through a small wrapper provider that asks the ApplicationComponent
 * again on each get and rejects null.
 */
package com.ixnera.international.launch.inject;

import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.analytics.reporter.consent.ConsentMetricsEvent;
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.InAppPurchaseMetricsEvent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.consent.ConsentInteractor;
import com.privoza.delta.common.iap.interactors.IapConnectionManager;
import com.privoza.delta.common.iap.interactors.IapInteractor;
import com.privoza.delta.common.inject.ActivityNode;
import com.privoza.delta.common.inject.ActivityNode_Factory;
import com.privoza.delta.common.inject.CustomFragmentFactory;
import com.privoza.delta.common.inject.FragmentNode;
import com.privoza.delta.common.inject.FragmentNode_Factory;
import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.commonuilib.fragment.FragmentBackStackParent;
import com.privoza.delta.commonuilib.fragment.FragmentBackStackParent_Factory;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.configuration.repository.IapConfigRepository;
import com.privoza.delta.datamanager.repository.onboarding.WelcomeScreenRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.inject.ApplicationComponent;
import com.privoza.delta.legal.landing.inject.LegalLandingComponent;
import com.privoza.delta.legal.landing.inject.LegalLandingFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.legal.optout.inject.OptOutComponent;
import com.privoza.delta.legal.optout.inject.OptOutFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProvider;
import com.ixnera.international.consent.ConsentPromptFragment;
import com.ixnera.international.consent.ConsentPromptFragment_Factory;
import com.ixnera.international.consent.ConsentPromptViewDelegate;
import com.ixnera.international.consent.ConsentPromptViewDelegate_Factory;
import com.ixnera.international.consent.inject.ConsentPromptComponent;
import com.ixnera.international.consent.inject.ConsentPromptFragmentBuilderModule_Companion_BindAsFactory;
import com.ixnera.international.consent.inject.ConsentPromptModule_ProvideAsFactory;
import com.ixnera.international.launch.LaunchViewDelegate;
import com.ixnera.international.launch.LaunchViewDelegate_Factory;
import com.ixnera.international.launch.LaunchViewModel;
import com.ixnera.international.launch.LaunchViewModel_Factory;
import com.ixnera.international.signup.SignUpFragment;
import com.ixnera.international.signup.SignUpFragment_Factory;
import com.ixnera.international.signup.SignUpViewDelegate;
import com.ixnera.international.signup.SignUpViewDelegate_Factory;
import com.ixnera.international.signup.SignUpViewIapConnectionDelegate;
import com.ixnera.international.signup.SignUpViewIapConnectionDelegate_Factory;
import com.ixnera.international.signup.SignUpViewModel;
import com.ixnera.international.signup.SignUpViewModel_Factory;
import com.ixnera.international.signup.WelcomeScreenViewModel;
import com.ixnera.international.signup.WelcomeScreenViewModel_Factory;
import com.ixnera.international.signup.inject.SignUpFragmentBuilderModule_Companion_BindAsFactory;
import com.ixnera.international.signup.inject.SignUpFragmentComponent;
import com.ixnera.international.signup.inject.SignUpModule_ProvideAsFactory;
import com.ixnera.international.signup.inject.SignUpModule_ProvideAsSignUpViewConnectionDelegateFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import io.reactivex.Single;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Every Provider field below is assigned once in initialize and not reassigned afterwards. Fields
 * wrapped in DoubleCheck hold one instance for the lifetime of this component; the rest create or
 * fetch a value on each get.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerLaunchActivityComponent implements LaunchActivityComponent {
  // Wraps the activity passed to the builder; InstanceFactory returns that same object on every
  // get.
  private Provider<AppCompatActivity> activityProvider;

  // Not wrapped in DoubleCheck, so this component keeps no cached ActivityNode; each get goes back
  // through ActivityNode_Factory with the activity provider. The LaunchViewDelegate and both
  // sign-up delegates receive this provider rather than a node.
  private Provider<ActivityNode> activityNodeProvider;

  private Provider<ConsentInteractor> getConsentInteractorProvider;

  // Cached with DoubleCheck, so there is one LaunchViewModel per component. Both subcomponents
  // read this field, so the activity, the sign-up screen and the consent prompt all see the same
  // instance.
  private Provider<LaunchViewModel> launchViewModelProvider;

  // Read only by the two subcomponents; none of this component's own bindings take it.
  private Provider<StringProvider> getStringProvider;

  private Provider<SchedulerProvider> getSchedulerProvider;

  // Yields an RxJava Single that wraps the NetworkManager, not the manager itself, so the delegate
  // that receives it gets the manager only when it subscribes.
  private Provider<Single<NetworkManager>> getNetworkManagerProvider;

  private Provider<DeepLinkNavigationProvider> getDeepLinkNavigationProvider;

  private Provider<ConsentMetricsEvent> getConsentMetricsEventProvider;

  // Cached per component, so provideObserver and therefore every getLifecycleObservers call wrap
  // the same LaunchViewDelegate.
  private Provider<LaunchViewDelegate> launchViewDelegateProvider;

  // Returns a new SignUpFragmentComponent builder on every get, and each build of such a builder
  // makes a separate subcomponent with its own cached view models.
  private Provider<SignUpFragmentComponent.Builder> getSignUpFragmentComponentBuilderProvider;

  // Registered in the fragment map under the SignUpFragment class name; it is created from the
  // sign-up builder provider above rather than from a built subcomponent.
  private Provider<Fragment> signUpFragmentBindAsProvider;

  private Provider<ConsentPromptComponent.Builder> getConsentPromptComponentBuilderProvider;

  private Provider<Fragment> consentPromptFragmentBindAsProvider;

  // Legal landing and opt-out builders are fetched from the application component, unlike the
  // sign-up and consent prompt builders, which are made inside this class.
  private Provider<LegalLandingComponent.Builder> getLegalLandingComponentBuilderProvider;

  private Provider<Fragment> legalLandingFragmentBindAsProvider;

  private Provider<OptOutComponent.Builder> getOptOutComponentBuilderProvider;

  private Provider<Fragment> optOutFragmentBindAsProvider;

  // This field and the ones after it, up to the IapConnectionManager provider, feed no binding of
  // this component; only the subcomponents read them, when they are built.
  private Provider<IapConfigRepository> getIapConfigRepositoryProvider;

  private Provider<IapInteractor> getIapInteractorProvider;

  private Provider<AuthManager> getAuthManagerProvider;

  private Provider<ProfileAccountInteractor> getProfileAccountInteractorProvider;

  private Provider<InAppPurchaseMetricsEvent> getInAppPurchaseBareBonesMetricsEventProvider;

  private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

  private Provider<WelcomeScreenRepository> getWelcomeScreenRepositoryProvider;

  // Shared by WelcomeScreenViewModel in the sign-up subcomponent and by ConsentPromptViewDelegate
  // in the consent prompt subcomponent.
  private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

  private Provider<BuildFlavor> getBuildFlavorProvider;

  private Provider<Handler> getHandlerProvider;

  private Provider<IapConnectionManager> getIapConnectionManagerProvider;

  // Self-reference passed to the anonymous builder providers and subcomponent builders so they can
  // reach this component's Provider fields. A field initializer runs before the constructor body,
  // so it is already set when initialize creates those providers.
  private final DaggerLaunchActivityComponent launchActivityComponent = this;

  // Reached only from Builder.build, after it has checked that both arguments were supplied.
  private DaggerLaunchActivityComponent(ApplicationComponent applicationComponent,
      AppCompatActivity activityParam) {

    initialize(applicationComponent, activityParam);
  }

  // Callers must set both applicationComponent and activity on the returned builder before build,
  // or build throws.
  public static LaunchActivityComponent.Builder builder() {
    return new Builder();
  }

  // Keys are the fully qualified class names of the four fragments, each paired with the provider
  // that makes that fragment. Guava's ImmutableMap.of throws IllegalArgumentException on a
  // duplicate key, so any new entry needs a distinct name.
  private Map<String, Provider<Fragment>> mapOfStringAndProviderOfFragment() {
    return ImmutableMap.<String, Provider<Fragment>>of("com.ixnera.international.signup.SignUpFragment", signUpFragmentBindAsProvider, "com.ixnera.international.consent.ConsentPromptFragment", consentPromptFragmentBindAsProvider, "com.privoza.delta.legal.landing.LegalLandingFragment", legalLandingFragmentBindAsProvider, "com.privoza.delta.legal.optout.OptOutFragment", optOutFragmentBindAsProvider);
  }

  // A new map and a new CustomFragmentFactory are built on each call, but the Provider values
  // inside are the same fields every time.
  private CustomFragmentFactory customFragmentFactory() {
    return new CustomFragmentFactory(mapOfStringAndProviderOfFragment());
  }

  // Because launchViewDelegateProvider is a DoubleCheck, every call passes the same delegate to
  // the module's provideObserver.
  private LifecycleObserver provideObserver() {
    return LaunchModule_ProvideObserverFactory.provideObserver(launchViewDelegateProvider.get());
  }

  // Order matters here: each factory captures the Provider fields passed to it at the moment it is
  // created, so a field must be assigned before any line that passes it on. For example,
  // activityNodeProvider and getSchedulerProvider are set before launchViewDelegateProvider takes
  // them; a field passed while still null would be captured as null.
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationComponent applicationComponent,
      final AppCompatActivity activityParam) {
    this.getConsentInteractorProvider = new ApplicationConsentInteractorProvider(applicationComponent);
    // Assigned right after getConsentInteractorProvider, which is the only input
    // LaunchViewModel_Factory receives.
    this.launchViewModelProvider = DoubleCheck.provider(LaunchViewModel_Factory.create(getConsentInteractorProvider));
    // The anonymous provider reads launchActivityComponent only when get is called, so it never
    // sees a half-built component. Each get returns a fresh builder.
    this.getSignUpFragmentComponentBuilderProvider = new Provider<SignUpFragmentComponent.Builder>() {
      @Override
      public SignUpFragmentComponent.Builder get() {
        return new SignUpFragmentComponentBuilder(launchActivityComponent);}
    };
    this.signUpFragmentBindAsProvider = SignUpFragmentBuilderModule_Companion_BindAsFactory.create(getSignUpFragmentComponentBuilderProvider);
    // Same pattern as the sign-up builder provider. This provider is also passed to
    // LaunchViewDelegate, so that delegate receives a way to create consent prompt builders, not a
    // built subcomponent.
    this.getConsentPromptComponentBuilderProvider = new Provider<ConsentPromptComponent.Builder>() {
      @Override
      public ConsentPromptComponent.Builder get() {
        return new ConsentPromptComponentBuilder(launchActivityComponent);}
    };
    this.consentPromptFragmentBindAsProvider = ConsentPromptFragmentBuilderModule_Companion_BindAsFactory.create(getConsentPromptComponentBuilderProvider);
    this.getLegalLandingComponentBuilderProvider = new ApplicationLegalLandingComponentBuilderProvider(applicationComponent);
    this.legalLandingFragmentBindAsProvider = LegalLandingFragmentBuilderModule_Companion_BindAsFactory.create(getLegalLandingComponentBuilderProvider);
    this.getOptOutComponentBuilderProvider = new ApplicationOptOutComponentBuilderProvider(applicationComponent);
    this.optOutFragmentBindAsProvider = OptOutFragmentBuilderModule_Companion_BindAsFactory.create(getOptOutComponentBuilderProvider);
    // InstanceFactory.create rejects a null instance; Builder.activity has already rejected null
    // before this point.
    this.activityProvider = InstanceFactory.create(activityParam);
    this.activityNodeProvider = ActivityNode_Factory.create(activityProvider);
    this.getStringProvider = new ApplicationStringProvider(applicationComponent);
    this.getSchedulerProvider = new ApplicationSchedulerProvider(applicationComponent);
    this.getNetworkManagerProvider = new ApplicationNetworkManagerProvider(applicationComponent);
    this.getDeepLinkNavigationProvider = new ApplicationDeepLinkNavigationProvider(applicationComponent);
    this.getConsentMetricsEventProvider = new ApplicationConsentMetricsEventProvider(applicationComponent);
    // Takes seven inputs, all assigned on earlier lines. The consent prompt builder provider is
    // passed through unchanged, so each get on it inside the delegate yields a new builder.
    this.launchViewDelegateProvider = DoubleCheck.provider(LaunchViewDelegate_Factory.create(activityNodeProvider, launchViewModelProvider, getSchedulerProvider, getConsentPromptComponentBuilderProvider, getNetworkManagerProvider, getDeepLinkNavigationProvider, getConsentMetricsEventProvider));
    // No subcomponent is built while initialize runs, so the fields from here to the end are all
    // set before any SignUpFragmentComponentImpl or ConsentPromptComponentImpl reads them. Their
    // wrappers call the application component only on get.
    this.getIapConfigRepositoryProvider = new ApplicationIapConfigRepositoryProvider(applicationComponent);
    this.getIapInteractorProvider = new ApplicationIapInteractorProvider(applicationComponent);
    this.getAuthManagerProvider = new ApplicationAuthManagerProvider(applicationComponent);
    this.getProfileAccountInteractorProvider = new ApplicationProfileAccountInteractorProvider(applicationComponent);
    this.getInAppPurchaseBareBonesMetricsEventProvider = new ApplicationInAppPurchaseBareBonesMetricsEventProvider(applicationComponent);
    this.getFeatureFlagReaderProvider = new ApplicationFeatureFlagReaderProvider(applicationComponent);
    this.getWelcomeScreenRepositoryProvider = new ApplicationWelcomeScreenRepositoryProvider(applicationComponent);
    this.getDcgConfigRepositoryProvider = new ApplicationDcgConfigRepositoryProvider(applicationComponent);
    this.getBuildFlavorProvider = new ApplicationBuildFlavorProvider(applicationComponent);
    this.getHandlerProvider = new ApplicationHandlerProvider(applicationComponent);
    this.getIapConnectionManagerProvider = new ApplicationIapConnectionManagerProvider(applicationComponent);
  }

  // Returns the same cached LaunchViewModel on every call for this component instance.
  @Override
  public LaunchViewModel getLaunchViewModel() {
    return launchViewModelProvider.get();}

  // Each call returns a new factory backed by the same fragment providers.
  @Override
  public FragmentFactory getFragmentFactory() {
    return customFragmentFactory();}

  // Same result as calling get on getSignUpFragmentComponentBuilderProvider: a new builder tied to
  // this component.
  @Override
  public SignUpFragmentComponent.Builder getSignUpFragmentComponentBuilder() {
    return new SignUpFragmentComponentBuilder(launchActivityComponent);}

  @Override
  public ConsentPromptComponent.Builder getConsentPromptComponentBuilder() {
    return new ConsentPromptComponentBuilder(launchActivityComponent);}

  // Builds a new one-element set on each call; its single observer comes from the cached
  // LaunchViewDelegate through provideObserver.
  @Override
  public Set<LifecycleObserver> getLifecycleObservers() {
    return ImmutableSet.<LifecycleObserver>of(provideObserver());
  }

  // build takes no inputs besides the parent component, and each call returns a separate
  // subcomponent, so two builds give two SignUpFragment instances, each with its own
  // SignUpViewModel.
  private static final class SignUpFragmentComponentBuilder implements SignUpFragmentComponent.Builder {
     private DaggerLaunchActivityComponent launchActivityComponent;

     private SignUpFragmentComponentBuilder(DaggerLaunchActivityComponent launchActivityComponent) {
       this.launchActivityComponent = launchActivityComponent;
     }
     @Override
      public SignUpFragmentComponent build() {
       return new SignUpFragmentComponentImpl(launchActivityComponent);
     }
  }

  // Scope for one sign-up screen. Providers wrapped in DoubleCheck here cache per instance of this
  // class, while activity-level bindings are read from the parent's fields.
  private static final class SignUpFragmentComponentImpl implements SignUpFragmentComponent {
    /**
     * Starts as an empty DelegateFactory and receives its real provider at the end of initialize.
     * Calling get before that throws IllegalStateException.
     */
    private Provider<SignUpFragment> signUpFragmentProvider;

    /**
     * SingleCheck caches the ViewTreeNode without the locking DoubleCheck uses. It wraps the
     * FragmentNode provider, which is built on top of the fragment placeholder.
     */
    private Provider<ViewTreeNode> bindViewTreeNodeProvider;

    private Provider<FragmentNode> fragmentNodeProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<WelcomeScreenViewModel> welcomeScreenViewModelProvider;

    private Provider<SignUpViewDelegate> signUpViewDelegateProvider;

    private Provider<LifecycleObserver> provideAsProvider;

    private Provider<SignUpViewIapConnectionDelegate> signUpViewIapConnectionDelegateProvider;

    private Provider<LifecycleObserver> provideAsSignUpViewConnectionDelegateProvider;

    /**
     * Feeds SignUpFragment_Factory; it is not used by getLifecycleObservers, which builds its own
     * set.
     */
    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private final SignUpFragmentComponentImpl signUpFragmentComponentImpl = this;

    /**
     * Parent whose Provider fields supply the activity-level, launch-level and application-level
     * bindings used in initialize.
     */
    private final DaggerLaunchActivityComponent launchActivityComponent;

    private SignUpFragmentComponentImpl(DaggerLaunchActivityComponent launchActivityComponent) {
      this.launchActivityComponent = launchActivityComponent;

      initialize();
    }

    /**
     * Wraps the cached SignUpViewDelegate; repeated calls pass the same delegate instance.
     */
    private LifecycleObserver provideAs() {
      return SignUpModule_ProvideAsFactory.provideAs(signUpViewDelegateProvider.get());
    }

    /**
     * Wraps the cached SignUpViewIapConnectionDelegate in the same way.
     */
    private LifecycleObserver provideAsSignUpViewConnectionDelegate() {
      return SignUpModule_ProvideAsSignUpViewConnectionDelegateFactory.provideAsSignUpViewConnectionDelegate(signUpViewIapConnectionDelegateProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The nested assignments run from the inside out: the fragment placeholder is created first,
      // then FragmentNode_Factory over it, then the SingleCheck ViewTreeNode, and that becomes
      // SignUpViewModel's first input. The remaining seven inputs are the parent's
      // application-backed providers. The raw Provider casts let the SignUpFragment placeholder
      // stand where a FragmentNode_Factory argument and a ViewTreeNode provider are expected.
      this.signUpViewModelProvider = DoubleCheck.provider(SignUpViewModel_Factory.create(bindViewTreeNodeProvider = SingleCheck.provider((Provider) (fragmentNodeProvider = FragmentNode_Factory.create((Provider) (signUpFragmentProvider = new DelegateFactory<SignUpFragment>())))), launchActivityComponent.getIapConfigRepositoryProvider, launchActivityComponent.getIapInteractorProvider, launchActivityComponent.getAuthManagerProvider, launchActivityComponent.getProfileAccountInteractorProvider, launchActivityComponent.getStringProvider, launchActivityComponent.getInAppPurchaseBareBonesMetricsEventProvider, launchActivityComponent.getFeatureFlagReaderProvider));
      this.welcomeScreenViewModelProvider = DoubleCheck.provider(WelcomeScreenViewModel_Factory.create(launchActivityComponent.getWelcomeScreenRepositoryProvider, launchActivityComponent.getDcgConfigRepositoryProvider));
      // Receives the fragment placeholder, not a fragment. This breaks the cycle: SignUpFragment
      // needs this delegate, and this delegate needs a way to reach SignUpFragment. It also takes
      // the parent's cached LaunchViewModel, so sign-up and launch share state.
      this.signUpViewDelegateProvider = DoubleCheck.provider(SignUpViewDelegate_Factory.create(launchActivityComponent.activityNodeProvider, (Provider) signUpFragmentProvider, launchActivityComponent.launchViewModelProvider, signUpViewModelProvider, welcomeScreenViewModelProvider, launchActivityComponent.getSchedulerProvider, launchActivityComponent.getStringProvider, launchActivityComponent.getBuildFlavorProvider, launchActivityComponent.getHandlerProvider));
      this.provideAsProvider = SignUpModule_ProvideAsFactory.create(signUpViewDelegateProvider);
      // Shares signUpViewModelProvider with SignUpViewDelegate, so both delegates work on the same
      // SignUpViewModel within one subcomponent.
      this.signUpViewIapConnectionDelegateProvider = DoubleCheck.provider(SignUpViewIapConnectionDelegate_Factory.create(launchActivityComponent.getIapConnectionManagerProvider, launchActivityComponent.activityNodeProvider, signUpViewModelProvider));
      this.provideAsSignUpViewConnectionDelegateProvider = SignUpModule_ProvideAsSignUpViewConnectionDelegateFactory.create(signUpViewIapConnectionDelegateProvider);
      // builder(2, 0) reserves two single-value providers and no collection providers. Each get of
      // the resulting set calls both providers and builds a new two-element set.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(2, 0).addProvider(provideAsProvider).addProvider(provideAsSignUpViewConnectionDelegateProvider).build();
      // Must run last, because the fragment factory needs the delegate and the observer set
      // assigned above. DelegateFactory.setDelegate throws IllegalStateException if a delegate is
      // already set, so this may happen only once per placeholder.
      DelegateFactory.setDelegate(signUpFragmentProvider, DoubleCheck.provider(SignUpFragment_Factory.create(signUpViewDelegateProvider, forFragmentSetOfLifecycleObserverProvider)));
    }

    /**
     * Resolves through the placeholder to the DoubleCheck provider, so every call on one
     * subcomponent returns the same SignUpFragment.
     */
    @Override
    public SignUpFragment getFragment() {
      return signUpFragmentProvider.get();}

    /**
     * Calls provideAs and provideAsSignUpViewConnectionDelegate directly instead of going through
     * forFragmentSetOfLifecycleObserverProvider. Both are backed by the same cached delegates, and
     * each call returns a new two-element ImmutableSet.
     */
    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      return ImmutableSet.<LifecycleObserver>of(provideAs(), provideAsSignUpViewConnectionDelegate());
    }
  }

  // Like the sign-up builder, it carries only the parent reference, and each build makes an
  // independent consent prompt subcomponent.
  private static final class ConsentPromptComponentBuilder implements ConsentPromptComponent.Builder {
     private DaggerLaunchActivityComponent launchActivityComponent;

     private ConsentPromptComponentBuilder(DaggerLaunchActivityComponent launchActivityComponent) {
       this.launchActivityComponent = launchActivityComponent;
     }
     @Override
      public ConsentPromptComponent build() {
       return new ConsentPromptComponentImpl(launchActivityComponent);
     }
  }

  // Scope for one consent prompt screen, built the same way as the sign-up subcomponent: a
  // fragment placeholder, a cached view delegate and an observer set, closed by setDelegate.
  private static final class ConsentPromptComponentImpl implements ConsentPromptComponent {
    private Provider<ConsentPromptFragment> consentPromptFragmentProvider;

    private Provider<FragmentBackStackParent> fragmentBackStackParentProvider;

    private Provider<ConsentPromptViewDelegate> consentPromptViewDelegateProvider;

    private Provider<LifecycleObserver> provideAsProvider;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private final ConsentPromptComponentImpl consentPromptComponentImpl = this;

    private final DaggerLaunchActivityComponent launchActivityComponent;

    private ConsentPromptComponentImpl(DaggerLaunchActivityComponent launchActivityComponent) {
      this.launchActivityComponent = launchActivityComponent;

      initialize();
    }

    private LifecycleObserver provideAs() {
      return ConsentPromptModule_ProvideAsFactory.provideAs(consentPromptViewDelegateProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Created first, as its own statement, because both the view delegate and the back-stack
      // parent below capture it before it has a real provider.
      this.consentPromptFragmentProvider = new DelegateFactory<ConsentPromptFragment>();
      // Gets the parent's cached LaunchViewModel and the application's legal landing builder
      // provider, along with the fragment placeholder cast to a raw Provider.
      this.consentPromptViewDelegateProvider = DoubleCheck.provider(ConsentPromptViewDelegate_Factory.create(launchActivityComponent.getDcgConfigRepositoryProvider, (Provider) consentPromptFragmentProvider, launchActivityComponent.launchViewModelProvider, launchActivityComponent.getStringProvider, launchActivityComponent.getSchedulerProvider, launchActivityComponent.getLegalLandingComponentBuilderProvider));
      this.provideAsProvider = ConsentPromptModule_ProvideAsFactory.create(consentPromptViewDelegateProvider);
      // builder(1, 0) holds the single provider built from the view delegate.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(1, 0).addProvider(provideAsProvider).build();
      // Not wrapped in DoubleCheck, so this subcomponent does not cache the
      // FragmentBackStackParent. It is built over the same fragment placeholder.
      this.fragmentBackStackParentProvider = FragmentBackStackParent_Factory.create((Provider) consentPromptFragmentProvider);
      // Completes the cycle last. ConsentPromptFragment_Factory needs the observer set and the
      // back-stack parent, and both of those reach back to the fragment through the placeholder.
      DelegateFactory.setDelegate(consentPromptFragmentProvider, DoubleCheck.provider(ConsentPromptFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider, fragmentBackStackParentProvider)));
    }

    /**
     * Returns the same ConsentPromptFragment for every call on one subcomponent, through the
     * placeholder and its DoubleCheck delegate.
     */
    @Override
    public ConsentPromptFragment getFragment() {
      return consentPromptFragmentProvider.get();}

    /**
     * A new one-element set on each call, wrapping the single cached ConsentPromptViewDelegate.
     */
    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      return ImmutableSet.<LifecycleObserver>of(provideAs());
    }
  }

  // Setters may be called in any order and more than once; the last value wins.
  private static final class Builder implements LaunchActivityComponent.Builder {
    private ApplicationComponent applicationComponent;

    private AppCompatActivity activity;

    @Override
    public DaggerLaunchActivityComponent.Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null right away with NullPointerException, so a bad argument fails at the setter
      // rather than at build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public DaggerLaunchActivityComponent.Builder activity(AppCompatActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * activity is checked before applicationComponent, so when both are missing, the
     * IllegalStateException names AppCompatActivity.
     */
    @Override
    public LaunchActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLaunchActivityComponent(applicationComponent, activity);
    }
  }

  // Each wrapper of this shape holds only the ApplicationComponent and caches nothing. Every get
  // calls the matching component method again, so whether callers see one shared instance depends
  // on that component.
  private static final class ApplicationConsentInteractorProvider implements Provider<ConsentInteractor> {
    private final ApplicationComponent applicationComponent;

    ApplicationConsentInteractorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConsentInteractor get() {
      // checkNotNullFromComponent throws NullPointerException if the application component returns
      // null for this binding.
      return Preconditions.checkNotNullFromComponent(applicationComponent.getConsentInteractor());
    }
  }

  // Consumed by ConsentPromptViewDelegate and by the legal landing entry in the fragment map.
  private static final class ApplicationLegalLandingComponentBuilderProvider implements Provider<LegalLandingComponent.Builder> {
    private final ApplicationComponent applicationComponent;

    ApplicationLegalLandingComponentBuilderProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LegalLandingComponent.Builder get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getLegalLandingComponentBuilder());
    }
  }

  private static final class ApplicationOptOutComponentBuilderProvider implements Provider<OptOutComponent.Builder> {
    private final ApplicationComponent applicationComponent;

    ApplicationOptOutComponentBuilderProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OptOutComponent.Builder get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getOptOutComponentBuilder());
    }
  }

  private static final class ApplicationStringProvider implements Provider<StringProvider> {
    private final ApplicationComponent applicationComponent;

    ApplicationStringProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getStringProvider());
    }
  }

  private static final class ApplicationSchedulerProvider implements Provider<SchedulerProvider> {
    private final ApplicationComponent applicationComponent;

    ApplicationSchedulerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulerProvider());
    }
  }

  // Each get returns whatever Single the application component hands back for the network manager,
  // rejecting a null Single.
  private static final class ApplicationNetworkManagerProvider implements Provider<Single<NetworkManager>> {
    private final ApplicationComponent applicationComponent;

    ApplicationNetworkManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Single<NetworkManager> get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkManager());
    }
  }

  private static final class ApplicationDeepLinkNavigationProvider implements Provider<DeepLinkNavigationProvider> {
    private final ApplicationComponent applicationComponent;

    ApplicationDeepLinkNavigationProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DeepLinkNavigationProvider get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getDeepLinkNavigationProvider());
    }
  }

  private static final class ApplicationConsentMetricsEventProvider implements Provider<ConsentMetricsEvent> {
    private final ApplicationComponent applicationComponent;

    ApplicationConsentMetricsEventProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConsentMetricsEvent get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getConsentMetricsEvent());
    }
  }

  private static final class ApplicationIapConfigRepositoryProvider implements Provider<IapConfigRepository> {
    private final ApplicationComponent applicationComponent;

    ApplicationIapConfigRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IapConfigRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getIapConfigRepository());
    }
  }

  private static final class ApplicationIapInteractorProvider implements Provider<IapInteractor> {
    private final ApplicationComponent applicationComponent;

    ApplicationIapInteractorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IapInteractor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getIapInteractor());
    }
  }

  private static final class ApplicationAuthManagerProvider implements Provider<AuthManager> {
    private final ApplicationComponent applicationComponent;

    ApplicationAuthManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AuthManager get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getAuthManager());
    }
  }

  private static final class ApplicationProfileAccountInteractorProvider implements Provider<ProfileAccountInteractor> {
    private final ApplicationComponent applicationComponent;

    ApplicationProfileAccountInteractorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ProfileAccountInteractor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getProfileAccountInteractor());
    }
  }

  // Supplies the InAppPurchaseMetricsEvent that SignUpViewModel receives; the wrapper name and the
  // component method differ from the type name but refer to the same binding.
  private static final class ApplicationInAppPurchaseBareBonesMetricsEventProvider implements Provider<InAppPurchaseMetricsEvent> {
    private final ApplicationComponent applicationComponent;

    ApplicationInAppPurchaseBareBonesMetricsEventProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public InAppPurchaseMetricsEvent get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getInAppPurchaseBareBonesMetricsEvent());
    }
  }

  private static final class ApplicationWelcomeScreenRepositoryProvider implements Provider<WelcomeScreenRepository> {
    private final ApplicationComponent applicationComponent;

    ApplicationWelcomeScreenRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public WelcomeScreenRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getWelcomeScreenRepository());
    }
  }

  private static final class ApplicationDcgConfigRepositoryProvider implements Provider<DcgConfigRepository> {
    private final ApplicationComponent applicationComponent;

    ApplicationDcgConfigRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DcgConfigRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getDcgConfigRepository());
    }
  }

  private static final class ApplicationBuildFlavorProvider implements Provider<BuildFlavor> {
    private final ApplicationComponent applicationComponent;

    ApplicationBuildFlavorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public BuildFlavor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getBuildFlavor());
    }
  }

  // Used only by SignUpViewDelegate; a null Handler from the application component throws
  // NullPointerException when that delegate is first built.
  private static final class ApplicationHandlerProvider implements Provider<Handler> {
    private final ApplicationComponent applicationComponent;

    ApplicationHandlerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Handler get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getHandler());
    }
  }

  // Feeds SignUpViewIapConnectionDelegate; like the others, the lookup happens on get, not when
  // this wrapper is created.
  private static final class ApplicationIapConnectionManagerProvider implements Provider<IapConnectionManager> {
    private final ApplicationComponent applicationComponent;

    ApplicationIapConnectionManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IapConnectionManager get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getIapConnectionManager());
    }
  }

  // Passed only to SignUpViewModel_Factory; because SignUpViewModel is cached per subcomponent,
  // each sign-up subcomponent reads this provider once, when its SignUpViewModel is first created.
  private static final class ApplicationFeatureFlagReaderProvider implements Provider<FeatureFlagReader> {
    private final ApplicationComponent applicationComponent;

    ApplicationFeatureFlagReaderProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FeatureFlagReader get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlagReader());
    }
  }
}
