/*
 * Registers a ReviewPromptContentTickPolicy as a LifecycleObserver: get() fetches the policy from
 * its provider and hands it to MpfWatchModule.provideContentTickPolicy, returning the observer
 * that method yields.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.lifecycle.LifecycleObserver;
import com.privoza.delta.watch.ui.appreviewprompt.ReviewPromptContentTickPolicy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfWatchModule_ProvideContentTickPolicyFactory implements Factory<LifecycleObserver> {
  private final MpfWatchModule module;

  private final Provider<ReviewPromptContentTickPolicy> policyProvider;

  public MpfWatchModule_ProvideContentTickPolicyFactory(MpfWatchModule module, Provider<ReviewPromptContentTickPolicy> policyProvider) {
    this.module = module;
    this.policyProvider = policyProvider;
  }

  @Override
  public LifecycleObserver get() {
    // A fresh provider lookup and module call happen on each get(). The factory holds no instance,
    // so sharing one policy across calls relies on the provider's scope.
    return provideContentTickPolicy(module, policyProvider.get());
  }

  public static MpfWatchModule_ProvideContentTickPolicyFactory create(MpfWatchModule module, Provider<ReviewPromptContentTickPolicy> policyProvider) {
    return new MpfWatchModule_ProvideContentTickPolicyFactory(module, policyProvider);
  }

  public static LifecycleObserver provideContentTickPolicy(MpfWatchModule instance, ReviewPromptContentTickPolicy policy) {
    // Fails with NullPointerException if the module returns null, rather than handing a null
    // observer onward.
    return Preconditions.checkNotNullFromProvides(instance.provideContentTickPolicy(policy));
  }
}
