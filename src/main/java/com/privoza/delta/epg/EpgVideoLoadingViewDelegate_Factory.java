/*
 * Supplies EpgVideoLoadingViewDelegate to the graph. At get() time, the view model, scheduler
 * provider and view-tree node are each pulled from their providers and passed to newInstance, the
 * one place the constructor is called. The static newInstance also lets other generated code build
 * the delegate from values it already holds.
 */
package com.privoza.delta.epg;

import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.epg.viewmodel.EpgViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EpgVideoLoadingViewDelegate on every get(); this class keeps no instance between calls.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgVideoLoadingViewDelegate_Factory implements Factory<EpgVideoLoadingViewDelegate> {
  private final Provider<EpgViewModel> viewModelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  public EpgVideoLoadingViewDelegate_Factory(Provider<EpgViewModel> viewModelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<ViewTreeNode> viewTreeNodeProvider) {
    this.viewModelProvider = viewModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewTreeNodeProvider = viewTreeNodeProvider;
  }

  @Override
  public EpgVideoLoadingViewDelegate get() {
    // Providers are resolved in constructor order. If their providers are unscoped, each call can
    // get a different view model or node.
    return newInstance(viewModelProvider.get(), schedulerProvider.get(), viewTreeNodeProvider.get());
  }

  public static EpgVideoLoadingViewDelegate_Factory create(Provider<EpgViewModel> viewModelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<ViewTreeNode> viewTreeNodeProvider) {
    // Stores the three providers; nothing is resolved until get().
    return new EpgVideoLoadingViewDelegate_Factory(viewModelProvider, schedulerProvider, viewTreeNodeProvider);
  }

  public static EpgVideoLoadingViewDelegate newInstance(EpgViewModel viewModel, SchedulerProvider schedulerProvider, ViewTreeNode viewTreeNode) {
    return new EpgVideoLoadingViewDelegate(viewModel, schedulerProvider, viewTreeNode);
  }
}
