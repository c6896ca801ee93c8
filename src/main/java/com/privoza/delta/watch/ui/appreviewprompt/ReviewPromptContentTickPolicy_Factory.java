/*
 * Supplies ReviewPromptContentTickPolicy instances to Dagger from a provider of the player event
 * source and a provider of the ReviewPromptInteractor. create wraps the two providers, each get()
 * reads both and hands them to newInstance, and newInstance calls the policy's constructor.
 * Building the policy subscribes to nothing; its counting starts only when the policy is applied.
 */
package com.privoza.delta.watch.ui.appreviewprompt;

import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.videoplayer.mpf.FoxPlayerEventSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReviewPromptContentTickPolicy_Factory implements Factory<ReviewPromptContentTickPolicy> {
  // The providers are held rather than their values, so the event source is fetched only when
  // get() runs.
  private final Provider<FoxPlayerEventSource> foxPlayerEventSourceProvider;

  private final Provider<ReviewPromptInteractor> reviewPromptInteractorProvider;

  public ReviewPromptContentTickPolicy_Factory(
      Provider<FoxPlayerEventSource> foxPlayerEventSourceProvider,
      Provider<ReviewPromptInteractor> reviewPromptInteractorProvider) {
    this.foxPlayerEventSourceProvider = foxPlayerEventSourceProvider;
    this.reviewPromptInteractorProvider = reviewPromptInteractorProvider;
  }

  @Override
  public ReviewPromptContentTickPolicy get() {
    return newInstance(foxPlayerEventSourceProvider.get(), reviewPromptInteractorProvider.get());
  }

  public static ReviewPromptContentTickPolicy_Factory create(
      Provider<FoxPlayerEventSource> foxPlayerEventSourceProvider,
      Provider<ReviewPromptInteractor> reviewPromptInteractorProvider) {
    return new ReviewPromptContentTickPolicy_Factory(foxPlayerEventSourceProvider, reviewPromptInteractorProvider);
  }

  // Static, so callers holding both values can build the policy without providers.
  public static ReviewPromptContentTickPolicy newInstance(FoxPlayerEventSource foxPlayerEventSource,
      ReviewPromptInteractor reviewPromptInteractor) {
    return new ReviewPromptContentTickPolicy(foxPlayerEventSource, reviewPromptInteractor);
  }
}
