/*
 * Supplies AccessibilityHelperImpl instances to a Dagger object graph: create wraps a Context
 * provider, and each get call pulls a Context from it and hands it to newInstance, which
 * constructs a fresh helper.
 */
package com.privoza.delta.common.accessibility;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccessibilityHelperImpl_Factory implements Factory<AccessibilityHelperImpl> {
  // Not read when the factory is built; it is resolved again on every get call.
  private final Provider<Context> contextProvider;

  public AccessibilityHelperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccessibilityHelperImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AccessibilityHelperImpl_Factory create(Provider<Context> contextProvider) {
    return new AccessibilityHelperImpl_Factory(contextProvider);
  }

  public static AccessibilityHelperImpl newInstance(Context context) {
    return new AccessibilityHelperImpl(context);
  }
}
