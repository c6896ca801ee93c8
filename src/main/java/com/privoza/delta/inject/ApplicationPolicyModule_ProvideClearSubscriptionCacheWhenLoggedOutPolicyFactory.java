/*
 * Produces the Policy bound by
 * ApplicationPolicyModule.provideClearSubscriptionCacheWhenLoggedOutPolicy. Each get() pulls an
 * Application and a ClearSubscriptionCacheWhenLoggedOutPolicy from the two providers given at
 * construction and hands both to the module's static method. Any caching therefore comes from
 * those providers, not from this factory.
 */
package com.privoza.delta.inject;

import android.app.Application;
import com.privoza.delta.common.policies.Policy;
import com.privoza.delta.datamanager.policies.ClearSubscriptionCacheWhenLoggedOutPolicy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationPolicyModule_ProvideClearSubscriptionCacheWhenLoggedOutPolicyFactory implements Factory<Policy> {
  private final Provider<Application> contextProvider;

  private final Provider<ClearSubscriptionCacheWhenLoggedOutPolicy> policyProvider;

  // The constructor only stores the providers and calls neither of them until get().
  public ApplicationPolicyModule_ProvideClearSubscriptionCacheWhenLoggedOutPolicyFactory(Provider<Application> contextProvider, Provider<ClearSubscriptionCacheWhenLoggedOutPolicy> policyProvider) {
    this.contextProvider = contextProvider;
    this.policyProvider = policyProvider;
  }

  @Override
  public Policy get() {
    return provideClearSubscriptionCacheWhenLoggedOutPolicy(contextProvider.get(), policyProvider.get());
  }

  public static ApplicationPolicyModule_ProvideClearSubscriptionCacheWhenLoggedOutPolicyFactory create(Provider<Application> contextProvider, Provider<ClearSubscriptionCacheWhenLoggedOutPolicy> policyProvider) {
    return new ApplicationPolicyModule_ProvideClearSubscriptionCacheWhenLoggedOutPolicyFactory(contextProvider, policyProvider);
  }

  public static Policy provideClearSubscriptionCacheWhenLoggedOutPolicy(Application context, ClearSubscriptionCacheWhenLoggedOutPolicy policy) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // because the Policy binding is not nullable.
    return Preconditions.checkNotNullFromProvides(ApplicationPolicyModule.provideClearSubscriptionCacheWhenLoggedOutPolicy(context, policy));
  }
}
