/*
 * Fills the nine @Inject fields of FindSectionFragment. The constructor or create stores one
 * Provider per field. Each injectMembers call asks every provider for one value and hands it to a
 * static injectX method, which assigns the fragment's field directly. The static methods can also
 * set a single field on their own. Whether get() returns a shared or a new object depends on how
 * the binding is scoped, not on this class.
 */
package com.privoza.delta.findscreen;

import com.privoza.delta.analytics.ImageLoadInstrumentation;
import com.privoza.delta.analytics.SearchScreenInstrumentation;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * As a MembersInjector it only sets fields on a fragment that already exists and never constructs
 * one.
 */
@DaggerGenerated
public final class FindSectionFragment_MembersInjector implements MembersInjector<FindSectionFragment> {
  /**
   * Providers rather than values are kept, so each injection asks for its objects afresh instead
   * of reusing those of an earlier fragment.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * A provider of the Single itself: the fragment receives an unsubscribed Single, so no network
   * manager is resolved here.
   */
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<SearchScreenInstrumentation> searchScreenInstrumentationProvider;

  private final Provider<ImageLoadInstrumentation> imageLoadInstrumentationProvider;

  public FindSectionFragment_MembersInjector(Provider<SchedulerProvider> schedulerProvider,
      Provider<DateProvider> dateProvider, Provider<StringProvider> stringProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<SearchScreenInstrumentation> searchScreenInstrumentationProvider,
      Provider<ImageLoadInstrumentation> imageLoadInstrumentationProvider) {
    this.schedulerProvider = schedulerProvider;
    this.dateProvider = dateProvider;
    this.stringProvider = stringProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.searchScreenInstrumentationProvider = searchScreenInstrumentationProvider;
    this.imageLoadInstrumentationProvider = imageLoadInstrumentationProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same nine providers in the same order.
   */
  public static MembersInjector<FindSectionFragment> create(
      Provider<SchedulerProvider> schedulerProvider, Provider<DateProvider> dateProvider,
      Provider<StringProvider> stringProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<SearchScreenInstrumentation> searchScreenInstrumentationProvider,
      Provider<ImageLoadInstrumentation> imageLoadInstrumentationProvider) {
    return new FindSectionFragment_MembersInjector(schedulerProvider, dateProvider, stringProvider, networkManagerProvider, videoSessionInteractorProvider, dataManagerProvider, errorMetricsEventProvider, searchScreenInstrumentationProvider, imageLoadInstrumentationProvider);
  }

  /**
   * Fields are set in declaration order, with one get() per field per call. If a provider throws,
   * the fields before it stay set and the rest stay uninitialized.
   */
  @Override
  public void injectMembers(FindSectionFragment instance) {
    // Calling injectMembers again on the same fragment overwrites every field with fresh provider
    // output.
    injectScheduler(instance, schedulerProvider.get());
    injectDateProvider(instance, dateProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectVideoSessionInteractor(instance, videoSessionInteractorProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
    injectSearchScreenInstrumentation(instance, searchScreenInstrumentationProvider.get());
    injectImageLoadInstrumentation(instance, imageLoadInstrumentationProvider.get());
  }

  /**
   * The annotation names the Kotlin property this method sets. Direct assignment works because a
   * lateinit property's backing field is exposed to Java with its setter's visibility, here
   * public.
   */
  @InjectedFieldSignature("com.privoza.delta.findscreen.FindSectionFragment.scheduler")
  public static void injectScheduler(FindSectionFragment instance, SchedulerProvider scheduler) {
    // No null check happens here; a null stored this way makes the fragment's later read of the
    // lateinit property throw UninitializedPropertyAccessException.
    instance.scheduler = scheduler;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindSectionFragment.dateProvider")
  public static void injectDateProvider(FindSectionFragment instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindSectionFragment.stringProvider")
  public static void injectStringProvider(FindSectionFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindSectionFragment.networkManager")
  public static void injectNetworkManager(FindSectionFragment instance,
      Single<NetworkManager> networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindSectionFragment.videoSessionInteractor")
  public static void injectVideoSessionInteractor(FindSectionFragment instance,
      VideoSessionInteractor videoSessionInteractor) {
    instance.videoSessionInteractor = videoSessionInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindSectionFragment.dataManager")
  public static void injectDataManager(FindSectionFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindSectionFragment.errorMetricsEvent")
  public static void injectErrorMetricsEvent(FindSectionFragment instance,
      ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindSectionFragment.searchScreenInstrumentation")
  public static void injectSearchScreenInstrumentation(FindSectionFragment instance,
      SearchScreenInstrumentation searchScreenInstrumentation) {
    instance.searchScreenInstrumentation = searchScreenInstrumentation;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindSectionFragment.imageLoadInstrumentation")
  public static void injectImageLoadInstrumentation(FindSectionFragment instance,
      ImageLoadInstrumentation imageLoadInstrumentation) {
    instance.imageLoadInstrumentation = imageLoadInstrumentation;
  }
}
