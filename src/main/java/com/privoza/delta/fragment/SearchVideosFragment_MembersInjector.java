/*
 * Sets the eleven @Inject fields of SearchVideosFragment from providers. The constructor and
 * create only keep one provider per field; injectMembers calls get on each provider in turn and
 * hands the result to the matching static setter, which assigns the field directly. Nothing is
 * fetched before injectMembers runs, and each call fetches every dependency again, so the
 * providers' scoping decides what is shared between fragments. Each static setter can also be used
 * alone to set one field.
 */
package com.privoza.delta.fragment;

import com.google.gson.Gson;
import com.privoza.delta.analytics.SearchScreenInstrumentation;
import com.privoza.delta.analytics.metrics.optimizely.ABHelper;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.eventhandler.SearchScreenEventHandler;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import io.reactivex.Single;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * The suppression hides unchecked and raw-type warnings for the generic providers.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchVideosFragment_MembersInjector implements MembersInjector<SearchVideosFragment> {
  // Providers are held, not values, so the same injector can serve many fragments and fetch fresh
  // dependencies for each.
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ABHelper> abHelperProvider;

  // This provider yields a Single, not a NetworkManager, so the fragment receives a deferred
  // source and must subscribe to it to get the manager.
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<SearchScreenInstrumentation> searchScreenInstrumentationProvider;

  private final Provider<SearchScreenEventHandler> searchScreenEventHandlerProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider;

  // All eleven parameters have different types, so passing them in the wrong order fails to
  // compile rather than wiring the wrong field.
  public SearchVideosFragment_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Gson> gsonProvider, Provider<ABHelper> abHelperProvider, Provider<Single<NetworkManager>> networkManagerProvider, Provider<StringProvider> stringProviderProvider, Provider<SearchScreenInstrumentation> searchScreenInstrumentationProvider, Provider<SearchScreenEventHandler> searchScreenEventHandlerProvider, Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<VideoSessionInteractor> videoSessionInteractorProvider, Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.abHelperProvider = abHelperProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.searchScreenInstrumentationProvider = searchScreenInstrumentationProvider;
    this.searchScreenEventHandlerProvider = searchScreenEventHandlerProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.navigationMetricsFacadeProvider = navigationMetricsFacadeProvider;
  }

  // Static factory with the same positional parameters as the constructor; it adds nothing but the
  // call.
  public static MembersInjector<SearchVideosFragment> create(Provider<DataManager> dataManagerProvider, Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Gson> gsonProvider, Provider<ABHelper> abHelperProvider, Provider<Single<NetworkManager>> networkManagerProvider, Provider<StringProvider> stringProviderProvider, Provider<SearchScreenInstrumentation> searchScreenInstrumentationProvider, Provider<SearchScreenEventHandler> searchScreenEventHandlerProvider, Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<VideoSessionInteractor> videoSessionInteractorProvider, Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider) {
    return new SearchVideosFragment_MembersInjector(dataManagerProvider, dcgConfigRepositoryProvider, gsonProvider, abHelperProvider, networkManagerProvider, stringProviderProvider, searchScreenInstrumentationProvider, searchScreenEventHandlerProvider, featureFlagReaderProvider, videoSessionInteractorProvider, navigationMetricsFacadeProvider);
  }

  // Implements MembersInjector, so a caller holding only that interface can inject a fragment
  // without knowing the eleven dependencies.
  @Override
  public void injectMembers(SearchVideosFragment instance) {
    // Each line fetches one dependency and assigns it right away, so if a get call throws, the
    // fields before it are already set and the rest are not.
    injectDataManager(instance, dataManagerProvider.get());
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectGson(instance, gsonProvider.get());
    injectAbHelper(instance, abHelperProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
    injectSearchScreenInstrumentation(instance, searchScreenInstrumentationProvider.get());
    injectSearchScreenEventHandler(instance, searchScreenEventHandlerProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectVideoSessionInteractor(instance, videoSessionInteractorProvider.get());
    // Last in the order; the order here matches the constructor's parameter order.
    injectNavigationMetricsFacade(instance, navigationMetricsFacadeProvider.get());
  }

  // The annotation names the fragment field the setter writes, by fully qualified class and field
  // name.
  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.dataManager")
  public static void injectDataManager(SearchVideosFragment instance, DataManager dataManager) {
    // Plain field assignment: the fragment field must be visible from this package for this to
    // compile, so making it private breaks injection.
    instance.dataManager = dataManager;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(SearchVideosFragment instance, DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.gson")
  public static void injectGson(SearchVideosFragment instance, Gson gson) {
    // Every setter is one assignment with no null check, so a null from a provider is stored and
    // surfaces only when the fragment reads the field.
    instance.gson = gson;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.abHelper")
  public static void injectAbHelper(SearchVideosFragment instance, ABHelper abHelper) {
    instance.abHelper = abHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.networkManager")
  public static void injectNetworkManager(SearchVideosFragment instance, Single<NetworkManager> networkManager) {
    // Stores the Single itself; nothing subscribes to it here.
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.stringProvider")
  public static void injectStringProvider(SearchVideosFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.searchScreenInstrumentation")
  public static void injectSearchScreenInstrumentation(SearchVideosFragment instance, SearchScreenInstrumentation searchScreenInstrumentation) {
    // Each setter replaces the field's current value, so calling one again after injectMembers
    // swaps that single dependency.
    instance.searchScreenInstrumentation = searchScreenInstrumentation;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.searchScreenEventHandler")
  public static void injectSearchScreenEventHandler(SearchVideosFragment instance, SearchScreenEventHandler searchScreenEventHandler) {
    instance.searchScreenEventHandler = searchScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.featureFlagReader")
  public static void injectFeatureFlagReader(SearchVideosFragment instance, FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.videoSessionInteractor")
  public static void injectVideoSessionInteractor(SearchVideosFragment instance, VideoSessionInteractor videoSessionInteractor) {
    instance.videoSessionInteractor = videoSessionInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.navigationMetricsFacade")
  public static void injectNavigationMetricsFacade(SearchVideosFragment instance, NavigationMetricsFacade navigationMetricsFacade) {
    // Writes the last field; after this returns, all eleven fields have been set.
    instance.navigationMetricsFacade = navigationMetricsFacade;
  }
}
