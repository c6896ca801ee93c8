/*
 * Builds the onboarding redesign screen's object graph with Dagger. A builder collects an
 * application component, a Google sign-in activity component and the activity, then creates this
 * component, whose initialize step sets up providers that pull shared services from the two parent
 * components. Fragments come from five nested subcomponent classes, each holding a back reference
 * to this component and reading its providers or parent components. getFragmentFactory gives
 * Android a factory keyed by fragment class name whose providers go through those subcomponent
 * builders. The constructor runs initialize before returning, so every provider field is set
 * before any fragment subcomponent reads it.
 */
package com.privoza.delta.onboarding.redesign;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.auth.GoogleSignInAuthType;
import com.privoza.delta.auth.GoogleSignUpFragment;
import com.privoza.delta.auth.GoogleSignUpFragment_Factory;
import com.privoza.delta.auth.GoogleSignUpViewDelegate;
import com.privoza.delta.auth.GoogleSignUpViewDelegate_Factory;
import com.privoza.delta.auth.GoogleSignUpViewModel;
import com.privoza.delta.auth.GoogleSignUpViewModel_Factory;
import com.privoza.delta.auth.SignInFragment;
import com.privoza.delta.auth.SignInFragment_Factory;
import com.privoza.delta.auth.SignInViewModel;
import com.privoza.delta.auth.SignInViewModel_Factory_Factory;
import com.privoza.delta.auth.SignUpFragment;
import com.privoza.delta.auth.SignUpViewModel;
import com.privoza.delta.auth.SignUpViewModel_Factory_Factory;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentComponent;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentModule_ProvideActivationCodeFactory;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentModule_ProvideSourceScreenFactory;
import com.privoza.delta.auth.inject.SignInFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.auth.inject.SignInFragmentComponent;
import com.privoza.delta.auth.inject.SignInSignUpModule_Companion_ProvideSignInViewModelFactory;
import com.privoza.delta.auth.inject.SignInSignUpModule_Companion_ProvideSignUpViewModelFactory;
import com.privoza.delta.auth.inject.SignUpFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.auth.inject.SignUpFragmentComponent;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInInteractor;
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent;
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor;
import com.privoza.delta.common.inject.CustomFragmentFactory;
import com.privoza.delta.common.inject.FragmentNode;
import com.privoza.delta.common.inject.FragmentNode_Factory;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.eventhandler.ProfileEventHandler;
import com.privoza.delta.eventhandler.ProfileEventHandler_Factory;
import com.privoza.delta.inject.ApplicationComponent;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesAnalyticsEventHandler;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragmentComponent;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment_Factory;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment_MembersInjector;
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragment;
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragmentComponent;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Each build() call yields a separate instance, so every DoubleCheck-wrapped provider below caches
 * its value once per instance, that is, once per activity passed to the builder, not once per
 * process.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerOnboardingActivityRedesignComponent implements OnboardingActivityRedesignComponent {
  // Self reference handed to every nested builder and subcomponent, so they can read this
  // instance's private provider fields and parent components.
  private final DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent = this;

  // Each of these five builder providers returns a brand-new builder on every get() with no
  // caching, so each request starts a fresh fragment subcomponent.
  private Provider<SignInFragmentComponent.Builder> getSignInFragmentComponentBuilderProvider;

  private Provider<SignUpFragmentComponent.Builder> getSignUpFragmentComponentBuilderProvider;

  private Provider<OnboardingProfileFragmentComponent.Builder> getOnboardingProfileFragmentBuilderProvider;

  private Provider<OnboardingFavoritesFragmentComponent.Builder> getOnboardingFavoritesFragmentComponentBuilderProvider;

  private Provider<GoogleSignUpFragmentComponent.Builder> getGoogleSignUpFragmentBuilderProvider;

  // These five Provider<Fragment> fields are built from the matching builder providers and are the
  // values of the class-name map, so they are what the fragment factory resolves.
  private Provider<Fragment> bindAsSignInFragmentProvider;

  private Provider<Fragment> bindAsSignUpFragmentProvider;

  private Provider<Fragment> bindAsOnboardingProfileFragmentProvider;

  private Provider<Fragment> bindAsOnboardingFavoritesFragmentProvider;

  private Provider<Fragment> bindAsGoogleSignUpFragmentProvider;

  // These four providers hold no value themselves; every get() forwards to the application
  // component, so a cached value exists only where a DoubleCheck wrapper sits on top.
  private Provider<ProfileRepository> getProfileRepositoryProvider;

  private Provider<SchedulerProvider> getSchedulerProvider;

  private Provider<JsonParser> getJsonParserProvider;

  private Provider<UserProfileMetricsEvent> getUserProfileMetricsEventProvider;

  private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

  // DoubleCheck-wrapped, so the first get() builds one sign-in view model factory and later calls
  // return it. The same holds for the sign-up factory below.
  private Provider<SignInViewModel.Factory> signInViewModelFactoryProvider;

  private Provider<SignUpViewModel.Factory> signUpViewModelFactoryProvider;

  // InstanceFactory always hands back the activity passed to the builder. It is the activity
  // argument for both view model provide methods.
  private Provider<AppCompatActivity> activityProvider;

  // Unscoped providers combining the activity with the cached factories. SignInFragment and
  // GoogleSignUpViewDelegate receive these provider objects rather than a resolved view model.
  private Provider<SignInViewModel> provideSignInViewModelProvider;

  private Provider<GoogleSignInInteractor> getGoogleSignInInteractorProvider;

  private Provider<SignUpViewModel> provideSignUpViewModelProvider;

  private Provider<GoogleOneTapSignInInteractor> getGoogleOneTapSignInInteractorProvider;

  private Provider<ProfileAccountInteractor> getProfileAccountInteractorProvider;

  // Kept besides the providers because several methods call the parents directly, for example the
  // favorites injector reading the string provider and the sign-up fragment reading the Google
  // sign-in interactor.
  private final ApplicationComponent applicationComponent;

  private final GoogleSignInActivityComponent googleSignInActivityComponent;

  private final AppCompatActivity activity;

  // Private, so Builder.build is the only way in, and it has already rejected missing inputs.
  // initialize reads only its parameters, so the three field assignments before it are not needed
  // by it but are needed by later direct parent calls.
  private DaggerOnboardingActivityRedesignComponent(ApplicationComponent applicationComponentParam,
      GoogleSignInActivityComponent googleSignInActivityComponentParam,
      AppCompatActivity activityParam) {
    this.activity = activityParam;
    this.googleSignInActivityComponent = googleSignInActivityComponentParam;
    this.applicationComponent = applicationComponentParam;
    initialize(applicationComponentParam, googleSignInActivityComponentParam, activityParam);

  }

  // Each call returns a new empty builder. All three setters must be called before build() or it
  // throws.
  public static OnboardingActivityRedesignComponent.Builder builder() {
    return new Builder();
  }

  // Keys are fully qualified fragment class names, five in total. ImmutableMap.of rejects null
  // values with NullPointerException, so this must run after initialize. It would also reject a
  // repeated key. The raw Provider casts only satisfy the generic value type. A new map is built
  // on every call.
  private Map<String, Provider<Fragment>> mapOfStringAndProviderOfFragment() {
    return ImmutableMap.<String, Provider<Fragment>>of("com.privoza.delta.auth.SignInFragment", (Provider) bindAsSignInFragmentProvider, "com.privoza.delta.auth.SignUpFragment", (Provider) bindAsSignUpFragmentProvider, "com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragment", (Provider) bindAsOnboardingProfileFragmentProvider, "com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment", (Provider) bindAsOnboardingFavoritesFragmentProvider, "com.privoza.delta.auth.GoogleSignUpFragment", (Provider) bindAsGoogleSignUpFragmentProvider);
  }

  // The factory receives the class-name map. Each call creates a new factory, but every factory is
  // backed by the same provider fields of this component.
  private CustomFragmentFactory customFragmentFactory() {
    return new CustomFragmentFactory(mapOfStringAndProviderOfFragment());
  }

  // Order matters because each create call stores the provider reference it is given at that
  // moment. For example, bindAsSignInFragmentProvider is created after
  // getSignInFragmentComponentBuilderProvider, and provideSignInViewModelProvider after
  // activityProvider and signInViewModelFactoryProvider. Swapping such a pair would store null and
  // fail on first use.
  private void initialize(final ApplicationComponent applicationComponentParam,
      final GoogleSignInActivityComponent googleSignInActivityComponentParam,
      final AppCompatActivity activityParam) {
    // The anonymous class captures the self-reference field, which is already set because field
    // initializers run before the constructor body.
    this.getSignInFragmentComponentBuilderProvider = new Provider<SignInFragmentComponent.Builder>() {
      @Override
      public SignInFragmentComponent.Builder get() {
        return new SignInFragmentComponentBuilder(onboardingActivityRedesignComponent);
      }
    };
    this.bindAsSignInFragmentProvider = SignInFragmentBuilderModule_Companion_BindAsFactory.create(getSignInFragmentComponentBuilderProvider);
    this.getSignUpFragmentComponentBuilderProvider = new Provider<SignUpFragmentComponent.Builder>() {
      @Override
      public SignUpFragmentComponent.Builder get() {
        return new SignUpFragmentComponentBuilder(onboardingActivityRedesignComponent);
      }
    };
    this.bindAsSignUpFragmentProvider = SignUpFragmentBuilderModule_Companion_BindAsFactory.create(getSignUpFragmentComponentBuilderProvider);
    this.getOnboardingProfileFragmentBuilderProvider = new Provider<OnboardingProfileFragmentComponent.Builder>() {
      @Override
      public OnboardingProfileFragmentComponent.Builder get() {
        return new OnboardingProfileFragmentComponentBuilder(onboardingActivityRedesignComponent);
      }
    };
    this.bindAsOnboardingProfileFragmentProvider = OnboardingProfileFragmentBuilderModule_Companion_BindAsFactory.create(getOnboardingProfileFragmentBuilderProvider);
    this.getOnboardingFavoritesFragmentComponentBuilderProvider = new Provider<OnboardingFavoritesFragmentComponent.Builder>() {
      @Override
      public OnboardingFavoritesFragmentComponent.Builder get() {
        return new OnboardingFavoritesFragmentComponentBuilder(onboardingActivityRedesignComponent);
      }
    };
    this.bindAsOnboardingFavoritesFragmentProvider = OnboardingFavoritesFragmentBuilderModule_Companion_BindAsFactory.create(getOnboardingFavoritesFragmentComponentBuilderProvider);
    this.getGoogleSignUpFragmentBuilderProvider = new Provider<GoogleSignUpFragmentComponent.Builder>() {
      @Override
      public GoogleSignUpFragmentComponent.Builder get() {
        return new GoogleSignUpFragmentComponentBuilder(onboardingActivityRedesignComponent);
      }
    };
    this.bindAsGoogleSignUpFragmentProvider = GoogleSignUpFragmentBuilderModule_Companion_BindAsFactory.create(getGoogleSignUpFragmentBuilderProvider);
    // Wraps the application component rather than calling it now, so the parent is only asked when
    // a consumer calls get(). Because the view model factories are DoubleCheck-wrapped, the
    // repository, scheduler, parser and metrics values they need are read once per component.
    this.getProfileRepositoryProvider = new com_privoza_delta_inject_ApplicationComponent_getProfileRepository(applicationComponentParam);
    this.getSchedulerProvider = new com_privoza_delta_inject_ApplicationComponent_getSchedulerProvider(applicationComponentParam);
    this.getJsonParserProvider = new com_privoza_delta_inject_ApplicationComponent_getJsonParser(applicationComponentParam);
    this.getUserProfileMetricsEventProvider = new com_privoza_delta_inject_ApplicationComponent_getUserProfileMetricsEvent(applicationComponentParam);
    // The sign-in factory takes the profile repository, scheduler provider, JSON parser and
    // metrics event. The sign-up factory below swaps the metrics event for the config repository
    // and takes it second.
    this.signInViewModelFactoryProvider = DoubleCheck.provider(SignInViewModel_Factory_Factory.create(getProfileRepositoryProvider, getSchedulerProvider, getJsonParserProvider, getUserProfileMetricsEventProvider));
    this.getDcgConfigRepositoryProvider = new com_privoza_delta_inject_ApplicationComponent_getDcgConfigRepository(applicationComponentParam);
    this.signUpViewModelFactoryProvider = DoubleCheck.provider(SignUpViewModel_Factory_Factory.create(getProfileRepositoryProvider, getDcgConfigRepositoryProvider, getSchedulerProvider, getJsonParserProvider));
    this.activityProvider = InstanceFactory.create(activityParam);
    this.provideSignInViewModelProvider = SignInSignUpModule_Companion_ProvideSignInViewModelFactory.create(activityProvider, signInViewModelFactoryProvider);
    // The Google interactor providers read from the sign-in activity component on each get(). The
    // one-tap interactor is needed only by GoogleSignUpViewModel.
    this.getGoogleSignInInteractorProvider = new com_privoza_delta_common_googlesignin_GoogleSignInActivityComponent_getGoogleSignInInteractor(googleSignInActivityComponentParam);
    this.provideSignUpViewModelProvider = SignInSignUpModule_Companion_ProvideSignUpViewModelFactory.create(activityProvider, signUpViewModelFactoryProvider);
    this.getGoogleOneTapSignInInteractorProvider = new com_privoza_delta_common_googlesignin_GoogleSignInActivityComponent_getGoogleOneTapSignInInteractor(googleSignInActivityComponentParam);
    // Used only by GoogleSignUpViewModel_Factory inside the Google sign-up subcomponent.
    this.getProfileAccountInteractorProvider = new com_privoza_delta_inject_ApplicationComponent_getProfileAccountInteractor(applicationComponentParam);
  }

  // Returns a new CustomFragmentFactory over a new class-name map on each call. No factory
  // instance is cached here.
  @Override
  public FragmentFactory getFragmentFactory() {
    return customFragmentFactory();
  }

  // This accessor and the four below each return a fresh builder on every call, and each build()
  // on it creates a separate subcomponent with its own scoped caches.
  @Override
  public SignInFragmentComponent.Builder getSignInFragmentComponentBuilder() {
    return new SignInFragmentComponentBuilder(onboardingActivityRedesignComponent);
  }

  @Override
  public SignUpFragmentComponent.Builder getSignUpFragmentComponentBuilder() {
    return new SignUpFragmentComponentBuilder(onboardingActivityRedesignComponent);
  }

  @Override
  public OnboardingFavoritesFragmentComponent.Builder getOnboardingFavoritesFragmentComponentBuilder(
      ) {
    return new OnboardingFavoritesFragmentComponentBuilder(onboardingActivityRedesignComponent);
  }

  @Override
  public OnboardingProfileFragmentComponent.Builder getOnboardingProfileFragmentBuilder() {
    return new OnboardingProfileFragmentComponentBuilder(onboardingActivityRedesignComponent);
  }

  @Override
  public GoogleSignUpFragmentComponent.Builder getGoogleSignUpFragmentBuilder() {
    return new GoogleSignUpFragmentComponentBuilder(onboardingActivityRedesignComponent);
  }

  // Calls the module's static method directly rather than going through
  // provideSignInViewModelProvider. The factory argument comes from the DoubleCheck provider, so
  // the first call constructs it and later calls reuse it. The sign-up and onboarding profile
  // subcomponents call this.
  @Override
  public SignInViewModel getSignInViewModel() {
    return SignInSignUpModule_Companion_ProvideSignInViewModelFactory.provideSignInViewModel(activity, signInViewModelFactoryProvider.get());
  }

  // Same pattern as getSignInViewModel, using the cached sign-up factory. Only
  // SignUpFragmentComponentImpl calls it.
  @Override
  public SignUpViewModel getSignUpViewModel() {
    return SignInSignUpModule_Companion_ProvideSignUpViewModelFactory.provideSignUpViewModel(activity, signUpViewModelFactoryProvider.get());
  }

  // Holds inputs until build(). The fields stay null until their setter is called, and calling a
  // setter twice keeps the last value.
  private static final class Builder implements OnboardingActivityRedesignComponent.Builder {
    private ApplicationComponent applicationComponent;

    private GoogleSignInActivityComponent googleSignInActivityComponent;

    private AppCompatActivity activity;

    @Override
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null at the setter with NullPointerException, so a null input fails where it is
      // passed rather than later in build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public Builder googleSignInActivityComponent(
        GoogleSignInActivityComponent googleSignInActivityComponent) {
      this.googleSignInActivityComponent = Preconditions.checkNotNull(googleSignInActivityComponent);
      return this;
    }

    @Override
    public Builder activity(AppCompatActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Checks the three inputs in order. The first one that was never set makes build() throw
     * IllegalStateException naming that type. For example, skipping activity(...) fails on the
     * third check.
     */
    @Override
    public OnboardingActivityRedesignComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(googleSignInActivityComponent, GoogleSignInActivityComponent.class);
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      return new DaggerOnboardingActivityRedesignComponent(applicationComponent, googleSignInActivityComponent, activity);
    }
  }

  // Stateless apart from the parent reference. Each build() creates a new
  // SignInFragmentComponentImpl, so its scoped fragment cache starts empty.
  private static final class SignInFragmentComponentBuilder implements SignInFragmentComponent.Builder {
    private final DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent;

    private SignInFragmentComponentBuilder(DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent) {
      this.onboardingActivityRedesignComponent = onboardingActivityRedesignComponent;
    }

    @Override
    public SignInFragmentComponent build() {
      return new SignInFragmentComponentImpl(onboardingActivityRedesignComponent);
    }
  }

  // Caches its fragment per subcomponent instance. Two getFragment calls on one instance return
  // the same SignInFragment, while a new build() produces another.
  private static final class SignInFragmentComponentImpl implements SignInFragmentComponent {
    private final SignInFragmentComponentImpl signInFragmentComponentImpl = this;

    private Provider<SignInFragment> signInFragmentProvider;

    private final DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent;

    private SignInFragmentComponentImpl(DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent) {
      this.onboardingActivityRedesignComponent = onboardingActivityRedesignComponent;
      initialize();

    }

    private void initialize() {
      // The fragment gets the sign-in view model, metrics event and Google interactor as
      // providers, so those values are resolved whenever the fragment factory asks for them, not
      // here.
      this.signInFragmentProvider = DoubleCheck.provider(SignInFragment_Factory.create(onboardingActivityRedesignComponent.provideSignInViewModelProvider, onboardingActivityRedesignComponent.getUserProfileMetricsEventProvider, onboardingActivityRedesignComponent.getGoogleSignInInteractorProvider));
    }

    @Override
    public SignInFragment getFragment() {
      return signInFragmentProvider.get();
    }
  }

  private static final class SignUpFragmentComponentBuilder implements SignUpFragmentComponent.Builder {
    private final DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent;

    private SignUpFragmentComponentBuilder(DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent) {
      this.onboardingActivityRedesignComponent = onboardingActivityRedesignComponent;
    }

    @Override
    public SignUpFragmentComponent build() {
      return new SignUpFragmentComponentImpl(onboardingActivityRedesignComponent);
    }
  }

  // Has no initialize and no cached provider. Every getFragment call constructs a new
  // SignUpFragment.
  private static final class SignUpFragmentComponentImpl implements SignUpFragmentComponent {
    private final SignUpFragmentComponentImpl signUpFragmentComponentImpl = this;

    private final DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent;

    private SignUpFragmentComponentImpl(DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent) {
      this.onboardingActivityRedesignComponent = onboardingActivityRedesignComponent;

    }

    @Override
    public SignUpFragment getFragment() {
      // Resolves both view models at call time. It passes a new SignInFragmentComponentBuilder so
      // the fragment can create sign-in subcomponents itself. The Google interactor is read
      // straight from the parent and null-checked, throwing NullPointerException if the parent
      // returns null.
      return new SignUpFragment(onboardingActivityRedesignComponent.getSignInViewModel(), onboardingActivityRedesignComponent.getSignUpViewModel(), new SignInFragmentComponentBuilder(onboardingActivityRedesignComponent), Preconditions.checkNotNullFromComponent(onboardingActivityRedesignComponent.googleSignInActivityComponent.getGoogleSignInInteractor()));
    }
  }

  private static final class OnboardingProfileFragmentComponentBuilder implements OnboardingProfileFragmentComponent.Builder {
    private final DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent;

    private OnboardingProfileFragmentComponentBuilder(DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent) {
      this.onboardingActivityRedesignComponent = onboardingActivityRedesignComponent;
    }

    @Override
    public OnboardingProfileFragmentComponent build() {
      return new OnboardingProfileFragmentComponentImpl(onboardingActivityRedesignComponent);
    }
  }

  // Like the sign-up subcomponent, it caches nothing, so each getFragment builds a new
  // OnboardingProfileFragment.
  private static final class OnboardingProfileFragmentComponentImpl implements OnboardingProfileFragmentComponent {
    private final OnboardingProfileFragmentComponentImpl onboardingProfileFragmentComponentImpl = this;

    private final DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent;

    private OnboardingProfileFragmentComponentImpl(DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent) {
      this.onboardingActivityRedesignComponent = onboardingActivityRedesignComponent;

    }

    @Override
    public OnboardingProfileFragment getFragment() {
      // The fragment receives the sign-in view model plus both sign-in and sign-up builders, each
      // newly created, and the null-checked Google interactor from the parent.
      return new OnboardingProfileFragment(onboardingActivityRedesignComponent.getSignInViewModel(), new SignInFragmentComponentBuilder(onboardingActivityRedesignComponent), new SignUpFragmentComponentBuilder(onboardingActivityRedesignComponent), Preconditions.checkNotNullFromComponent(onboardingActivityRedesignComponent.googleSignInActivityComponent.getGoogleSignInInteractor()));
    }
  }

  private static final class OnboardingFavoritesFragmentComponentBuilder implements OnboardingFavoritesFragmentComponent.Builder {
    private final DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent;

    private OnboardingFavoritesFragmentComponentBuilder(DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent) {
      this.onboardingActivityRedesignComponent = onboardingActivityRedesignComponent;
    }

    @Override
    public OnboardingFavoritesFragmentComponent build() {
      return new OnboardingFavoritesFragmentComponentImpl(onboardingActivityRedesignComponent);
    }
  }

  // Builds the favorites fragment by no-arg construction followed by field injection, not
  // constructor injection. Nothing is cached, so each getFragment yields a new instance.
  private static final class OnboardingFavoritesFragmentComponentImpl implements OnboardingFavoritesFragmentComponent {
    private final OnboardingFavoritesFragmentComponentImpl onboardingFavoritesFragmentComponentImpl = this;

    private final DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent;

    private OnboardingFavoritesFragmentComponentImpl(DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent) {
      this.onboardingActivityRedesignComponent = onboardingActivityRedesignComponent;

    }

    /**
     * Built anew for each injected fragment from the application component's front door plugin and
     * metrics event. Either one returning null throws NullPointerException.
     */
    private OnboardingFavoritesAnalyticsEventHandler onboardingFavoritesAnalyticsEventHandler() {
      return new OnboardingFavoritesAnalyticsEventHandler(Preconditions.checkNotNullFromComponent(onboardingActivityRedesignComponent.applicationComponent.getFrontDoorPlugin()), Preconditions.checkNotNullFromComponent(onboardingActivityRedesignComponent.applicationComponent.getUserProfileMetricsEvent()));
    }

    @Override
    public OnboardingFavoritesFragment getFragment() {
      // newInstance only constructs the fragment. Its injected fields are unset until
      // injectOnboardingFavoritesFragment returns.
      return injectOnboardingFavoritesFragment(OnboardingFavoritesFragment_Factory.newInstance());
    }

    /**
     * Mutates and returns the same instance, so callers may ignore the result. The four injections
     * read the application component on every call, and any null from it throws before the
     * fragment is handed out.
     */
    @CanIgnoreReturnValue
    private OnboardingFavoritesFragment injectOnboardingFavoritesFragment(
        OnboardingFavoritesFragment instance) {
      OnboardingFavoritesFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(onboardingActivityRedesignComponent.applicationComponent.getStringProvider()));
      OnboardingFavoritesFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(onboardingActivityRedesignComponent.applicationComponent.getTelemetryProvider()));
      OnboardingFavoritesFragment_MembersInjector.injectFrontDoorPlugin(instance, Preconditions.checkNotNullFromComponent(onboardingActivityRedesignComponent.applicationComponent.getFrontDoorPlugin()));
      // Receives the front door plugin through this handler as well as directly above. Both
      // references match only if the application component returns the same object twice.
      OnboardingFavoritesFragment_MembersInjector.injectOnboardingFavoritesScreenEventHandler(instance, onboardingFavoritesAnalyticsEventHandler());
      return instance;
    }
  }

  // Stateless apart from the parent reference. Each build() runs
  // GoogleSignUpFragmentComponentImpl.initialize again, giving a new fragment and view delegate.
  private static final class GoogleSignUpFragmentComponentBuilder implements GoogleSignUpFragmentComponent.Builder {
    private final DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent;

    private GoogleSignUpFragmentComponentBuilder(DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent) {
      this.onboardingActivityRedesignComponent = onboardingActivityRedesignComponent;
    }

    @Override
    public GoogleSignUpFragmentComponent build() {
      return new GoogleSignUpFragmentComponentImpl(onboardingActivityRedesignComponent);
    }
  }

  // Resolves a cycle. The fragment needs a set of lifecycle observers holding the view delegate,
  // while the delegate needs a FragmentNode, auth type, source screen and activation code, all
  // derived from that same fragment provider.
  private static final class GoogleSignUpFragmentComponentImpl implements GoogleSignUpFragmentComponent {
    private final GoogleSignUpFragmentComponentImpl googleSignUpFragmentComponentImpl = this;

    private Provider<GoogleSignUpFragment> googleSignUpFragmentProvider;

    private Provider<FragmentNode> fragmentNodeProvider;

    private Provider<ProfileEventHandler> profileEventHandlerProvider;

    private Provider<GoogleSignUpViewModel> googleSignUpViewModelProvider;

    private Provider<GoogleSignInAuthType> provideGoogleSignInAuthTypeProvider;

    private Provider<String> provideSourceScreenProvider;

    private Provider<String> provideActivationCodeProvider;

    private Provider<GoogleSignUpViewDelegate> googleSignUpViewDelegateProvider;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private final DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent;

    private GoogleSignUpFragmentComponentImpl(DaggerOnboardingActivityRedesignComponent onboardingActivityRedesignComponent) {
      this.onboardingActivityRedesignComponent = onboardingActivityRedesignComponent;
      initialize();

    }

    private void initialize() {
      // A DelegateFactory placeholder lets the providers below capture the fragment provider
      // before it exists. Calling get() on it before setDelegate runs throws
      // IllegalStateException.
      this.googleSignUpFragmentProvider = new DelegateFactory<>();
      // The raw cast turns the GoogleSignUpFragment provider into the Fragment-typed provider
      // FragmentNode_Factory expects.
      this.fragmentNodeProvider = FragmentNode_Factory.create((Provider) googleSignUpFragmentProvider);
      this.profileEventHandlerProvider = ProfileEventHandler_Factory.create(onboardingActivityRedesignComponent.getUserProfileMetricsEventProvider);
      // Not scoped itself. It is read only through the DoubleCheck-wrapped delegate provider, so
      // one delegate keeps whichever view model it was built with.
      this.googleSignUpViewModelProvider = GoogleSignUpViewModel_Factory.create(onboardingActivityRedesignComponent.getGoogleSignInInteractorProvider, onboardingActivityRedesignComponent.getGoogleOneTapSignInInteractorProvider, onboardingActivityRedesignComponent.getProfileAccountInteractorProvider);
      // These three module providers each take the fragment provider and derive their value from
      // the fragment when asked. That is why they must be created after the placeholder and why
      // they depend on setDelegate having run.
      this.provideGoogleSignInAuthTypeProvider = GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory.create((Provider) googleSignUpFragmentProvider);
      this.provideSourceScreenProvider = GoogleSignUpFragmentModule_ProvideSourceScreenFactory.create((Provider) googleSignUpFragmentProvider);
      this.provideActivationCodeProvider = GoogleSignUpFragmentModule_ProvideActivationCodeFactory.create((Provider) googleSignUpFragmentProvider);
      // DoubleCheck makes one view delegate per subcomponent instance. The observer set and
      // getLifecycleObservers therefore both hand out the same delegate object.
      this.googleSignUpViewDelegateProvider = DoubleCheck.provider(GoogleSignUpViewDelegate_Factory.create((Provider) fragmentNodeProvider, profileEventHandlerProvider, onboardingActivityRedesignComponent.getUserProfileMetricsEventProvider, onboardingActivityRedesignComponent.provideSignInViewModelProvider, onboardingActivityRedesignComponent.provideSignUpViewModelProvider, googleSignUpViewModelProvider, provideGoogleSignInAuthTypeProvider, provideSourceScreenProvider, provideActivationCodeProvider));
      // builder(1, 0) sizes the set factory for one individual provider and no collection
      // providers. Each get() builds a set containing the delegate provider's current value.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(1, 0).addProvider(googleSignUpViewDelegateProvider).build();
      // Runs last so every dependent provider already holds the placeholder. The real provider is
      // DoubleCheck-wrapped, so getFragment returns one fragment per subcomponent instance.
      // Setting the delegate a second time throws IllegalStateException.
      DelegateFactory.setDelegate(googleSignUpFragmentProvider, DoubleCheck.provider(GoogleSignUpFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider)));
    }

    @Override
    public GoogleSignUpFragment getFragment() {
      return googleSignUpFragmentProvider.get();
    }

    /**
     * Builds a new ImmutableSet on each call, but its single element is the same cached delegate
     * that went into the fragment's observer set.
     */
    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      return ImmutableSet.<LifecycleObserver>of(googleSignUpViewDelegateProvider.get());
    }
  }

  // The adapters below have the same shape: each get() calls one parent accessor and
  // checkNotNullFromComponent throws NullPointerException if it returns null. No value is cached
  // here.
  private static final class com_privoza_delta_inject_ApplicationComponent_getProfileRepository implements Provider<ProfileRepository> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getProfileRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ProfileRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getProfileRepository());
    }
  }

  // Feeds both view model factories, so with their DoubleCheck wrapping it is read at most twice
  // per component.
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

  // Like the scheduler, read by both the sign-in and sign-up view model factories.
  private static final class com_privoza_delta_inject_ApplicationComponent_getJsonParser implements Provider<JsonParser> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getJsonParser(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public JsonParser get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getJsonParser());
    }
  }

  // Shared by the sign-in factory, SignInFragment, ProfileEventHandler and the Google sign-up view
  // delegate. Each unscoped consumer asks the application component again.
  private static final class com_privoza_delta_inject_ApplicationComponent_getUserProfileMetricsEvent implements Provider<UserProfileMetricsEvent> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getUserProfileMetricsEvent(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserProfileMetricsEvent get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getUserProfileMetricsEvent());
    }
  }

  // Read only by the sign-up view model factory, the one dependency the sign-in factory does not
  // take.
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

  // Used by SignInFragment and GoogleSignUpViewModel through providers. The sign-up and onboarding
  // profile fragments skip this adapter and call the parent directly with the same null check.
  private static final class com_privoza_delta_common_googlesignin_GoogleSignInActivityComponent_getGoogleSignInInteractor implements Provider<GoogleSignInInteractor> {
    private final GoogleSignInActivityComponent googleSignInActivityComponent;

    com_privoza_delta_common_googlesignin_GoogleSignInActivityComponent_getGoogleSignInInteractor(
        GoogleSignInActivityComponent googleSignInActivityComponent) {
      this.googleSignInActivityComponent = googleSignInActivityComponent;
    }

    @Override
    public GoogleSignInInteractor get() {
      return Preconditions.checkNotNullFromComponent(googleSignInActivityComponent.getGoogleSignInInteractor());
    }
  }

  // Read only by GoogleSignUpViewModel_Factory. A null from the sign-in activity component
  // surfaces when the Google sign-up view delegate is first built.
  private static final class com_privoza_delta_common_googlesignin_GoogleSignInActivityComponent_getGoogleOneTapSignInInteractor implements Provider<GoogleOneTapSignInInteractor> {
    private final GoogleSignInActivityComponent googleSignInActivityComponent;

    com_privoza_delta_common_googlesignin_GoogleSignInActivityComponent_getGoogleOneTapSignInInteractor(
        GoogleSignInActivityComponent googleSignInActivityComponent) {
      this.googleSignInActivityComponent = googleSignInActivityComponent;
    }

    @Override
    public GoogleOneTapSignInInteractor get() {
      return Preconditions.checkNotNullFromComponent(googleSignInActivityComponent.getGoogleOneTapSignInInteractor());
    }
  }

  // Read only by GoogleSignUpViewModel_Factory, the last of that view model's three interactor
  // dependencies.
  private static final class com_privoza_delta_inject_ApplicationComponent_getProfileAccountInteractor implements Provider<ProfileAccountInteractor> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getProfileAccountInteractor(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ProfileAccountInteractor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getProfileAccountInteractor());
    }
  }
}
