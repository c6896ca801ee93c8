/*
 * Fills the three injected fields of a LeagueContentDetailFragment for Dagger. The constructor, or
 * create, keeps one Provider per field. injectMembers asks each provider for a value and hands it
 * to the matching static inject method, which writes it straight onto the fragment. Each
 * injectMembers call reads the providers again, so whether two fragments share an object depends
 * on how each provider was bound.
 */
package com.privoza.delta.detailscreenredesign.content;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.NetworkManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
public final class LeagueContentDetailFragment_MembersInjector implements MembersInjector<LeagueContentDetailFragment> {
  /**
   * Provides the Single that yields the NetworkManager, so the fragment's field holds the Single
   * rather than a resolved manager.
   */
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  public LeagueContentDetailFragment_MembersInjector(Provider<Single<NetworkManager>> networkManagerProvider, Provider<DateProvider> dateProvider, Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.dateProvider = dateProvider;
    this.playabilityStateSelectorProvider = playabilityStateSelectorProvider;
  }

  /**
   * Same as calling the constructor. The providers must come in this order: network manager, then
   * date provider, then playability selector.
   */
  public static MembersInjector<LeagueContentDetailFragment> create(Provider<Single<NetworkManager>> networkManagerProvider, Provider<DateProvider> dateProvider, Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    return new LeagueContentDetailFragment_MembersInjector(networkManagerProvider, dateProvider, playabilityStateSelectorProvider);
  }

  @Override
  public void injectMembers(LeagueContentDetailFragment instance) {
    // Fields are set in this fixed order, and no value is checked for null before it is written.
    injectNetworkManager(instance, networkManagerProvider.get());
    injectDateProvider(instance, dateProvider.get());
    injectPlayabilityStateSelector(instance, playabilityStateSelectorProvider.get());
  }

  /**
   * The signature names the one field this method writes. Because it assigns directly from this
   * class, that field must not be private on the fragment.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.content.LeagueContentDetailFragment.networkManager")
  public static void injectNetworkManager(LeagueContentDetailFragment instance, Single<NetworkManager> networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.content.LeagueContentDetailFragment.dateProvider")
  public static void injectDateProvider(LeagueContentDetailFragment instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.content.LeagueContentDetailFragment.playabilityStateSelector")
  public static void injectPlayabilityStateSelector(LeagueContentDetailFragment instance, PlayabilityStateSelector playabilityStateSelector) {
    instance.playabilityStateSelector = playabilityStateSelector;
  }
}
