/*
 * Wraps the static ReviewPromptModule.provideReviewPromptState method as a Dagger factory for
 * ReviewPromptState; get fetches a KeyValueCache and passes it through provideReviewPromptState.
 * It does the same work as the companion-based factory in the same package, but calls the method
 * on the module class itself.
 */
package com.privoza.delta.common.appreviewprompt;

import com.privoza.delta.common.persistence.KeyValueCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReviewPromptModule_ProvideReviewPromptStateFactory implements Factory<ReviewPromptState> {
  private final Provider<KeyValueCache> cacheProvider;

  public ReviewPromptModule_ProvideReviewPromptStateFactory(
      Provider<KeyValueCache> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ReviewPromptState get() {
    return provideReviewPromptState(cacheProvider.get());
  }

  public static ReviewPromptModule_ProvideReviewPromptStateFactory create(
      Provider<KeyValueCache> cacheProvider) {
    return new ReviewPromptModule_ProvideReviewPromptStateFactory(cacheProvider);
  }

  public static ReviewPromptState provideReviewPromptState(KeyValueCache cache) {
    // A null result from the module method throws NullPointerException right here.
    return Preconditions.checkNotNullFromProvides(ReviewPromptModule.provideReviewPromptState(cache));
  }
}
