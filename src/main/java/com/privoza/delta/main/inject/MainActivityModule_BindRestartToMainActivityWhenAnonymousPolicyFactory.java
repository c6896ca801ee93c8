/*
 * Supplies a LifecycleObserver built by
 * MainActivityModule.bindRestartToMainActivityWhenAnonymousPolicy from the Application and the
 * restart policy. The two providers are kept from create() or the constructor and are resolved
 * only when get() runs, the application first and then the policy. The static method lets callers
 * that already hold both objects skip the providers.
 */
package com.privoza.delta.main.inject;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.authentication.policy.RestartToMainActivityWhenAnonymousPolicy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivityModule_BindRestartToMainActivityWhenAnonymousPolicyFactory implements Factory<LifecycleObserver> {
  // Named context because the module method receives the Application as its context parameter.
  private final Provider<Application> contextProvider;

  private final Provider<RestartToMainActivityWhenAnonymousPolicy> policyProvider;

  public MainActivityModule_BindRestartToMainActivityWhenAnonymousPolicyFactory(
      Provider<Application> contextProvider,
      Provider<RestartToMainActivityWhenAnonymousPolicy> policyProvider) {
    this.contextProvider = contextProvider;
    this.policyProvider = policyProvider;
  }

  @Override
  public LifecycleObserver get() {
    return bindRestartToMainActivityWhenAnonymousPolicy(contextProvider.get(), policyProvider.get());
  }

  public static MainActivityModule_BindRestartToMainActivityWhenAnonymousPolicyFactory create(
      Provider<Application> contextProvider,
      Provider<RestartToMainActivityWhenAnonymousPolicy> policyProvider) {
    return new MainActivityModule_BindRestartToMainActivityWhenAnonymousPolicyFactory(contextProvider, policyProvider);
  }

  public static LifecycleObserver bindRestartToMainActivityWhenAnonymousPolicy(Application context,
      RestartToMainActivityWhenAnonymousPolicy policy) {
    // A null result from the module method fails here with a NullPointerException and never
    // reaches the code that uses the observer.
    return Preconditions.checkNotNullFromProvides(MainActivityModule.bindRestartToMainActivityWhenAnonymousPolicy(context, policy));
  }
}
