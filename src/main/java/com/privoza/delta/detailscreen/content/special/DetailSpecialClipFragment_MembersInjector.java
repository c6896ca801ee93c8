/*
 * Sets the four injected fields that a DetailSpecialClipFragment inherits from
 * DetailItemsFragment: a Single of the network manager, the date provider, the video bookmark
 * manager and the playability state selector. Each value comes from its own Provider, kept from
 * construction. injectMembers asks every provider once, in that order, and passes each result to a
 * static setter that writes the field.
 */
package com.privoza.delta.detailscreen.content.special;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.NetworkManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
public final class DetailSpecialClipFragment_MembersInjector implements MembersInjector<DetailSpecialClipFragment> {
  /**
   * The provider yields a Single rather than a manager, so the fragment receives a deferred source
   * and gets the manager only by subscribing to it.
   */
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  /**
   * The constructor only stores the providers; nothing is requested from them until injectMembers
   * runs.
   */
  public DetailSpecialClipFragment_MembersInjector(Provider<Single<NetworkManager>> networkManagerProvider, Provider<DateProvider> dateProvider, Provider<VideoBookmarkManager> videoBookmarkManagerProvider, Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.dateProvider = dateProvider;
    this.videoBookmarkManagerProvider = videoBookmarkManagerProvider;
    this.playabilityStateSelectorProvider = playabilityStateSelectorProvider;
  }

  public static MembersInjector<DetailSpecialClipFragment> create(Provider<Single<NetworkManager>> networkManagerProvider, Provider<DateProvider> dateProvider, Provider<VideoBookmarkManager> videoBookmarkManagerProvider, Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    return new DetailSpecialClipFragment_MembersInjector(networkManagerProvider, dateProvider, videoBookmarkManagerProvider, playabilityStateSelectorProvider);
  }

  /**
   * Each setter runs right after its own get. If a provider throws, the fields set before it keep
   * their values and the later ones stay unassigned.
   */
  @Override
  public void injectMembers(DetailSpecialClipFragment instance) {
    injectNetworkManager(instance, networkManagerProvider.get());
    injectDateProvider(instance, dateProvider.get());
    injectVideoBookmarkManager(instance, videoBookmarkManagerProvider.get());
    injectPlayabilityStateSelector(instance, playabilityStateSelectorProvider.get());
  }

  /**
   * The signature names DetailItemsFragment because the field is declared there. The setter writes
   * it through the subclass instance, so the field must stay accessible from this package.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailItemsFragment.networkManager")
  public static void injectNetworkManager(DetailSpecialClipFragment instance, Single<NetworkManager> networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailItemsFragment.dateProvider")
  public static void injectDateProvider(DetailSpecialClipFragment instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailItemsFragment.videoBookmarkManager")
  public static void injectVideoBookmarkManager(DetailSpecialClipFragment instance, VideoBookmarkManager videoBookmarkManager) {
    instance.videoBookmarkManager = videoBookmarkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailItemsFragment.playabilityStateSelector")
  public static void injectPlayabilityStateSelector(DetailSpecialClipFragment instance, PlayabilityStateSelector playabilityStateSelector) {
    instance.playabilityStateSelector = playabilityStateSelector;
  }
}
