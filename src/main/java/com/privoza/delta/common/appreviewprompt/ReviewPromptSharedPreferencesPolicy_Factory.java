/*
 * Assembles ReviewPromptSharedPreferencesPolicy for Dagger from two dependencies, a
 * ReviewPromptInteractor and a KeyValueCache. get resolves both providers and passes them to
 * newInstance in constructor order; create and newInstance let callers build the factory or the
 * policy without going through get.
 */
package com.privoza.delta.common.appreviewprompt;

import com.privoza.delta.common.persistence.KeyValueCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReviewPromptSharedPreferencesPolicy_Factory implements Factory<ReviewPromptSharedPreferencesPolicy> {
  private final Provider<ReviewPromptInteractor> reviewPromptInteractorProvider;

  private final Provider<KeyValueCache> cacheProvider;

  public ReviewPromptSharedPreferencesPolicy_Factory(
      Provider<ReviewPromptInteractor> reviewPromptInteractorProvider,
      Provider<KeyValueCache> cacheProvider) {
    this.reviewPromptInteractorProvider = reviewPromptInteractorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ReviewPromptSharedPreferencesPolicy get() {
    // Arguments are resolved left to right, interactor first, then cache; each get creates a new
    // policy, while whether the interactor inside is also new depends on what its provider
    // returns.
    return newInstance(reviewPromptInteractorProvider.get(), cacheProvider.get());
  }

  public static ReviewPromptSharedPreferencesPolicy_Factory create(
      Provider<ReviewPromptInteractor> reviewPromptInteractorProvider,
      Provider<KeyValueCache> cacheProvider) {
    return new ReviewPromptSharedPreferencesPolicy_Factory(reviewPromptInteractorProvider, cacheProvider);
  }

  public static ReviewPromptSharedPreferencesPolicy newInstance(
      ReviewPromptInteractor reviewPromptInteractor, KeyValueCache cache) {
    return new ReviewPromptSharedPreferencesPolicy(reviewPromptInteractor, cache);
  }
}
