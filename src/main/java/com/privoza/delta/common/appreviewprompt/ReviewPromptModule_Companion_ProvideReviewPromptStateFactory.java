/*
 * Exposes the ReviewPromptState binding declared on ReviewPromptModule's companion object as a
 * Dagger factory: get obtains a KeyValueCache from its provider and forwards it to
 * provideReviewPromptState, which delegates to the companion method.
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
public final class ReviewPromptModule_Companion_ProvideReviewPromptStateFactory implements Factory<ReviewPromptState> {
  private final Provider<KeyValueCache> cacheProvider;

  public ReviewPromptModule_Companion_ProvideReviewPromptStateFactory(
      Provider<KeyValueCache> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ReviewPromptState get() {
    return provideReviewPromptState(cacheProvider.get());
  }

  public static ReviewPromptModule_Companion_ProvideReviewPromptStateFactory create(
      Provider<KeyValueCache> cacheProvider) {
    return new ReviewPromptModule_Companion_ProvideReviewPromptStateFactory(cacheProvider);
  }

  public static ReviewPromptState provideReviewPromptState(KeyValueCache cache) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // missing state fails here at injection instead of later at first use.
    return Preconditions.checkNotNullFromProvides(ReviewPromptModule.Companion.provideReviewPromptState(cache));
  }
}
