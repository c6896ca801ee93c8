package com.privoza.delta.auth;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.eventhandler.ProfileEventHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds GoogleSignUpViewDelegate. The view tree, auth type, source screen and activation code go in as providers: they resolve through the fragment, which is built after the delegate.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleSignUpViewDelegate_Factory implements Factory<GoogleSignUpViewDelegate> {
  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  private final Provider<ProfileEventHandler> profileEventHandlerProvider;

  private final Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider;

  private final Provider<SignInViewModel> signInViewModelProvider;

  private final Provider<SignUpViewModel> signUpViewModelProvider;

  private final Provider<GoogleSignUpViewModel> googleSignUpViewModelProvider;

  private final Provider<GoogleSignInAuthType> authTypeProvider;

  private final Provider<String> sourceScreenProvider;

  private final Provider<String> activationCodeProvider;

  public GoogleSignUpViewDelegate_Factory(Provider<ViewTreeNode> viewTreeNodeProvider, Provider<ProfileEventHandler> profileEventHandlerProvider, Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider, Provider<SignInViewModel> signInViewModelProvider, Provider<SignUpViewModel> signUpViewModelProvider, Provider<GoogleSignUpViewModel> googleSignUpViewModelProvider, Provider<GoogleSignInAuthType> authTypeProvider, Provider<String> sourceScreenProvider, Provider<String> activationCodeProvider) {
    this.viewTreeNodeProvider = viewTreeNodeProvider;
    this.profileEventHandlerProvider = profileEventHandlerProvider;
    this.userProfileMetricsEventProvider = userProfileMetricsEventProvider;
    this.signInViewModelProvider = signInViewModelProvider;
    this.signUpViewModelProvider = signUpViewModelProvider;
    this.googleSignUpViewModelProvider = googleSignUpViewModelProvider;
    this.authTypeProvider = authTypeProvider;
    this.sourceScreenProvider = sourceScreenProvider;
    this.activationCodeProvider = activationCodeProvider;
  }

  @Override
  public GoogleSignUpViewDelegate get() {
    return newInstance(viewTreeNodeProvider, profileEventHandlerProvider.get(), userProfileMetricsEventProvider.get(), signInViewModelProvider.get(), signUpViewModelProvider.get(), googleSignUpViewModelProvider.get(), authTypeProvider, sourceScreenProvider, activationCodeProvider);
  }

  public static GoogleSignUpViewDelegate_Factory create(Provider<ViewTreeNode> viewTreeNodeProvider, Provider<ProfileEventHandler> profileEventHandlerProvider, Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider, Provider<SignInViewModel> signInViewModelProvider, Provider<SignUpViewModel> signUpViewModelProvider, Provider<GoogleSignUpViewModel> googleSignUpViewModelProvider, Provider<GoogleSignInAuthType> authTypeProvider, Provider<String> sourceScreenProvider, Provider<String> activationCodeProvider) {
    return new GoogleSignUpViewDelegate_Factory(viewTreeNodeProvider, profileEventHandlerProvider, userProfileMetricsEventProvider, signInViewModelProvider, signUpViewModelProvider, googleSignUpViewModelProvider, authTypeProvider, sourceScreenProvider, activationCodeProvider);
  }

  public static GoogleSignUpViewDelegate newInstance(Provider<ViewTreeNode> viewTreeNode, ProfileEventHandler profileEventHandler, UserProfileMetricsEvent userProfileMetricsEvent, SignInViewModel signInViewModel, SignUpViewModel signUpViewModel, GoogleSignUpViewModel googleSignUpViewModel, Provider<GoogleSignInAuthType> authType, Provider<String> sourceScreen, Provider<String> activationCode) {
    return new GoogleSignUpViewDelegate(viewTreeNode, profileEventHandler, userProfileMetricsEvent, signInViewModel, signUpViewModel, googleSignUpViewModel, authType, sourceScreen, activationCode);
  }
}
