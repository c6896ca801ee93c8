/*
 * Combines the fragment's ViewTreeNode and an AccessibilityHelper through
 * HomeCategoryFragmentModule.provideTalkBackStateViewDelegate into a LifecycleObserver, checked
 * for null.
 */
package com.privoza.delta.home.inject;

import androidx.lifecycle.LifecycleObserver;
import com.privoza.delta.common.accessibility.AccessibilityHelper;
import com.privoza.delta.common.inject.ViewTreeNode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A new talk-back policy observer for the fragment on every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeCategoryFragmentModule_ProvideTalkBackStateViewDelegateFactory implements Factory<LifecycleObserver> {
  // Both dependencies arrive as providers and are resolved together only inside get().
  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  private final Provider<AccessibilityHelper> accessibilityHelperProvider;

  public HomeCategoryFragmentModule_ProvideTalkBackStateViewDelegateFactory(Provider<ViewTreeNode> viewTreeNodeProvider, Provider<AccessibilityHelper> accessibilityHelperProvider) {
    this.viewTreeNodeProvider = viewTreeNodeProvider;
    this.accessibilityHelperProvider = accessibilityHelperProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Resolves the view tree node before the accessibility helper, then builds a new observer
    // without keeping it.
    return provideTalkBackStateViewDelegate(viewTreeNodeProvider.get(), accessibilityHelperProvider.get());
  }

  public static HomeCategoryFragmentModule_ProvideTalkBackStateViewDelegateFactory create(Provider<ViewTreeNode> viewTreeNodeProvider, Provider<AccessibilityHelper> accessibilityHelperProvider) {
    return new HomeCategoryFragmentModule_ProvideTalkBackStateViewDelegateFactory(viewTreeNodeProvider, accessibilityHelperProvider);
  }

  // Throws a NullPointerException when the module returns null, so no null observer is injected.
  public static LifecycleObserver provideTalkBackStateViewDelegate(ViewTreeNode viewTreeNode, AccessibilityHelper accessibilityHelper) {
    return Preconditions.checkNotNullFromProvides(HomeCategoryFragmentModule.provideTalkBackStateViewDelegate(viewTreeNode, accessibilityHelper));
  }
}
