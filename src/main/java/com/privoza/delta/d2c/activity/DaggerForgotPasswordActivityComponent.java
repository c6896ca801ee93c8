/*
 * Dagger component for the forgot-password activity. It wires a reset-password delegate and a
 * per-fragment subcomponent from an AppCompatActivity and two parent components, D2cComponent and
 * CommonComponent. The builder checks that all three inputs were supplied, then initialize() turns
 * each into a Provider: the activity into an instance provider, and the repository, scheduler and
 * string lookups into small adapters that call the parent component on each get(). The fragment
 * subcomponent reuses those providers and the memoized ResetPasswordDelegate. It builds its
 * fragment, view delegate, view model and observer set, and resolves a cycle between fragment and
 * view delegate with a DelegateFactory.
 */
package com.privoza.delta.d2c.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.inject.ActivityNode;
import com.privoza.delta.common.inject.ActivityNode_Factory;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.d2c.onboarding.ResetPasswordListener;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragment;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragmentComponent;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragmentModule_ProvideAsFactory;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragmentModule_ProvidesLoginViewModelFactory;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragment_Factory;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordViewDelegate;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordViewDelegate_Factory;
import com.privoza.delta.d2c.onboarding.login.LoginViewModel;
import com.privoza.delta.d2c.onboarding.login.LoginViewModel_Factory_Factory;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.google.common.collect.ImmutableSet;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerForgotPasswordActivityComponent implements ForgotPasswordActivityComponent {
  /**
   * Self reference handed to subcomponent builders so they can reach this component's providers.
   */
  private final DaggerForgotPasswordActivityComponent forgotPasswordActivityComponent = this;

  private Provider<ActivityNode> activityNodeProvider;

  /**
   * Wrapped in DoubleCheck in initialize(), so one ResetPasswordDelegate is shared by this
   * component and by every fragment subcomponent built from it.
   */
  private Provider<ResetPasswordDelegate> resetPasswordDelegateProvider;

  private Provider<D2CScreenRepository> getD2CScreenRepositoryProvider;

  private Provider<SchedulerProvider> getSchedulerProvider;

  private Provider<StringProvider> getStringProvider;

  private Provider<AppCompatActivity> activityProvider;

  /**
   * Private: instances come only from Builder.build(), which has already checked all three
   * arguments.
   */
  private DaggerForgotPasswordActivityComponent(D2cComponent d2cComponent,
      CommonComponent commonComponent, AppCompatActivity activityParam) {

    initialize(d2cComponent, commonComponent, activityParam);

  }

  public static ForgotPasswordActivityComponent.Builder builder() {
    return new DaggerForgotPasswordActivityComponent.Builder();
  }

  private void initialize(final D2cComponent d2cComponent, final CommonComponent commonComponent,
      final AppCompatActivity activityParam) {
    // Order matters here, because each provider built is passed into the next: the activity
    // provider must exist before the ActivityNode provider, and that one before the reset-password
    // delegate.
    this.activityProvider = InstanceFactory.create(activityParam);
    // ActivityNode is not memoized, so each get() on this provider builds a new node from the same
    // activity.
    this.activityNodeProvider = ActivityNode_Factory.create(activityProvider);
    this.resetPasswordDelegateProvider = DoubleCheck.provider(ResetPasswordDelegate_Factory.create(activityNodeProvider));
    // These adapters defer to the parent components at get() time rather than capturing values
    // now.
    this.getD2CScreenRepositoryProvider = new com_privoza_delta_d2c_inject_D2cComponent_getD2CScreenRepository(d2cComponent);
    this.getSchedulerProvider = new com_privoza_delta_common_inject_CommonComponent_getSchedulerProvider(commonComponent);
    this.getStringProvider = new com_privoza_delta_common_inject_CommonComponent_getStringProvider(commonComponent);
  }

  @Override
  public ResetPasswordListener getResetPasswordListener() {
    // Returns the same memoized ResetPasswordDelegate on every call, typed as a
    // ResetPasswordListener.
    return resetPasswordDelegateProvider.get();
  }

  @Override
  public ForgotPasswordFragmentComponent.Builder getForgotPasswordFragmentComponentBuilder() {
    // Each call returns a new builder, and each build() on it creates a separate fragment
    // subcomponent with its own memoized instances.
    return new ForgotPasswordFragmentComponentBuilder(forgotPasswordActivityComponent);
  }

  private static final class ForgotPasswordFragmentComponentBuilder implements ForgotPasswordFragmentComponent.Builder {
    private final DaggerForgotPasswordActivityComponent forgotPasswordActivityComponent;

    private ForgotPasswordFragmentComponentBuilder(
        DaggerForgotPasswordActivityComponent forgotPasswordActivityComponent) {
      this.forgotPasswordActivityComponent = forgotPasswordActivityComponent;
    }

    @Override
    public ForgotPasswordFragmentComponent build() {

      // Takes no inputs of its own; all outside dependencies come from the parent activity
      // component.
      return new ForgotPasswordFragmentComponentImpl(forgotPasswordActivityComponent);
    }
  }

  /**
   * Fragment-level subcomponent. Its DoubleCheck providers memoize the fragment and view delegate
   * once per instance of this class, while the repository, scheduler and string lookups are
   * borrowed from the parent.
   */
  private static final class ForgotPasswordFragmentComponentImpl implements ForgotPasswordFragmentComponent {
    private final ForgotPasswordFragmentComponentImpl forgotPasswordFragmentComponentImpl = this;

    private final DaggerForgotPasswordActivityComponent forgotPasswordActivityComponent;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private Provider<ForgotPasswordViewDelegate> forgotPasswordViewDelegateProvider;

    private Provider<LifecycleObserver> provideAsProvider;

    private Provider<LoginViewModel.Factory> factoryProvider;

    private Provider<LoginViewModel> providesLoginViewModelProvider;

    private Provider<ForgotPasswordFragment> forgotPasswordFragmentProvider;

    private ForgotPasswordFragmentComponentImpl(
        DaggerForgotPasswordActivityComponent forgotPasswordActivityComponent) {
      this.forgotPasswordActivityComponent = forgotPasswordActivityComponent;

      initialize();

    }

    private LifecycleObserver provideAs() {
      // Calls the module's provideAs with the memoized view delegate each time it runs.
      return ForgotPasswordFragmentModule_ProvideAsFactory.provideAs(forgotPasswordViewDelegateProvider.get());
    }

    private void initialize() {
      // This placeholder is created first to break a cycle. The view model and view delegate need
      // a fragment provider, but the real fragment provider needs the observer set that contains
      // the view delegate. setDelegate at the end closes this cycle.
      this.forgotPasswordFragmentProvider = new DelegateFactory<>();
      // Builds the LoginViewModel.Factory provider from the parent's repository, scheduler and
      // string providers.
      this.factoryProvider = LoginViewModel_Factory_Factory.create(forgotPasswordActivityComponent.getD2CScreenRepositoryProvider, forgotPasswordActivityComponent.getSchedulerProvider, forgotPasswordActivityComponent.getStringProvider);
      // The raw Provider cast adapts the fragment provider to the parameter type the module
      // factory declares.
      this.providesLoginViewModelProvider = ForgotPasswordFragmentModule_ProvidesLoginViewModelFactory.create((Provider) forgotPasswordFragmentProvider, factoryProvider);
      // Memoized, so every consumer in this subcomponent, including both entries of the observer
      // set, is built from one ForgotPasswordViewDelegate.
      this.forgotPasswordViewDelegateProvider = DoubleCheck.provider(ForgotPasswordViewDelegate_Factory.create((Provider) forgotPasswordFragmentProvider, providesLoginViewModelProvider, (Provider) forgotPasswordActivityComponent.resetPasswordDelegateProvider, forgotPasswordActivityComponent.getD2CScreenRepositoryProvider));
      this.provideAsProvider = ForgotPasswordFragmentModule_ProvideAsFactory.create(forgotPasswordViewDelegateProvider);
      // The sizes 2 and 0 mean two individual providers and no collection providers. Each get() on
      // this factory builds a new set from both.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(2, 0).addProvider(provideAsProvider).addProvider(forgotPasswordViewDelegateProvider).build();
      // forgotPasswordFragmentProvider.get() may be called only after this line, since
      // DelegateFactory throws if asked before its delegate is set. DoubleCheck makes it one
      // fragment per subcomponent.
      DelegateFactory.setDelegate(forgotPasswordFragmentProvider, DoubleCheck.provider(ForgotPasswordFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider)));
    }

    @Override
    public ForgotPasswordFragment getFragment() {
      // The first call constructs the fragment together with its observer set, and later calls
      // return that same fragment.
      return forgotPasswordFragmentProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // Builds the same two observers as the set used for the fragment, but returns them as an
      // immutable set. provideAs() runs anew on each call, while the view delegate comes from its
      // memoized provider. If both values are equal, ImmutableSet.of keeps only one.
      return ImmutableSet.<LifecycleObserver>of(provideAs(), forgotPasswordViewDelegateProvider.get());
    }
  }

  /**
   * Collects the three required inputs: each setter rejects null immediately, and build() rejects
   * any input that was never set.
   */
  private static final class Builder implements ForgotPasswordActivityComponent.Builder {
    private D2cComponent d2cComponent;

    private CommonComponent commonComponent;

    private AppCompatActivity activity;

    @Override
    public DaggerForgotPasswordActivityComponent.Builder activity(AppCompatActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public DaggerForgotPasswordActivityComponent.Builder d2cComponent(D2cComponent d2cComponent) {
      this.d2cComponent = Preconditions.checkNotNull(d2cComponent);
      return this;
    }

    @Override
    public DaggerForgotPasswordActivityComponent.Builder commonComponent(
        CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    @Override
    public ForgotPasswordActivityComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type. For example,
      // a builder without commonComponent fails here rather than on first use.
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      Preconditions.checkBuilderRequirement(d2cComponent, D2cComponent.class);
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      return new DaggerForgotPasswordActivityComponent(d2cComponent, commonComponent, activity);
    }
  }

  /**
   * Adapter that forwards get() to the parent D2cComponent on every call, without caching.
   */
  private static final class com_privoza_delta_d2c_inject_D2cComponent_getD2CScreenRepository implements Provider<D2CScreenRepository> {
    private final D2cComponent d2cComponent;

    com_privoza_delta_d2c_inject_D2cComponent_getD2CScreenRepository(D2cComponent d2cComponent) {
      this.d2cComponent = d2cComponent;
    }

    @Override
    public D2CScreenRepository get() {
      // checkNotNullFromComponent throws NullPointerException if the parent component method
      // returns null.
      return Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository());
    }
  }

  /**
   * Same forwarding pattern, over CommonComponent's scheduler provider.
   */
  private static final class com_privoza_delta_common_inject_CommonComponent_getSchedulerProvider implements Provider<SchedulerProvider> {
    private final CommonComponent commonComponent;

    com_privoza_delta_common_inject_CommonComponent_getSchedulerProvider(
        CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider());
    }
  }

  /**
   * Same forwarding pattern, over CommonComponent's string provider.
   */
  private static final class com_privoza_delta_common_inject_CommonComponent_getStringProvider implements Provider<StringProvider> {
    private final CommonComponent commonComponent;

    com_privoza_delta_common_inject_CommonComponent_getStringProvider(
        CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider());
    }
  }
}
