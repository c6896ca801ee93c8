/*
 * A Dagger factory for the LifecycleObserver made from a SignUpViewIapConnectionDelegate: get()
 * takes the delegate from its provider and passes it to the static
 * provideAsSignUpViewConnectionDelegate, which calls SignUpModule and null-checks the result.
 */
package com.ixnera.international.signup.inject;

import androidx.lifecycle.LifecycleObserver;

import com.ixnera.international.signup.SignUpViewIapConnectionDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands the billing connection delegate on as a lifecycle observer. The delegate is requested on
 * every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpModule_ProvideAsSignUpViewConnectionDelegateFactory implements Factory<LifecycleObserver> {
  // Stored unread by the constructor; the delegate's own binding decides whether repeated get()
  // calls share one instance.
  private final Provider<SignUpViewIapConnectionDelegate> delegateProvider;

  public SignUpModule_ProvideAsSignUpViewConnectionDelegateFactory(
      Provider<SignUpViewIapConnectionDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAsSignUpViewConnectionDelegate(delegateProvider.get());
  }

  public static SignUpModule_ProvideAsSignUpViewConnectionDelegateFactory create(
      Provider<SignUpViewIapConnectionDelegate> delegateProvider) {
    return new SignUpModule_ProvideAsSignUpViewConnectionDelegateFactory(delegateProvider);
  }

  public static LifecycleObserver provideAsSignUpViewConnectionDelegate(
      SignUpViewIapConnectionDelegate delegate) {
    // Throws if SignUpModule returns null instead of handing a null observer on.
    return Preconditions.checkNotNullFromProvides(SignUpModule.provideAsSignUpViewConnectionDelegate(delegate));
  }
}
