/*
 * Lets the graph build an ActivityNode from whatever AppCompatActivity its provider yields at call
 * time. create() builds the factory, and newInstance() lets callers pass the activity directly.
 */
package com.privoza.delta.common.inject;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() pulls the activity from the provider and wraps it in a new ActivityNode.
 */
@DaggerGenerated
public final class ActivityNode_Factory implements Factory<ActivityNode> {
  /**
   * Read only in get(), so constructing the factory does not ask for the activity.
   */
  private final Provider<AppCompatActivity> activityProvider;

  public ActivityNode_Factory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ActivityNode get() {
    return newInstance(activityProvider.get());
  }

  public static ActivityNode_Factory create(Provider<AppCompatActivity> activityProvider) {
    return new ActivityNode_Factory(activityProvider);
  }

  public static ActivityNode newInstance(AppCompatActivity activity) {
    return new ActivityNode(activity);
  }
}
