/*
 * Dagger factory for the LifecycleObserver that HomeFragmentModule builds from a
 * ReviewPromptPresenter. Each get() asks the presenter provider again and passes that presenter to
 * the module method.
 */
package com.privoza.delta.home.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.appreviewprompt.ReviewPromptPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the observer that applies the review prompt presenter while the home screen is
 * started. Each get() wraps the presenter in a new observer.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeFragmentModule_ProvideReviewPromptObserverFactory implements Factory<LifecycleObserver> {
  private final Provider<ReviewPromptPresenter> presenterProvider;

  public HomeFragmentModule_ProvideReviewPromptObserverFactory(
      Provider<ReviewPromptPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Whether the presenter is the same object across calls depends on how its binding is scoped
    // in the component, not on this factory.
    return provideReviewPromptObserver(presenterProvider.get());
  }

  public static HomeFragmentModule_ProvideReviewPromptObserverFactory create(
      Provider<ReviewPromptPresenter> presenterProvider) {
    return new HomeFragmentModule_ProvideReviewPromptObserverFactory(presenterProvider);
  }

  public static LifecycleObserver provideReviewPromptObserver(ReviewPromptPresenter presenter) {
    // A null from the module method fails here with a NullPointerException and never reaches the
    // lifecycle.
    return Preconditions.checkNotNullFromProvides(HomeFragmentModule.provideReviewPromptObserver(presenter));
  }
}
