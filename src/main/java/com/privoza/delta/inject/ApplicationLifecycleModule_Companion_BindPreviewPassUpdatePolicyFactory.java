/*
 * Supplies the preview pass update policy as a LifecycleObserver. Each get() takes a policy from
 * its provider and hands it to the module companion's binding method.
 */
package com.privoza.delta.inject;

import androidx.lifecycle.LifecycleObserver;
import com.privoza.delta.authentication.previewpass.PreviewPassUpdatePolicy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationLifecycleModule_Companion_BindPreviewPassUpdatePolicyFactory implements Factory<LifecycleObserver> {
  private final Provider<PreviewPassUpdatePolicy> policyProvider;

  public ApplicationLifecycleModule_Companion_BindPreviewPassUpdatePolicyFactory(Provider<PreviewPassUpdatePolicy> policyProvider) {
    this.policyProvider = policyProvider;
  }

  @Override
  public LifecycleObserver get() {
    return bindPreviewPassUpdatePolicy(policyProvider.get());
  }

  // Builds a new factory around the given provider without calling it.
  public static ApplicationLifecycleModule_Companion_BindPreviewPassUpdatePolicyFactory create(Provider<PreviewPassUpdatePolicy> policyProvider) {
    return new ApplicationLifecycleModule_Companion_BindPreviewPassUpdatePolicyFactory(policyProvider);
  }

  public static LifecycleObserver bindPreviewPassUpdatePolicy(PreviewPassUpdatePolicy policy) {
    // A null from the binding method throws here instead of being returned as an observer.
    return Preconditions.checkNotNullFromProvides(ApplicationLifecycleModule.Companion.bindPreviewPassUpdatePolicy(policy));
  }
}
