/*
 * Dagger factory for ResetPasswordDelegate: each get() pulls an ActivityNode from its provider and
 * builds a new delegate. Reuse within the activity scope comes from the component wrapping this
 * factory, not from the factory itself.
 */
package com.privoza.delta.d2c.activity;

import com.privoza.delta.common.inject.ActivityNode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ResetPasswordDelegate_Factory implements Factory<ResetPasswordDelegate> {
  private final Provider<ActivityNode> activityNodeProvider;

  public ResetPasswordDelegate_Factory(Provider<ActivityNode> activityNodeProvider) {
    this.activityNodeProvider = activityNodeProvider;
  }

  @Override
  public ResetPasswordDelegate get() {
    return newInstance(activityNodeProvider.get());
  }

  public static ResetPasswordDelegate_Factory create(Provider<ActivityNode> activityNodeProvider) {
    return new ResetPasswordDelegate_Factory(activityNodeProvider);
  }

  /**
   * Builds the delegate directly for callers that already hold the ActivityNode, with no provider
   * lookup.
   */
  public static ResetPasswordDelegate newInstance(ActivityNode activityNode) {
    return new ResetPasswordDelegate(activityNode);
  }
}
