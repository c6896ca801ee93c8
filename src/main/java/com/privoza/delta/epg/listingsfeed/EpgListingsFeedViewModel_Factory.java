/*
 * Dagger calls create (or the constructor) once with thirteen javax.inject providers, and the
 * factory keeps them in final fields without calling them. Each get() asks every provider for a
 * value and hands the results, unchanged, to the static newInstance. newInstance calls the
 * EpgListingsFeedViewModel constructor directly, so code that already holds the dependencies can
 * build the view model without any providers. The provider fields, the constructor parameters,
 * get() and newInstance all use the same argument order.
 */
package com.privoza.delta.epg.listingsfeed;

import com.privoza.delta.analytics.reporter.notificationstatus.NotificationStatusMetricsFacade;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.epg.viewmodel.EpgViewModel;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.main.MainViewModel;
import com.privoza.delta.profile.ProfileRemindersInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EpgListingsFeedViewModel on every get() from the thirteen providers; this class keeps no instance between calls.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgListingsFeedViewModel_Factory implements Factory<EpgListingsFeedViewModel> {
  // Each provider stays uncalled until get(), so nothing the view model depends on is built while
  // the factory is only being wired up.
  private final Provider<EgpGridVideoItemProvider> egpGridVideoItemProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  // The EpgViewModel comes from whatever this provider is bound to, so whether two feed view
  // models share one guide view model is decided by that binding, not by this class.
  private final Provider<EpgViewModel> epgViewModelProvider;

  // The provider yields a boxed Boolean, and get() passes it to newInstance as a Boolean with no
  // default, so a null from the provider reaches the view model's constructor unchanged.
  private final Provider<Boolean> isMultiChannelProvider;

  private final Provider<ProfileRemindersInteractor> profileRemindersInteractorProvider;

  private final Provider<NotificationStatusMetricsFacade> notificationStatusMetricsFacadeProvider;

  // As with the guide view model, any sharing of the MainViewModel between feed instances comes
  // from how this provider is bound.
  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<PreviewPassFacade> previewPassFacadeProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  // The constructor only stores the providers; calling it resolves no dependency, and a provider
  // that fails shows up only on the first get().
  public EpgListingsFeedViewModel_Factory(Provider<EgpGridVideoItemProvider> egpGridVideoItemProvider, Provider<StringProvider> stringProvider, Provider<DateProvider> dateProvider, Provider<DataManager> dataManagerProvider, Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<EpgViewModel> epgViewModelProvider, Provider<Boolean> isMultiChannelProvider, Provider<ProfileRemindersInteractor> profileRemindersInteractorProvider, Provider<NotificationStatusMetricsFacade> notificationStatusMetricsFacadeProvider, Provider<MainViewModel> mainViewModelProvider, Provider<PreviewPassFacade> previewPassFacadeProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.egpGridVideoItemProvider = egpGridVideoItemProvider;
    this.stringProvider = stringProvider;
    this.dateProvider = dateProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.epgViewModelProvider = epgViewModelProvider;
    this.isMultiChannelProvider = isMultiChannelProvider;
    this.profileRemindersInteractorProvider = profileRemindersInteractorProvider;
    this.notificationStatusMetricsFacadeProvider = notificationStatusMetricsFacadeProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.previewPassFacadeProvider = previewPassFacadeProvider;
    // All thirteen fields are final and are never reassigned, so the providers a factory holds are
    // fixed for its lifetime.
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public EpgListingsFeedViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in declaration
    // order; if one throws, the later ones are not called and no view model is returned.
    return newInstance(egpGridVideoItemProvider.get(), stringProvider.get(), dateProvider.get(), dataManagerProvider.get(), dcgConfigRepositoryProvider.get(), schedulerProvider.get(), epgViewModelProvider.get(), isMultiChannelProvider.get(), profileRemindersInteractorProvider.get(), notificationStatusMetricsFacadeProvider.get(), mainViewModelProvider.get(), previewPassFacadeProvider.get(), featureFlagReaderProvider.get());
  }

  public static EpgListingsFeedViewModel_Factory create(Provider<EgpGridVideoItemProvider> egpGridVideoItemProvider, Provider<StringProvider> stringProvider, Provider<DateProvider> dateProvider, Provider<DataManager> dataManagerProvider, Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<EpgViewModel> epgViewModelProvider, Provider<Boolean> isMultiChannelProvider, Provider<ProfileRemindersInteractor> profileRemindersInteractorProvider, Provider<NotificationStatusMetricsFacade> notificationStatusMetricsFacadeProvider, Provider<MainViewModel> mainViewModelProvider, Provider<PreviewPassFacade> previewPassFacadeProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    // The providers are not checked here, so a null provider fails with a NullPointerException
    // only when get() calls it.
    return new EpgListingsFeedViewModel_Factory(egpGridVideoItemProvider, stringProvider, dateProvider, dataManagerProvider, dcgConfigRepositoryProvider, schedulerProvider, epgViewModelProvider, isMultiChannelProvider, profileRemindersInteractorProvider, notificationStatusMetricsFacadeProvider, mainViewModelProvider, previewPassFacadeProvider, featureFlagReaderProvider);
  }

  // This path skips the providers entirely, and the view model is built from exactly the values
  // passed in, in the same order as the constructor's parameters.
  public static EpgListingsFeedViewModel newInstance(EgpGridVideoItemProvider egpGridVideoItemProvider, StringProvider stringProvider, DateProvider dateProvider, DataManager dataManager, DcgConfigRepository dcgConfigRepository, SchedulerProvider schedulerProvider, EpgViewModel epgViewModel, Boolean isMultiChannel, ProfileRemindersInteractor profileRemindersInteractor, NotificationStatusMetricsFacade notificationStatusMetricsFacade, MainViewModel mainViewModel, PreviewPassFacade previewPassFacade, FeatureFlagReader featureFlagReader) {
    return new EpgListingsFeedViewModel(egpGridVideoItemProvider, stringProvider, dateProvider, dataManager, dcgConfigRepository, schedulerProvider, epgViewModel, isMultiChannel, profileRemindersInteractor, notificationStatusMetricsFacade, mainViewModel, previewPassFacade, featureFlagReader);
  }
}
