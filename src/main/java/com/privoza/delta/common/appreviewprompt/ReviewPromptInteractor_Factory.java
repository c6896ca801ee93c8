/*
 * Builds ReviewPromptInteractor objects for Dagger from a ReviewPromptState provider; get asks
 * that provider for a state and passes it to newInstance, which calls the constructor directly, so
 * each get yields a distinct interactor.
 */
package com.privoza.delta.common.appreviewprompt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReviewPromptInteractor_Factory implements Factory<ReviewPromptInteractor> {
  private final Provider<ReviewPromptState> initialStateProvider;

  public ReviewPromptInteractor_Factory(Provider<ReviewPromptState> initialStateProvider) {
    this.initialStateProvider = initialStateProvider;
  }

  @Override
  public ReviewPromptInteractor get() {
    // The provider is queried on each call, so whether successive interactors share one state
    // depends on what that provider returns.
    return newInstance(initialStateProvider.get());
  }

  public static ReviewPromptInteractor_Factory create(
      Provider<ReviewPromptState> initialStateProvider) {
    return new ReviewPromptInteractor_Factory(initialStateProvider);
  }

  public static ReviewPromptInteractor newInstance(ReviewPromptState initialState) {
    return new ReviewPromptInteractor(initialState);
  }
}
