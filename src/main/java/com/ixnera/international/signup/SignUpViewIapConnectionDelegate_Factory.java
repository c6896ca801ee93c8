/*
 * Creates SignUpViewIapConnectionDelegate objects from an IapConnectionManager, an ActivityNode
 * and a SignUpViewModel. The providers are stored as given, and get() resolves all three in that
 * order before it builds a new delegate through newInstance.
 */
package com.ixnera.international.signup;

import com.privoza.delta.common.iap.interactors.IapConnectionManager;
import com.privoza.delta.common.inject.ActivityNode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpViewIapConnectionDelegate_Factory implements Factory<SignUpViewIapConnectionDelegate> {
  private final Provider<IapConnectionManager> iapConnectionManagerProvider;

  private final Provider<ActivityNode> activityNodeProvider;

  private final Provider<SignUpViewModel> signUpViewModelProvider;

  public SignUpViewIapConnectionDelegate_Factory(
      Provider<IapConnectionManager> iapConnectionManagerProvider,
      Provider<ActivityNode> activityNodeProvider,
      Provider<SignUpViewModel> signUpViewModelProvider) {
    this.iapConnectionManagerProvider = iapConnectionManagerProvider;
    this.activityNodeProvider = activityNodeProvider;
    this.signUpViewModelProvider = signUpViewModelProvider;
  }

  @Override
  public SignUpViewIapConnectionDelegate get() {
    // This factory does nothing to share objects, so whether this delegate gets the same
    // SignUpViewModel object as other consumers depends entirely on how that provider is bound and
    // scoped.
    return newInstance(iapConnectionManagerProvider.get(), activityNodeProvider.get(), signUpViewModelProvider.get());
  }

  public static SignUpViewIapConnectionDelegate_Factory create(
      Provider<IapConnectionManager> iapConnectionManagerProvider,
      Provider<ActivityNode> activityNodeProvider,
      Provider<SignUpViewModel> signUpViewModelProvider) {
    return new SignUpViewIapConnectionDelegate_Factory(iapConnectionManagerProvider, activityNodeProvider, signUpViewModelProvider);
  }

  public static SignUpViewIapConnectionDelegate newInstance(
      IapConnectionManager iapConnectionManager, ActivityNode activityNode,
      SignUpViewModel signUpViewModel) {
    // Unlike the module-method factories, newInstance does no null check, so a null argument
    // reaches the constructor as is.
    return new SignUpViewIapConnectionDelegate(iapConnectionManager, activityNode, signUpViewModel);
  }
}
