/*
 * Turns a ReviewPromptContentTickPolicy into a LifecycleObserver by passing it to
 * MainActivityModule.Companion.provideReviewPromptPresenter. get() resolves the policy from its
 * provider on each call and delegates to the static method. Injection code can also call that
 * method directly with a policy it already holds.
 */
package com.privoza.delta.main.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.watch.ui.appreviewprompt.ReviewPromptContentTickPolicy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivityModule_Companion_ProvideReviewPromptPresenterFactory implements Factory<LifecycleObserver> {
  // Source of the content tick policy, kept as a provider so the policy is resolved only on
  // demand.
  private final Provider<ReviewPromptContentTickPolicy> contentTickPolicyProvider;

  public MainActivityModule_Companion_ProvideReviewPromptPresenterFactory(
      Provider<ReviewPromptContentTickPolicy> contentTickPolicyProvider) {
    this.contentTickPolicyProvider = contentTickPolicyProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideReviewPromptPresenter(contentTickPolicyProvider.get());
  }

  public static MainActivityModule_Companion_ProvideReviewPromptPresenterFactory create(
      Provider<ReviewPromptContentTickPolicy> contentTickPolicyProvider) {
    return new MainActivityModule_Companion_ProvideReviewPromptPresenterFactory(contentTickPolicyProvider);
  }

  public static LifecycleObserver provideReviewPromptPresenter(
      ReviewPromptContentTickPolicy contentTickPolicy) {
    // A null presenter from the Companion method is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MainActivityModule.Companion.provideReviewPromptPresenter(contentTickPolicy));
  }
}
