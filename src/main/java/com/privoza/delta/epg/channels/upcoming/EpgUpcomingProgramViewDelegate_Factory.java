/*
 * Lets the dependency graph build the sheet's view delegate. The constructor stores one Provider
 * per constructor argument, and get() resolves all four and hands them to newInstance. The static
 * create gives the graph a factory, and the static newInstance builds a delegate from ready-made
 * instances without going through any provider.
 */
package com.privoza.delta.epg.channels.upcoming;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EpgUpcomingProgramViewDelegate on every get(); this class keeps no instance between calls.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgUpcomingProgramViewDelegate_Factory implements Factory<EpgUpcomingProgramViewDelegate> {
  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  // Each provider is asked again on every get(), so a delegate shares its view model with another
  // only where this provider is scoped.
  private final Provider<EpgUpcomingProgramViewModel> viewModelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<StringProvider> stringProvider;

  public EpgUpcomingProgramViewDelegate_Factory(Provider<ViewTreeNode> viewTreeNodeProvider, Provider<EpgUpcomingProgramViewModel> viewModelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<StringProvider> stringProvider) {
    this.viewTreeNodeProvider = viewTreeNodeProvider;
    this.viewModelProvider = viewModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public EpgUpcomingProgramViewDelegate get() {
    // The arguments are resolved in constructor order: view tree node, view model, scheduler
    // provider, then string provider.
    return newInstance(viewTreeNodeProvider.get(), viewModelProvider.get(), schedulerProvider.get(), stringProvider.get());
  }

  public static EpgUpcomingProgramViewDelegate_Factory create(Provider<ViewTreeNode> viewTreeNodeProvider, Provider<EpgUpcomingProgramViewModel> viewModelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<StringProvider> stringProvider) {
    return new EpgUpcomingProgramViewDelegate_Factory(viewTreeNodeProvider, viewModelProvider, schedulerProvider, stringProvider);
  }

  // Callers pass the instances themselves here, with no provider involved.
  public static EpgUpcomingProgramViewDelegate newInstance(ViewTreeNode viewTreeNode, EpgUpcomingProgramViewModel viewModel, SchedulerProvider schedulerProvider, StringProvider stringProvider) {
    return new EpgUpcomingProgramViewDelegate(viewTreeNode, viewModel, schedulerProvider, stringProvider);
  }
}
