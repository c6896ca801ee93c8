/*
 * Supplies GoogleWatchNextSynchronizer.Factory to Dagger from nine providers, one for each
 * parameter of that factory's constructor. The constructor and create only store the providers;
 * get resolves all nine and passes the results to newInstance, which builds a new synchronizer
 * factory. Among the values passed on are the channel creator, which writes the watch next rows
 * into the TV provider, and the utilities, which pick in-progress videos from the home screen
 * panels.
 */
package com.privoza.delta.googlechannel;

import com.google.android.mediahome.video.PreviewChannelHelper;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleWatchNextSynchronizer_Factory_Factory implements Factory<GoogleWatchNextSynchronizer.Factory> {
  // Each field provides one constructor argument and stays unresolved, so building this object
  // creates none of the dependencies.
  private final Provider<PreviewChannelHelper> previewChannelHelperProvider;

  private final Provider<GoogleChannelCreator> googleChannelCreatorProvider;

  private final Provider<GoogleChannelUtilities> googleChannelUtilitiesProvider;

  private final Provider<HomeScreenRepository> homeScreenRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  // Stores the nine providers in parameter order without calling any of them.
  public GoogleWatchNextSynchronizer_Factory_Factory(Provider<PreviewChannelHelper> previewChannelHelperProvider, Provider<GoogleChannelCreator> googleChannelCreatorProvider, Provider<GoogleChannelUtilities> googleChannelUtilitiesProvider, Provider<HomeScreenRepository> homeScreenRepositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<VideoBookmarkManager> videoBookmarkManagerProvider, Provider<AuthManager> authManagerProvider, Provider<PlayabilityStateSelector> playabilityStateSelectorProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.previewChannelHelperProvider = previewChannelHelperProvider;
    this.googleChannelCreatorProvider = googleChannelCreatorProvider;
    this.googleChannelUtilitiesProvider = googleChannelUtilitiesProvider;
    this.homeScreenRepositoryProvider = homeScreenRepositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.videoBookmarkManagerProvider = videoBookmarkManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.playabilityStateSelectorProvider = playabilityStateSelectorProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  // Calls every provider's get once per call, in the constructor's parameter order, so each call
  // returns a new synchronizer factory; whether two factories share a dependency depends on that
  // dependency's provider.
  @Override
  public GoogleWatchNextSynchronizer.Factory get() {
    return newInstance(previewChannelHelperProvider.get(), googleChannelCreatorProvider.get(), googleChannelUtilitiesProvider.get(), homeScreenRepositoryProvider.get(), schedulerProviderProvider.get(), videoBookmarkManagerProvider.get(), authManagerProvider.get(), playabilityStateSelectorProvider.get(), featureFlagReaderProvider.get());
  }

  // Static form of the constructor, taking the same nine providers in the same order.
  public static GoogleWatchNextSynchronizer_Factory_Factory create(Provider<PreviewChannelHelper> previewChannelHelperProvider, Provider<GoogleChannelCreator> googleChannelCreatorProvider, Provider<GoogleChannelUtilities> googleChannelUtilitiesProvider, Provider<HomeScreenRepository> homeScreenRepositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<VideoBookmarkManager> videoBookmarkManagerProvider, Provider<AuthManager> authManagerProvider, Provider<PlayabilityStateSelector> playabilityStateSelectorProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new GoogleWatchNextSynchronizer_Factory_Factory(previewChannelHelperProvider, googleChannelCreatorProvider, googleChannelUtilitiesProvider, homeScreenRepositoryProvider, schedulerProviderProvider, videoBookmarkManagerProvider, authManagerProvider, playabilityStateSelectorProvider, featureFlagReaderProvider);
  }

  // Passes the resolved dependencies positionally to the nested Factory's constructor, whose order
  // this list must follow. Every type here differs, so a change of order or count there fails to
  // compile rather than swapping values.
  public static GoogleWatchNextSynchronizer.Factory newInstance(PreviewChannelHelper previewChannelHelper, GoogleChannelCreator googleChannelCreator, GoogleChannelUtilities googleChannelUtilities, HomeScreenRepository homeScreenRepository, SchedulerProvider schedulerProvider, VideoBookmarkManager videoBookmarkManager, AuthManager authManager, PlayabilityStateSelector playabilityStateSelector, FeatureFlagReader featureFlagReader) {
    return new GoogleWatchNextSynchronizer.Factory(previewChannelHelper, googleChannelCreator, googleChannelUtilities, homeScreenRepository, schedulerProvider, videoBookmarkManager, authManager, playabilityStateSelector, featureFlagReader);
  }
}
