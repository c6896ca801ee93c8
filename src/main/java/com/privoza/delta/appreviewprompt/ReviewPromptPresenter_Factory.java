/*
 * Supplies ReviewPromptPresenter instances to the dependency graph from eight providers, one for
 * each constructor parameter. The graph calls create once with the providers. Each get() then asks
 * every provider for its current value and hands them to newInstance, which calls the constructor
 * in its declared parameter order. The static newInstance also lets other code build a presenter
 * from ready values, with no providers involved.
 */
package com.privoza.delta.appreviewprompt;

import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.eventhandler.reviewprompt.ReviewPromptEventHandlerImpl;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.utilities.ShareHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ReviewPromptPresenter on every get(); the component scopes it.
 */
@DaggerGenerated
public final class ReviewPromptPresenter_Factory implements Factory<ReviewPromptPresenter> {
  /**
   * The providers are stored instead of their values, so each get() reads them afresh. A provider
   * that returns a new object on each call gives every presenter its own instance.
   */
  private final Provider<ReviewPromptInteractor> reviewPromptInteractorProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ReviewPromptEventHandlerImpl> reviewPromptEventHandlerProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<ShareHelper> shareHelperProvider;

  /**
   * Only stores the providers. Nothing is requested from them until get(), so building the factory
   * never builds any of the presenter's dependencies.
   */
  public ReviewPromptPresenter_Factory(
      Provider<ReviewPromptInteractor> reviewPromptInteractorProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<ReviewPromptEventHandlerImpl> reviewPromptEventHandlerProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ShareHelper> shareHelperProvider) {
    this.reviewPromptInteractorProvider = reviewPromptInteractorProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.stringProvider = stringProvider;
    this.schedulerProvider = schedulerProvider;
    this.reviewPromptEventHandlerProvider = reviewPromptEventHandlerProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.shareHelperProvider = shareHelperProvider;
  }

  @Override
  public ReviewPromptPresenter get() {
    // Arguments are positional, from the interactor through to the share helper. Adding, removing
    // or reordering a presenter parameter means changing this call, create and newInstance to
    // match.
    return newInstance(reviewPromptInteractorProvider.get(), dcgConfigRepositoryProvider.get(), stringProvider.get(), schedulerProvider.get(), reviewPromptEventHandlerProvider.get(), frontDoorPluginProvider.get(), featureFlagReaderProvider.get(), shareHelperProvider.get());
  }

  /**
   * Takes the same providers as the constructor; this is the static entry the graph uses to make
   * the factory.
   */
  public static ReviewPromptPresenter_Factory create(
      Provider<ReviewPromptInteractor> reviewPromptInteractorProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<ReviewPromptEventHandlerImpl> reviewPromptEventHandlerProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ShareHelper> shareHelperProvider) {
    return new ReviewPromptPresenter_Factory(reviewPromptInteractorProvider, dcgConfigRepositoryProvider, stringProvider, schedulerProvider, reviewPromptEventHandlerProvider, frontDoorPluginProvider, featureFlagReaderProvider, shareHelperProvider);
  }

  /**
   * Takes finished values in the presenter's parameter order and builds one presenter, with no
   * caching or scoping of its own.
   */
  public static ReviewPromptPresenter newInstance(ReviewPromptInteractor reviewPromptInteractor,
      DcgConfigRepository dcgConfigRepository, StringProvider stringProvider,
      SchedulerProvider schedulerProvider, ReviewPromptEventHandlerImpl reviewPromptEventHandler,
      FrontDoorPlugin frontDoorPlugin, FeatureFlagReader featureFlagReader,
      ShareHelper shareHelper) {
    return new ReviewPromptPresenter(reviewPromptInteractor, dcgConfigRepository, stringProvider, schedulerProvider, reviewPromptEventHandler, frontDoorPlugin, featureFlagReader, shareHelper);
  }
}
