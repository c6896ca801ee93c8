/*
 * Supplies the auth status update policy to the graph as a LifecycleObserver. get() takes a policy
 * from its provider and passes it to the module companion's binding method.
 */
package com.privoza.delta.inject;

import androidx.lifecycle.LifecycleObserver;
import com.privoza.delta.authentication.policy.AuthStatusUpdatePolicy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationLifecycleModule_Companion_BindAuthStatusUpdatePolicyFactory implements Factory<LifecycleObserver> {
  private final Provider<AuthStatusUpdatePolicy> policyProvider;

  public ApplicationLifecycleModule_Companion_BindAuthStatusUpdatePolicyFactory(Provider<AuthStatusUpdatePolicy> policyProvider) {
    this.policyProvider = policyProvider;
  }

  @Override
  public LifecycleObserver get() {
    return bindAuthStatusUpdatePolicy(policyProvider.get());
  }

  // Only wraps the provider; no policy is obtained until get() runs.
  public static ApplicationLifecycleModule_Companion_BindAuthStatusUpdatePolicyFactory create(Provider<AuthStatusUpdatePolicy> policyProvider) {
    return new ApplicationLifecycleModule_Companion_BindAuthStatusUpdatePolicyFactory(policyProvider);
  }

  public static LifecycleObserver bindAuthStatusUpdatePolicy(AuthStatusUpdatePolicy policy) {
    // checkNotNullFromProvides throws if the binding method returns null, so a null observer never
    // enters the graph.
    return Preconditions.checkNotNullFromProvides(ApplicationLifecycleModule.Companion.bindAuthStatusUpdatePolicy(policy));
  }
}
