package com.privoza.delta.analytics.reporter.reviewprompt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * The facade has no dependencies, so one shared factory instance serves every request; each get()
 * still builds a new facade.
 */
@DaggerGenerated
public final class ReviewPromptMetricsFacade_Factory implements Factory<ReviewPromptMetricsFacade> {
  @Override
  public ReviewPromptMetricsFacade get() {
    return newInstance();
  }

  public static ReviewPromptMetricsFacade_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReviewPromptMetricsFacade newInstance() {
    return new ReviewPromptMetricsFacade();
  }

  private static final class InstanceHolder {
    private static final ReviewPromptMetricsFacade_Factory INSTANCE = new ReviewPromptMetricsFacade_Factory();
  }
}
