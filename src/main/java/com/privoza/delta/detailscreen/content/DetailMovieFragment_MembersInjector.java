package com.privoza.delta.detailscreen.content;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.NetworkManager;
import io.reactivex.Single;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DetailMovieFragment_MembersInjector implements MembersInjector<DetailMovieFragment> {
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<DateProvider> dateProviderProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  public DetailMovieFragment_MembersInjector(Provider<Single<NetworkManager>> networkManagerProvider, Provider<DateProvider> dateProviderProvider, Provider<PlayabilityStateSelector> playabilityStateSelectorProvider, Provider<VideoBookmarkManager> videoBookmarkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.dateProviderProvider = dateProviderProvider;
    this.playabilityStateSelectorProvider = playabilityStateSelectorProvider;
    this.videoBookmarkManagerProvider = videoBookmarkManagerProvider;
  }

  public static MembersInjector<DetailMovieFragment> create(Provider<Single<NetworkManager>> networkManagerProvider, Provider<DateProvider> dateProviderProvider, Provider<PlayabilityStateSelector> playabilityStateSelectorProvider, Provider<VideoBookmarkManager> videoBookmarkManagerProvider) {
    return new DetailMovieFragment_MembersInjector(networkManagerProvider, dateProviderProvider, playabilityStateSelectorProvider, videoBookmarkManagerProvider);
  }

  @Override
  public void injectMembers(DetailMovieFragment instance) {
    injectNetworkManager(instance, networkManagerProvider.get());
    injectDateProvider(instance, dateProviderProvider.get());
    injectPlayabilityStateSelector(instance, playabilityStateSelectorProvider.get());
    injectVideoBookmarkManager(instance, videoBookmarkManagerProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailMovieFragment.networkManager")
  public static void injectNetworkManager(DetailMovieFragment instance, Single<NetworkManager> networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailMovieFragment.dateProvider")
  public static void injectDateProvider(DetailMovieFragment instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailMovieFragment.playabilityStateSelector")
  public static void injectPlayabilityStateSelector(DetailMovieFragment instance, PlayabilityStateSelector playabilityStateSelector) {
    instance.playabilityStateSelector = playabilityStateSelector;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailMovieFragment.videoBookmarkManager")
  public static void injectVideoBookmarkManager(DetailMovieFragment instance, VideoBookmarkManager videoBookmarkManager) {
    instance.videoBookmarkManager = videoBookmarkManager;
  }
}
