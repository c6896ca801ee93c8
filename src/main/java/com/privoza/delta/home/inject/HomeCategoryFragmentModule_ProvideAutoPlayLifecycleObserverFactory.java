/*
 * Passes the fragment's ViewTreeNode to
 * HomeCategoryFragmentModule.provideAutoPlayLifecycleObserver and checks the result for null.
 */
package com.privoza.delta.home.inject;

import androidx.lifecycle.LifecycleObserver;
import com.privoza.delta.common.inject.ViewTreeNode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A new autoplay lifecycle observer for the fragment's list on every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeCategoryFragmentModule_ProvideAutoPlayLifecycleObserverFactory implements Factory<LifecycleObserver> {
  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  // Stores the provider; the view tree node is looked up only when get() runs.
  public HomeCategoryFragmentModule_ProvideAutoPlayLifecycleObserverFactory(Provider<ViewTreeNode> viewTreeNodeProvider) {
    this.viewTreeNodeProvider = viewTreeNodeProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Keeps nothing: each call asks the node provider again and returns whatever the module
    // builds.
    return provideAutoPlayLifecycleObserver(viewTreeNodeProvider.get());
  }

  public static HomeCategoryFragmentModule_ProvideAutoPlayLifecycleObserverFactory create(Provider<ViewTreeNode> viewTreeNodeProvider) {
    return new HomeCategoryFragmentModule_ProvideAutoPlayLifecycleObserverFactory(viewTreeNodeProvider);
  }

  // Throws a NullPointerException when the module method returns null, instead of passing null
  // into the graph.
  public static LifecycleObserver provideAutoPlayLifecycleObserver(ViewTreeNode viewTreeNode) {
    return Preconditions.checkNotNullFromProvides(HomeCategoryFragmentModule.provideAutoPlayLifecycleObserver(viewTreeNode));
  }
}
