/*
 * Dagger factory for EpgChannelsViewDelegate. It stores one Provider for each of the delegate's
 * six constructor parameters and resolves all of them on each get(). create() builds the factory
 * from providers, and newInstance() calls the delegate's constructor with values already resolved,
 * in the constructor's order.
 */
package com.privoza.delta.epg.channels;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.epg.viewmodel.EpgViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EpgChannelsViewDelegate on every get(); this class keeps no instance between calls.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgChannelsViewDelegate_Factory implements Factory<EpgChannelsViewDelegate> {
  // Providers are kept instead of values, so each build asks again; whether that yields the same
  // view model or timer depends on each binding's scope.
  private final Provider<EpgChannelsViewModel> channelsViewModelProvider;

  private final Provider<EpgViewModel> epgViewModelProvider;

  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<EpgProgressTimer> progressTimerProvider;

  private final Provider<DateProvider> dateProvider;

  // Only stores the providers; nothing is resolved until get().
  public EpgChannelsViewDelegate_Factory(Provider<EpgChannelsViewModel> channelsViewModelProvider, Provider<EpgViewModel> epgViewModelProvider, Provider<ViewTreeNode> viewTreeNodeProvider, Provider<SchedulerProvider> schedulerProvider, Provider<EpgProgressTimer> progressTimerProvider, Provider<DateProvider> dateProvider) {
    this.channelsViewModelProvider = channelsViewModelProvider;
    this.epgViewModelProvider = epgViewModelProvider;
    this.viewTreeNodeProvider = viewTreeNodeProvider;
    this.schedulerProvider = schedulerProvider;
    this.progressTimerProvider = progressTimerProvider;
    this.dateProvider = dateProvider;
  }

  @Override
  public EpgChannelsViewDelegate get() {
    // Arguments go by position; all six types differ, so an order that doesn't match the
    // constructor fails to compile rather than swapping values.
    return newInstance(channelsViewModelProvider.get(), epgViewModelProvider.get(), viewTreeNodeProvider.get(), schedulerProvider.get(), progressTimerProvider.get(), dateProvider.get());
  }

  // Builds the factory from providers without calling any of them.
  public static EpgChannelsViewDelegate_Factory create(Provider<EpgChannelsViewModel> channelsViewModelProvider, Provider<EpgViewModel> epgViewModelProvider, Provider<ViewTreeNode> viewTreeNodeProvider, Provider<SchedulerProvider> schedulerProvider, Provider<EpgProgressTimer> progressTimerProvider, Provider<DateProvider> dateProvider) {
    return new EpgChannelsViewDelegate_Factory(channelsViewModelProvider, epgViewModelProvider, viewTreeNodeProvider, schedulerProvider, progressTimerProvider, dateProvider);
  }

  // Calls the constructor directly with resolved values; no provider is involved.
  public static EpgChannelsViewDelegate newInstance(EpgChannelsViewModel channelsViewModel, EpgViewModel epgViewModel, ViewTreeNode viewTreeNode, SchedulerProvider schedulerProvider, EpgProgressTimer progressTimer, DateProvider dateProvider) {
    return new EpgChannelsViewDelegate(channelsViewModel, epgViewModel, viewTreeNode, schedulerProvider, progressTimer, dateProvider);
  }
}
