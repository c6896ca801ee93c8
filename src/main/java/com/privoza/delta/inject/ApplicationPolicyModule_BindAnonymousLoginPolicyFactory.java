/*
 * Supplies a Policy from the anonymous login policy and a feature flag reader. get() fetches both
 * and lets the module's binding method produce the Policy, so what comes back depends on that
 * method, not on this factory. The result must not be null; checkNotNullFromProvides throws
 * otherwise.
 */
package com.privoza.delta.inject;

import com.privoza.delta.common.policies.Policy;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.profile.policy.AnonymousLoginPolicy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationPolicyModule_BindAnonymousLoginPolicyFactory implements Factory<Policy> {
  private final Provider<AnonymousLoginPolicy> policyProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public ApplicationPolicyModule_BindAnonymousLoginPolicyFactory(Provider<AnonymousLoginPolicy> policyProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.policyProvider = policyProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public Policy get() {
    // Both providers are asked on every get(), the policy before the reader.
    return bindAnonymousLoginPolicy(policyProvider.get(), featureFlagReaderProvider.get());
  }

  // Wraps the two providers without calling either.
  public static ApplicationPolicyModule_BindAnonymousLoginPolicyFactory create(Provider<AnonymousLoginPolicy> policyProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new ApplicationPolicyModule_BindAnonymousLoginPolicyFactory(policyProvider, featureFlagReaderProvider);
  }

  public static Policy bindAnonymousLoginPolicy(AnonymousLoginPolicy policy, FeatureFlagReader featureFlagReader) {
    return Preconditions.checkNotNullFromProvides(ApplicationPolicyModule.bindAnonymousLoginPolicy(policy, featureFlagReader));
  }
}
