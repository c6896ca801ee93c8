/*
 * Assembles the objects for a profile sign-in and sign-up activity. A builder collects the
 * activity, an application component and a Google sign-in component, and then the constructor
 * wires providers that pull shared services from the two parent components. The component hands
 * out a FragmentFactory backed by a map from fragment class names to fragment providers. It also
 * hands out builders for four per-fragment components, each of which keeps a reference back to
 * this component and reads its provider fields. Call builder(), set all three inputs, then
 * build(); every later call relies on fields that initialize has already filled in.
 */
package com.privoza.delta.myaccount;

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
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragment;
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragmentComponent;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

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
 * Each instance owns one set of providers, so the sign-in and sign-up view model factories are
 * cached once per activity component, while the fragment components made from it share those
 * cached factories.
 */
@DaggerGenerated
public final class DaggerProfileSignInSignUpActivityComponent implements ProfileSignInSignUpActivityComponent {

  /**
   * Kept as a field, beyond its use in initialize, because the sign-up and onboarding fragment
   * components call getGoogleSignInInteractor on it directly instead of going through a provider.
   */
  private final GoogleSignInActivityComponent googleSignInActivityComponent;

  /**
   * Read by initialize through InstanceFactory and again by getSignInViewModel and
   * getSignUpViewModel on every call.
   */
  private final AppCompatActivity activity;

  /**
   * Points at this same object; it is passed to every fragment component builder and captured by
   * the anonymous builder providers in initialize.
   */
  private final DaggerProfileSignInSignUpActivityComponent profileSignInSignUpActivityComponent =
      this;

  /**
   * Each get returns a new builder, with no caching; it feeds bindAsProvider, which is the map
   * entry for the sign-in fragment.
   */
  private Provider<SignInFragmentComponent.Builder> getSignInFragmentComponentBuilderProvider;

  /**
   * The numbered bindAs providers match the map in mapOfStringAndProviderOfFragment: no suffix is
   * sign-in, 2 is sign-up, 3 is onboarding profile and 4 is Google sign-up.
   */
  private Provider<Fragment> bindAsProvider;

  private Provider<SignUpFragmentComponent.Builder> getSignUpFragmentComponentBuilderProvider;

  private Provider<Fragment> bindAsProvider2;

  private Provider<OnboardingProfileFragmentComponent.Builder> getOnboardingProfileFragmentBuilderProvider;

  private Provider<Fragment> bindAsProvider3;

  private Provider<GoogleSignUpFragmentComponent.Builder> getGoogleSignUpFragmentBuilderProvider;

  private Provider<Fragment> bindAsProvider4;

  /**
   * Wraps the single activity instance, so every get returns that same object.
   */
  private Provider<AppCompatActivity> activityProvider;

  private Provider<ProfileRepository> getProfileRepositoryProvider;

  private Provider<SchedulerProvider> getSchedulerProvider;

  private Provider<JsonParser> getJsonParserProvider;

  private Provider<UserProfileMetricsEvent> getUserProfileMetricsEventProvider;

  /**
   * Wrapped in DoubleCheck, so the first get builds one SignInViewModel.Factory and every later
   * get on this component returns it.
   */
  private Provider<SignInViewModel.Factory> factoryProvider;

  private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

  /**
   * Cached the same way as factoryProvider, so there is one SignUpViewModel.Factory per component.
   */
  private Provider<SignUpViewModel.Factory> factoryProvider2;

  /**
   * Not cached: each get runs the module's provide method again, using the activity and the one
   * cached factory.
   */
  private Provider<SignInViewModel> provideSignInViewModelProvider;

  /**
   * Delegates to the Google sign-in component on each get rather than holding an instance here.
   */
  private Provider<GoogleSignInInteractor> getGoogleSignInInteractorProvider;

  private Provider<SignUpViewModel> provideSignUpViewModelProvider;

  private Provider<GoogleOneTapSignInInteractor> getGoogleOneTapSignInInteractorProvider;

  private Provider<ProfileAccountInteractor> getProfileAccountInteractorProvider;

  /**
   * The order matters: initialize passes the activity field, not the parameter, to
   * InstanceFactory.create, so the field must be assigned before initialize runs.
   */
  private DaggerProfileSignInSignUpActivityComponent(ApplicationComponent applicationComponentParam,
      GoogleSignInActivityComponent googleSignInActivityComponentParam,
      AppCompatActivity activityParam) {
    this.activity = activityParam;
    this.googleSignInActivityComponent = googleSignInActivityComponentParam;
    initialize(applicationComponentParam, googleSignInActivityComponentParam, activityParam);

  }

  /**
   * The returned builder needs all three inputs set before build succeeds.
   */
  public static ProfileSignInSignUpActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new four-entry map on each call, with fully qualified class names as keys and the
   * providers set in initialize as values. Guava's ImmutableMap.of rejects null values and
   * duplicate keys, so this works only after initialize has filled every bindAs provider, which
   * the constructor ensures.
   */
  private Map<String, Provider<Fragment>> mapOfStringAndProviderOfFragment() {
    return ImmutableMap.<String, Provider<Fragment>>of("com.privoza.delta.auth.SignInFragment", bindAsProvider, "com.privoza.delta.auth.SignUpFragment", bindAsProvider2, "com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragment", bindAsProvider3, "com.privoza.delta.auth.GoogleSignUpFragment", bindAsProvider4);
  }

  /**
   * Each call creates a separate factory over a fresh map, so two calls to getFragmentFactory
   * return different objects that share the same underlying providers.
   */
  private CustomFragmentFactory customFragmentFactory() {
    return new CustomFragmentFactory(mapOfStringAndProviderOfFragment());
  }

  /**
   * The order of steps follows the dependencies: each bindAs provider is created from the builder
   * provider assigned just before it, and both view model factories exist before the view model
   * providers that take them. The fragment component classes read several of these fields (view
   * model, metrics and interactor providers), so those components must only be built after the
   * constructor returns.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationComponent applicationComponentParam,
      final GoogleSignInActivityComponent googleSignInActivityComponentParam,
      final AppCompatActivity activityParam) {
    // The anonymous provider captures the self-reference field rather than this; both name the
    // same object.
    this.getSignInFragmentComponentBuilderProvider = new Provider<SignInFragmentComponent.Builder>() {
      @Override
      public SignInFragmentComponent.Builder get() {
        return new SignInFragmentComponentBuilder(profileSignInSignUpActivityComponent);}
      };
      this.bindAsProvider = SignInFragmentBuilderModule_Companion_BindAsFactory.create(getSignInFragmentComponentBuilderProvider);
      this.getSignUpFragmentComponentBuilderProvider = new Provider<SignUpFragmentComponent.Builder>() {
        @Override
        public SignUpFragmentComponent.Builder get() {
          return new SignUpFragmentComponentBuilder(profileSignInSignUpActivityComponent);}
        };
        this.bindAsProvider2 = SignUpFragmentBuilderModule_Companion_BindAsFactory.create(getSignUpFragmentComponentBuilderProvider);
        this.getOnboardingProfileFragmentBuilderProvider = new Provider<OnboardingProfileFragmentComponent.Builder>() {
          @Override
          public OnboardingProfileFragmentComponent.Builder get() {
            return new OnboardingProfileFragmentComponentBuilder(profileSignInSignUpActivityComponent);}
          };
          this.bindAsProvider3 = OnboardingProfileFragmentBuilderModule_Companion_BindAsFactory.create(getOnboardingProfileFragmentBuilderProvider);
          this.getGoogleSignUpFragmentBuilderProvider = new Provider<GoogleSignUpFragmentComponent.Builder>() {
            @Override
            public GoogleSignUpFragmentComponent.Builder get() {
              return new GoogleSignUpFragmentComponentBuilder(profileSignInSignUpActivityComponent);}
            };
            this.bindAsProvider4 = GoogleSignUpFragmentBuilderModule_Companion_BindAsFactory.create(getGoogleSignUpFragmentBuilderProvider);
            // Uses the field assigned in the constructor just before initialize was called.
            this.activityProvider = InstanceFactory.create(activity);
            // Adapters like this one ask the application component again on each get, so whatever
            // caching applies is the application component's own.
            this.getProfileRepositoryProvider = new com_privoza_delta_inject_ApplicationComponent_getProfileRepository(applicationComponentParam);
            this.getSchedulerProvider = new com_privoza_delta_inject_ApplicationComponent_getSchedulerProvider(applicationComponentParam);
            this.getJsonParserProvider = new com_privoza_delta_inject_ApplicationComponent_getJsonParser(applicationComponentParam);
            this.getUserProfileMetricsEventProvider = new com_privoza_delta_inject_ApplicationComponent_getUserProfileMetricsEvent(applicationComponentParam);
            // The sign-in factory is built lazily from the repository, scheduler, JSON parser and
            // metrics providers; DoubleCheck makes the first get create it and later gets reuse
            // it.
            this.factoryProvider = DoubleCheck.provider(SignInViewModel_Factory_Factory.create(getProfileRepositoryProvider, getSchedulerProvider, getJsonParserProvider, getUserProfileMetricsEventProvider));
            this.getDcgConfigRepositoryProvider = new com_privoza_delta_inject_ApplicationComponent_getDcgConfigRepository(applicationComponentParam);
            // The sign-up factory shares the repository, scheduler and JSON parser providers with
            // the sign-in factory, adds the config repository, and is cached the same way.
            this.factoryProvider2 = DoubleCheck.provider(SignUpViewModel_Factory_Factory.create(getProfileRepositoryProvider, getDcgConfigRepositoryProvider, getSchedulerProvider, getJsonParserProvider));
            // Each get combines the activity with the one cached sign-in factory; the Google
            // sign-up view delegate and the sign-in fragment receive this provider.
            this.provideSignInViewModelProvider = SignInSignUpModule_Companion_ProvideSignInViewModelFactory.create(activityProvider, factoryProvider);
            this.getGoogleSignInInteractorProvider = new com_privoza_delta_common_googlesignin_GoogleSignInActivityComponent_getGoogleSignInInteractor(googleSignInActivityComponentParam);
            // Same pattern as the sign-in view model provider; only the Google sign-up view
            // delegate reads this provider field.
            this.provideSignUpViewModelProvider = SignInSignUpModule_Companion_ProvideSignUpViewModelFactory.create(activityProvider, factoryProvider2);
            this.getGoogleOneTapSignInInteractorProvider = new com_privoza_delta_common_googlesignin_GoogleSignInActivityComponent_getGoogleOneTapSignInInteractor(googleSignInActivityComponentParam);
            this.getProfileAccountInteractorProvider = new com_privoza_delta_inject_ApplicationComponent_getProfileAccountInteractor(applicationComponentParam);
          }

          @Override
          public FragmentFactory getFragmentFactory() {
            // Returns a new CustomFragmentFactory on every call.
            return customFragmentFactory();
          }

          @Override
          public SignInFragmentComponent.Builder getSignInFragmentComponentBuilder() {
            // A new builder on every call; builders hold only the reference back to this
            // component, so creating them is cheap.
            return new SignInFragmentComponentBuilder(profileSignInSignUpActivityComponent);
          }

          @Override
          public SignUpFragmentComponent.Builder getSignUpFragmentComponentBuilder() {
            return new SignUpFragmentComponentBuilder(profileSignInSignUpActivityComponent);
          }

          @Override
          public OnboardingProfileFragmentComponent.Builder getOnboardingProfileFragmentBuilder() {
            return new OnboardingProfileFragmentComponentBuilder(profileSignInSignUpActivityComponent);
          }

          @Override
          public GoogleSignUpFragmentComponent.Builder getGoogleSignUpFragmentBuilder() {
            return new GoogleSignUpFragmentComponentBuilder(profileSignInSignUpActivityComponent);
          }

          /**
           * Does the same work as provideSignInViewModelProvider, calling the module method with
           * the activity and the cached factory, but directly. The sign-up and onboarding fragment
           * components use this method.
           */
          @Override
          public SignInViewModel getSignInViewModel() {
            return SignInSignUpModule_Companion_ProvideSignInViewModelFactory.provideSignInViewModel(activity, factoryProvider.get());
          }

          /**
           * Direct equivalent of provideSignUpViewModelProvider; only the sign-up fragment
           * component calls it.
           */
          @Override
          public SignUpViewModel getSignUpViewModel() {
            return SignInSignUpModule_Companion_ProvideSignUpViewModelFactory.provideSignUpViewModel(activity, factoryProvider2.get());
          }

          /**
           * Collects the three inputs in any order; calling a setter again replaces the earlier
           * value. Each setter throws at once on null, and build throws if any input was never
           * set, naming the missing type.
           */
          private static final class Builder implements ProfileSignInSignUpActivityComponent.Builder {
            private ApplicationComponent applicationComponent;

            private GoogleSignInActivityComponent googleSignInActivityComponent;

            private AppCompatActivity activity;

            @Override
            public Builder activity(AppCompatActivity activity) {
              this.activity = Preconditions.checkNotNull(activity);
              return this;
            }

            @Override
            public Builder applicationComponent(ApplicationComponent applicationComponent) {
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
            public ProfileSignInSignUpActivityComponent build() {
              Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
              Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
              Preconditions.checkBuilderRequirement(googleSignInActivityComponent, GoogleSignInActivityComponent.class);
              // The constructor takes the inputs in a different order from the setters:
              // application component, Google sign-in component, then activity.
              return new DaggerProfileSignInSignUpActivityComponent(applicationComponent, googleSignInActivityComponent, activity);
            }
          }

          /**
           * Carries only the parent reference, and each build creates a new fragment component,
           * each with its own cached sign-in fragment.
           */
          private static final class SignInFragmentComponentBuilder implements SignInFragmentComponent.Builder {
            private final DaggerProfileSignInSignUpActivityComponent profileSignInSignUpActivityComponent;

            private SignInFragmentComponentBuilder(
                DaggerProfileSignInSignUpActivityComponent profileSignInSignUpActivityComponent) {
              this.profileSignInSignUpActivityComponent = profileSignInSignUpActivityComponent;
            }

            @Override
            public SignInFragmentComponent build() {
              return new SignInFragmentComponentImpl(profileSignInSignUpActivityComponent);
            }
          }

          /**
           * Holds one cached provider, so getFragment returns the same SignInFragment every time
           * for this instance, while separate instances give separate fragments.
           */
          private static final class SignInFragmentComponentImpl implements SignInFragmentComponent {
            private final DaggerProfileSignInSignUpActivityComponent profileSignInSignUpActivityComponent;

            private final SignInFragmentComponentImpl signInFragmentComponentImpl = this;

            private Provider<SignInFragment> signInFragmentProvider;

            private SignInFragmentComponentImpl(
                DaggerProfileSignInSignUpActivityComponent profileSignInSignUpActivityComponent) {
              this.profileSignInSignUpActivityComponent = profileSignInSignUpActivityComponent;

              initialize();

            }

            @SuppressWarnings("unchecked")
            private void initialize() {
              // The fragment is built from the parent's uncached view model provider, the metrics
              // provider and the Google sign-in interactor provider; DoubleCheck caches the result
              // for this component.
              this.signInFragmentProvider = DoubleCheck.provider(SignInFragment_Factory.create(profileSignInSignUpActivityComponent.provideSignInViewModelProvider, profileSignInSignUpActivityComponent.getUserProfileMetricsEventProvider, profileSignInSignUpActivityComponent.getGoogleSignInInteractorProvider));
            }

            @Override
            public SignInFragment getFragment() {
              return signInFragmentProvider.get();
            }
          }

          private static final class SignUpFragmentComponentBuilder implements SignUpFragmentComponent.Builder {
            private final DaggerProfileSignInSignUpActivityComponent profileSignInSignUpActivityComponent;

            private SignUpFragmentComponentBuilder(
                DaggerProfileSignInSignUpActivityComponent profileSignInSignUpActivityComponent) {
              this.profileSignInSignUpActivityComponent = profileSignInSignUpActivityComponent;
            }

            @Override
            public SignUpFragmentComponent build() {
              return new SignUpFragmentComponentImpl(profileSignInSignUpActivityComponent);
            }
          }

          /**
           * Keeps no providers, so every getFragment call builds a brand-new SignUpFragment.
           */
          private static final class SignUpFragmentComponentImpl implements SignUpFragmentComponent {
            private final DaggerProfileSignInSignUpActivityComponent profileSignInSignUpActivityComponent;

            private final SignUpFragmentComponentImpl signUpFragmentComponentImpl = this;

            private SignUpFragmentComponentImpl(
                DaggerProfileSignInSignUpActivityComponent profileSignInSignUpActivityComponent) {
              this.profileSignInSignUpActivityComponent = profileSignInSignUpActivityComponent;

            }

            @Override
            public SignUpFragment getFragment() {
              // Each fragment gets fresh sign-in and sign-up view models from the parent, a new
              // sign-in component builder, and the interactor fetched straight from the Google
              // sign-in component; checkNotNullFromComponent throws if that getter returns null.
              return new SignUpFragment(profileSignInSignUpActivityComponent.getSignInViewModel(), profileSignInSignUpActivityComponent.getSignUpViewModel(), new SignInFragmentComponentBuilder(profileSignInSignUpActivityComponent), Preconditions.checkNotNullFromComponent(profileSignInSignUpActivityComponent.googleSignInActivityComponent.getGoogleSignInInteractor()));
            }
          }

          private static final class OnboardingProfileFragmentComponentBuilder implements OnboardingProfileFragmentComponent.Builder {
            private final DaggerProfileSignInSignUpActivityComponent profileSignInSignUpActivityComponent;

            private OnboardingProfileFragmentComponentBuilder(
                DaggerProfileSignInSignUpActivityComponent profileSignInSignUpActivityComponent) {
              this.profileSignInSignUpActivityComponent = profileSignInSignUpActivityComponent;
            }

            @Override
            public OnboardingProfileFragmentComponent build() {
              return new OnboardingProfileFragmentComponentImpl(profileSignInSignUpActivityComponent);
            }
          }

          /**
           * Like the sign-up component, this caches nothing, and each getFragment call constructs
           * a new fragment.
           */
          private static final class OnboardingProfileFragmentComponentImpl implements OnboardingProfileFragmentComponent {
            private final DaggerProfileSignInSignUpActivityComponent profileSignInSignUpActivityComponent;

            private final OnboardingProfileFragmentComponentImpl onboardingProfileFragmentComponentImpl =
                this;

            private OnboardingProfileFragmentComponentImpl(
                DaggerProfileSignInSignUpActivityComponent profileSignInSignUpActivityComponent) {
              this.profileSignInSignUpActivityComponent = profileSignInSignUpActivityComponent;

            }

            @Override
            public OnboardingProfileFragment getFragment() {
              // The onboarding fragment receives only the sign-in view model, plus builders for
              // both sign-in and sign-up components so it can create either, and the same
              // null-checked Google sign-in interactor.
              return new OnboardingProfileFragment(profileSignInSignUpActivityComponent.getSignInViewModel(), new SignInFragmentComponentBuilder(profileSignInSignUpActivityComponent), new SignUpFragmentComponentBuilder(profileSignInSignUpActivityComponent), Preconditions.checkNotNullFromComponent(profileSignInSignUpActivityComponent.googleSignInActivityComponent.getGoogleSignInInteractor()));
            }
          }

          private static final class GoogleSignUpFragmentComponentBuilder implements GoogleSignUpFragmentComponent.Builder {
            private final DaggerProfileSignInSignUpActivityComponent profileSignInSignUpActivityComponent;

            private GoogleSignUpFragmentComponentBuilder(
                DaggerProfileSignInSignUpActivityComponent profileSignInSignUpActivityComponent) {
              this.profileSignInSignUpActivityComponent = profileSignInSignUpActivityComponent;
            }

            @Override
            public GoogleSignUpFragmentComponent build() {
              return new GoogleSignUpFragmentComponentImpl(profileSignInSignUpActivityComponent);
            }
          }

          /**
           * The providers here form a cycle: the fragment needs a set of lifecycle observers, that
           * set holds the view delegate, and the delegate takes a fragment node and three values,
           * each built from the fragment provider.
           */
          private static final class GoogleSignUpFragmentComponentImpl implements GoogleSignUpFragmentComponent {
            private final DaggerProfileSignInSignUpActivityComponent profileSignInSignUpActivityComponent;

            private final GoogleSignUpFragmentComponentImpl googleSignUpFragmentComponentImpl = this;

            private Provider<FragmentNode> fragmentNodeProvider;

            private Provider<ProfileEventHandler> profileEventHandlerProvider;

            private Provider<GoogleSignUpViewModel> googleSignUpViewModelProvider;

            private Provider<GoogleSignInAuthType> provideGoogleSignInAuthTypeProvider;

            private Provider<String> provideSourceScreenProvider;

            private Provider<String> provideActivationCodeProvider;

            private Provider<GoogleSignUpViewDelegate> googleSignUpViewDelegateProvider;

            private Provider<GoogleSignUpFragment> googleSignUpFragmentProvider;

            private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

            private GoogleSignUpFragmentComponentImpl(
                DaggerProfileSignInSignUpActivityComponent profileSignInSignUpActivityComponent) {
              this.profileSignInSignUpActivityComponent = profileSignInSignUpActivityComponent;

              initialize();

            }

            @SuppressWarnings("unchecked")
            private void initialize() {
              // A placeholder closes that cycle; providers created below hold it, and the real
              // fragment provider is plugged in at the last step. Calling get on the placeholder
              // before setDelegate throws, but because initialize runs in the constructor,
              // getFragment always sees it filled.
              this.googleSignUpFragmentProvider = new DelegateFactory<>();
              // The raw Provider cast lets the placeholder be passed without its generic type
              // matching; the unchecked warning is suppressed on the whole method.
              this.fragmentNodeProvider = FragmentNode_Factory.create((Provider) googleSignUpFragmentProvider);
              // Not cached, so each get creates a new event handler around the parent's metrics
              // provider.
              this.profileEventHandlerProvider = ProfileEventHandler_Factory.create(profileSignInSignUpActivityComponent.getUserProfileMetricsEventProvider);
              // The view model is built from the two Google interactors and the profile account
              // interactor, all from the parent, and is not cached here.
              this.googleSignUpViewModelProvider = GoogleSignUpViewModel_Factory.create(profileSignInSignUpActivityComponent.getGoogleSignInInteractorProvider, profileSignInSignUpActivityComponent.getGoogleOneTapSignInInteractorProvider, profileSignInSignUpActivityComponent.getProfileAccountInteractorProvider);
              // This provider and the next two are each created from the fragment provider, so
              // getting any of their values requires the fragment.
              this.provideGoogleSignInAuthTypeProvider = GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory.create(googleSignUpFragmentProvider);
              this.provideSourceScreenProvider = GoogleSignUpFragmentModule_ProvideSourceScreenFactory.create(googleSignUpFragmentProvider);
              this.provideActivationCodeProvider = GoogleSignUpFragmentModule_ProvideActivationCodeFactory.create(googleSignUpFragmentProvider);
              // DoubleCheck gives one view delegate per component; the fragment's observer set and
              // getLifecycleObservers both read this same cached instance. It combines the
              // fragment node, event handler, metrics, both parent view model providers, the
              // Google view model and the three fragment-derived values.
              this.googleSignUpViewDelegateProvider = DoubleCheck.provider(GoogleSignUpViewDelegate_Factory.create((Provider) fragmentNodeProvider, profileEventHandlerProvider, profileSignInSignUpActivityComponent.getUserProfileMetricsEventProvider, profileSignInSignUpActivityComponent.provideSignInViewModelProvider, profileSignInSignUpActivityComponent.provideSignUpViewModelProvider, googleSignUpViewModelProvider, provideGoogleSignInAuthTypeProvider, provideSourceScreenProvider, provideActivationCodeProvider));
              // The builder sizes are one single provider and zero collection providers, so each
              // set produced holds exactly the one delegate.
              this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(1, 0).addProvider(googleSignUpViewDelegateProvider).build();
              // The fragment provider is cached, so at most one GoogleSignUpFragment exists per
              // component, built with the observer set.
              DelegateFactory.setDelegate(googleSignUpFragmentProvider, DoubleCheck.provider(GoogleSignUpFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider)));
            }

            @Override
            public GoogleSignUpFragment getFragment() {
              // Repeated calls return the same fragment for this component instance.
              return googleSignUpFragmentProvider.get();
            }

            @Override
            public Set<LifecycleObserver> getLifecycleObservers() {
              // Builds a new one-element set on each call, but its element is the same cached
              // delegate that was given to the fragment.
              return ImmutableSet.<LifecycleObserver>of(googleSignUpViewDelegateProvider.get());
            }
          }

          /**
           * Each adapter keeps a parent component and forwards each get to one getter, throwing if
           * that getter returns null.
           */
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

          /**
           * The scheduler provider is shared by both the sign-in and the sign-up view model
           * factories.
           */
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

          /**
           * The JSON parser is another input shared by both view model factories.
           */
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

          /**
           * The metrics provider is read by the sign-in factory, the sign-in fragment, the profile
           * event handler and the Google sign-up view delegate.
           */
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

          /**
           * Among the providers here, only the sign-up view model factory takes the config
           * repository.
           */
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

          /**
           * Feeds the sign-in fragment and the Google sign-up view model; the sign-up and
           * onboarding components call the Google component's getter directly instead.
           */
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

          /**
           * Only the Google sign-up view model takes the one-tap interactor.
           */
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

          /**
           * Only the Google sign-up view model takes the profile account interactor, read again
           * from the application component on each get.
           */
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
