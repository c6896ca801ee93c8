/*
 * Produces the restart-when-anonymous observer by calling
 * MainActivityModule.Companion.bindRestartToMainActivityWhenAnonymousPolicy with the Application
 * and the policy. get() fetches both from providers on each call, in that order. The static method
 * makes the call and adds a null check, so injection code can use either path.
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
public final class MainActivityModule_Companion_BindRestartToMainActivityWhenAnonymousPolicyFactory implements Factory<LifecycleObserver> {
  private final Provider<Application> contextProvider;

  // Resolved after contextProvider inside get(), because Java evaluates call arguments left to
  // right.
  private final Provider<RestartToMainActivityWhenAnonymousPolicy> policyProvider;

  public MainActivityModule_Companion_BindRestartToMainActivityWhenAnonymousPolicyFactory(
      Provider<Application> contextProvider,
      Provider<RestartToMainActivityWhenAnonymousPolicy> policyProvider) {
    this.contextProvider = contextProvider;
    this.policyProvider = policyProvider;
  }

  @Override
  public LifecycleObserver get() {
    return bindRestartToMainActivityWhenAnonymousPolicy(contextProvider.get(), policyProvider.get());
  }

  public static MainActivityModule_Companion_BindRestartToMainActivityWhenAnonymousPolicyFactory create(
      Provider<Application> contextProvider,
      Provider<RestartToMainActivityWhenAnonymousPolicy> policyProvider) {
    return new MainActivityModule_Companion_BindRestartToMainActivityWhenAnonymousPolicyFactory(contextProvider, policyProvider);
  }

  public static LifecycleObserver bindRestartToMainActivityWhenAnonymousPolicy(Application context,
      RestartToMainActivityWhenAnonymousPolicy policy) {
    // checkNotNullFromProvides turns a null return from the Companion method into a
    // NullPointerException, so the observer is never null downstream.
    return Preconditions.checkNotNullFromProvides(MainActivityModule.Companion.bindRestartToMainActivityWhenAnonymousPolicy(context, policy));
  }
}
