/*
 * Builds ReviewPromptEventHandlerImpl objects from a Provider of ReviewPromptMetricsFacade under
 * Dagger's Factory contract. The provider is kept as given and queried only in get(), which
 * forwards the resolved facade to newInstance. newInstance just calls the constructor and can also
 * be used directly with a facade already in hand.
 */
package com.privoza.delta.eventhandler.reviewprompt;

import com.privoza.delta.analytics.reporter.reviewprompt.ReviewPromptMetricsFacade;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ReviewPromptEventHandlerImpl_Factory implements Factory<ReviewPromptEventHandlerImpl> {
  private final Provider<ReviewPromptMetricsFacade> reviewPromptMetricsFacadeProvider;

  public ReviewPromptEventHandlerImpl_Factory(
      Provider<ReviewPromptMetricsFacade> reviewPromptMetricsFacadeProvider) {
    this.reviewPromptMetricsFacadeProvider = reviewPromptMetricsFacadeProvider;
  }

  @Override
  public ReviewPromptEventHandlerImpl get() {
    // Whatever the provider returns, null included, goes to the constructor unchanged.
    return newInstance(reviewPromptMetricsFacadeProvider.get());
  }

  public static ReviewPromptEventHandlerImpl_Factory create(
      Provider<ReviewPromptMetricsFacade> reviewPromptMetricsFacadeProvider) {
    return new ReviewPromptEventHandlerImpl_Factory(reviewPromptMetricsFacadeProvider);
  }

  public static ReviewPromptEventHandlerImpl newInstance(
      ReviewPromptMetricsFacade reviewPromptMetricsFacade) {
    return new ReviewPromptEventHandlerImpl(reviewPromptMetricsFacade);
  }
}
