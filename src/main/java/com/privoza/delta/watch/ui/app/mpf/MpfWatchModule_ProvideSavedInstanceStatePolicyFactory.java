/*
 * Dagger factory for the watch screen's LifecycleObserver binding: each get() asks its provider
 * for a SavedInstanceStatePolicy and hands it to MpfWatchModule's provideSavedInstanceStatePolicy,
 * whose result becomes the observer.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.lifecycle.LifecycleObserver;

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
public final class MpfWatchModule_ProvideSavedInstanceStatePolicyFactory implements Factory<LifecycleObserver> {
  private final MpfWatchModule module;

  private final Provider<SavedInstanceStatePolicy> policyProvider;

  public MpfWatchModule_ProvideSavedInstanceStatePolicyFactory(MpfWatchModule module, Provider<SavedInstanceStatePolicy> policyProvider) {
    this.module = module;
    this.policyProvider = policyProvider;
  }

  @Override
  public LifecycleObserver get() {
    // A new policy is requested from the provider on every call; whether callers share one depends
    // on that provider's scope.
    return provideSavedInstanceStatePolicy(module, policyProvider.get());
  }

  public static MpfWatchModule_ProvideSavedInstanceStatePolicyFactory create(MpfWatchModule module, Provider<SavedInstanceStatePolicy> policyProvider) {
    return new MpfWatchModule_ProvideSavedInstanceStatePolicyFactory(module, policyProvider);
  }

  public static LifecycleObserver provideSavedInstanceStatePolicy(MpfWatchModule instance, SavedInstanceStatePolicy policy) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideSavedInstanceStatePolicy(policy));
  }
}
