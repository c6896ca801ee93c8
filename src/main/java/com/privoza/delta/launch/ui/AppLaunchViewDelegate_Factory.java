/*
 * Builds AppLaunchViewDelegate objects for Dagger by pulling five dependencies from the Provider
 * fields set at construction and passing them, in a fixed order, to the delegate's constructor.
 * The static create method wraps a set of providers in a factory, and get resolves them on each
 * call. newInstance does the construction from values that are already resolved, so callers
 * holding plain objects can skip the providers.
 */
package com.privoza.delta.launch.ui;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.launch.AppLaunchFinishDestination;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppLaunchViewDelegate_Factory implements Factory<AppLaunchViewDelegate> {
  // The fields hold providers rather than values, so nothing is resolved until get runs.
  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  private final Provider<AppLaunchViewModel> viewModelProvider;

  private final Provider<AppLaunchFinishDestination> finishDestinationProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<StringProvider> stringProvider;

  public AppLaunchViewDelegate_Factory(Provider<ViewTreeNode> viewTreeNodeProvider,
      Provider<AppLaunchViewModel> viewModelProvider,
      Provider<AppLaunchFinishDestination> finishDestinationProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<StringProvider> stringProvider) {
    this.viewTreeNodeProvider = viewTreeNodeProvider;
    this.viewModelProvider = viewModelProvider;
    this.finishDestinationProvider = finishDestinationProvider;
    this.schedulerProvider = schedulerProvider;
    this.stringProvider = stringProvider;
  }

  // Each call asks every provider again, left to right in argument order, and builds a fresh
  // delegate; whether the arguments themselves are shared depends on how each provider is bound.
  @Override
  public AppLaunchViewDelegate get() {
    return newInstance(viewTreeNodeProvider.get(), viewModelProvider.get(), finishDestinationProvider.get(), schedulerProvider.get(), stringProvider.get());
  }

  public static AppLaunchViewDelegate_Factory create(
      Provider<ViewTreeNode> viewTreeNodeProvider,
      Provider<AppLaunchViewModel> viewModelProvider,
      Provider<AppLaunchFinishDestination> finishDestinationProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<StringProvider> stringProvider) {
    return new AppLaunchViewDelegate_Factory(viewTreeNodeProvider, viewModelProvider, finishDestinationProvider, schedulerProvider, stringProvider);
  }

  // The argument order must match the AppLaunchViewDelegate constructor exactly, since both sides
  // are positional.
  public static AppLaunchViewDelegate newInstance(ViewTreeNode viewTreeNode,
      AppLaunchViewModel viewModel, AppLaunchFinishDestination finishDestination,
      SchedulerProvider schedulerProvider, StringProvider stringProvider) {
    return new AppLaunchViewDelegate(viewTreeNode, viewModel, finishDestination, schedulerProvider, stringProvider);
  }
}
