/*
 * Creates SignUpViewDelegate objects from nine dependencies: the activity node, the hosting
 * Fragment, three view models, scheduling and string helpers, the build flavor and an Android
 * Handler. Providers are stored at construction and queried only in get(), which passes the
 * resolved values to newInstance and returns a new delegate each time. create and the constructor
 * are equivalent, and newInstance serves callers that already hold concrete objects.
 */
package com.ixnera.international.signup;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.inject.ActivityNode;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.flavor.BuildFlavor;
import com.ixnera.international.launch.LaunchViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpViewDelegate_Factory implements Factory<SignUpViewDelegate> {
  // The nine fields only hold providers, and the constructor stores them without calling any, so
  // building the factory resolves nothing and creates no dependency.
  private final Provider<ActivityNode> activityNodeProvider;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<LaunchViewModel> launchViewModelProvider;

  private final Provider<SignUpViewModel> signUpViewModelProvider;

  private final Provider<WelcomeScreenViewModel> welcomeScreenViewModelProvider;

  // Holds a provider of SchedulerProvider, and calling get() on it yields the SchedulerProvider
  // object that the delegate receives, not a scheduler itself.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  private final Provider<Handler> handlerProvider;

  public SignUpViewDelegate_Factory(Provider<ActivityNode> activityNodeProvider,
      Provider<Fragment> fragmentProvider, Provider<LaunchViewModel> launchViewModelProvider,
      Provider<SignUpViewModel> signUpViewModelProvider,
      Provider<WelcomeScreenViewModel> welcomeScreenViewModelProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<StringProvider> stringProvider,
      Provider<BuildFlavor> buildFlavorProvider, Provider<Handler> handlerProvider) {
    this.activityNodeProvider = activityNodeProvider;
    this.fragmentProvider = fragmentProvider;
    this.launchViewModelProvider = launchViewModelProvider;
    this.signUpViewModelProvider = signUpViewModelProvider;
    this.welcomeScreenViewModelProvider = welcomeScreenViewModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.stringProvider = stringProvider;
    this.buildFlavorProvider = buildFlavorProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public SignUpViewDelegate get() {
    // Java evaluates the arguments left to right, so the providers are queried in parameter order,
    // activity node first and handler last. If one of them throws, the later providers are not
    // touched and no delegate is created.
    return newInstance(activityNodeProvider.get(), fragmentProvider.get(), launchViewModelProvider.get(), signUpViewModelProvider.get(), welcomeScreenViewModelProvider.get(), schedulerProvider.get(), stringProvider.get(), buildFlavorProvider.get(), handlerProvider.get());
  }

  public static SignUpViewDelegate_Factory create(Provider<ActivityNode> activityNodeProvider,
      Provider<Fragment> fragmentProvider, Provider<LaunchViewModel> launchViewModelProvider,
      Provider<SignUpViewModel> signUpViewModelProvider,
      Provider<WelcomeScreenViewModel> welcomeScreenViewModelProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<StringProvider> stringProvider,
      Provider<BuildFlavor> buildFlavorProvider, Provider<Handler> handlerProvider) {
    return new SignUpViewDelegate_Factory(activityNodeProvider, fragmentProvider, launchViewModelProvider, signUpViewModelProvider, welcomeScreenViewModelProvider, schedulerProvider, stringProvider, buildFlavorProvider, handlerProvider);
  }

  public static SignUpViewDelegate newInstance(ActivityNode activityNode, Fragment fragment,
      LaunchViewModel launchViewModel, SignUpViewModel signUpViewModel,
      WelcomeScreenViewModel welcomeScreenViewModel, SchedulerProvider schedulerProvider,
      StringProvider stringProvider, BuildFlavor buildFlavor, Handler handler) {
    // No null checks are made here, so a null from any provider reaches the SignUpViewDelegate
    // constructor unchanged.
    return new SignUpViewDelegate(activityNode, fragment, launchViewModel, signUpViewModel, welcomeScreenViewModel, schedulerProvider, stringProvider, buildFlavor, handler);
  }
}
