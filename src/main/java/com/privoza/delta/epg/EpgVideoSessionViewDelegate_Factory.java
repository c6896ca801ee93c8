/*
 * Supplies EpgVideoSessionViewDelegate. The constructor stores six providers, and get() resolves
 * each of them once per call, in constructor order, before handing them to newInstance. Nothing is
 * cached here, so each get() returns a distinct delegate with its own preview-pass record.
 */
package com.privoza.delta.epg;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.epg.viewmodel.EpgViewModel;
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EpgVideoSessionViewDelegate on every get(); this class keeps no instance between calls.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgVideoSessionViewDelegate_Factory implements Factory<EpgVideoSessionViewDelegate> {
  // Resolved per get(), so a delegate sees whichever node the provider returns at that moment.
  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  private final Provider<EpgViewModel> viewModelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider;

  // This is the facade the delegate wraps in a PreviewPassAnalyticsSender when it places a player
  // under preview pass.
  private final Provider<PreviewPassFacade> previewPassFacadeProvider;

  public EpgVideoSessionViewDelegate_Factory(Provider<ViewTreeNode> viewTreeNodeProvider, Provider<EpgViewModel> viewModelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<AuthManager> authManagerProvider, Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider, Provider<PreviewPassFacade> previewPassFacadeProvider) {
    this.viewTreeNodeProvider = viewTreeNodeProvider;
    this.viewModelProvider = viewModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.authManagerProvider = authManagerProvider;
    this.errorDisplayDelegateProvider = errorDisplayDelegateProvider;
    this.previewPassFacadeProvider = previewPassFacadeProvider;
  }

  @Override
  public EpgVideoSessionViewDelegate get() {
    // The argument order must match the delegate's constructor: node, view model, schedulers,
    // auth, error display, preview pass. The Java types stop a wrong order from compiling unless
    // two arguments share a type, which none here do.
    return newInstance(viewTreeNodeProvider.get(), viewModelProvider.get(), schedulerProvider.get(), authManagerProvider.get(), errorDisplayDelegateProvider.get(), previewPassFacadeProvider.get());
  }

  public static EpgVideoSessionViewDelegate_Factory create(Provider<ViewTreeNode> viewTreeNodeProvider, Provider<EpgViewModel> viewModelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<AuthManager> authManagerProvider, Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider, Provider<PreviewPassFacade> previewPassFacadeProvider) {
    // Stores the providers only; nothing is resolved here.
    return new EpgVideoSessionViewDelegate_Factory(viewTreeNodeProvider, viewModelProvider, schedulerProvider, authManagerProvider, errorDisplayDelegateProvider, previewPassFacadeProvider);
  }

  public static EpgVideoSessionViewDelegate newInstance(ViewTreeNode viewTreeNode, EpgViewModel viewModel, SchedulerProvider schedulerProvider, AuthManager authManager, ErrorDisplayDelegate errorDisplayDelegate, PreviewPassFacade previewPassFacade) {
    // The only construction site in this class; get() and any direct caller both go through it.
    return new EpgVideoSessionViewDelegate(viewTreeNode, viewModel, schedulerProvider, authManager, errorDisplayDelegate, previewPassFacade);
  }
}
