/*
 * Supplies ErrorRetryViewDelegate instances to Dagger. Each get() call pulls one value from each
 * of the four providers and passes them to newInstance, which calls the delegate's constructor
 * directly. create only wraps existing providers in a factory. newInstance can also be called on
 * its own with ready-made values, without any providers.
 */
package com.privoza.delta.commonuilib.error;

import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ErrorRetryViewDelegate_Factory implements Factory<ErrorRetryViewDelegate> {
  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  private final Provider<ErrorRetryViewModel<?>> viewModelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  // Boxed as Integer because Provider needs an object type. It is unboxed to int when passed to
  // newInstance, so a null from this provider would throw a NullPointerException.
  private final Provider<Integer> viewContainerIdProvider;

  public ErrorRetryViewDelegate_Factory(Provider<ViewTreeNode> viewTreeNodeProvider,
      Provider<ErrorRetryViewModel<?>> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Integer> viewContainerIdProvider) {
    this.viewTreeNodeProvider = viewTreeNodeProvider;
    this.viewModelProvider = viewModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewContainerIdProvider = viewContainerIdProvider;
  }

  @Override
  public ErrorRetryViewDelegate get() {
    // The providers are queried in constructor-argument order on every call, and this factory
    // caches nothing. Whether the same objects come back each time depends on the providers
    // themselves.
    return newInstance(viewTreeNodeProvider.get(), viewModelProvider.get(), schedulerProvider.get(), viewContainerIdProvider.get());
  }

  public static ErrorRetryViewDelegate_Factory create(
      Provider<ViewTreeNode> viewTreeNodeProvider,
      Provider<ErrorRetryViewModel<?>> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Integer> viewContainerIdProvider) {
    return new ErrorRetryViewDelegate_Factory(viewTreeNodeProvider, viewModelProvider, schedulerProvider, viewContainerIdProvider);
  }

  public static ErrorRetryViewDelegate newInstance(ViewTreeNode viewTreeNode,
      ErrorRetryViewModel<?> viewModel, SchedulerProvider schedulerProvider,
      int viewContainerId) {
    return new ErrorRetryViewDelegate(viewTreeNode, viewModel, schedulerProvider, viewContainerId);
  }
}
