package com.privoza.delta.detailscreenredesign.content;

import com.privoza.delta.common.DateProvider;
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
public final class LeagueContentDetailFragment_MembersInjector implements MembersInjector<LeagueContentDetailFragment> {
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<DateProvider> dateProviderProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  public LeagueContentDetailFragment_MembersInjector(Provider<Single<NetworkManager>> networkManagerProvider, Provider<DateProvider> dateProviderProvider, Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.dateProviderProvider = dateProviderProvider;
    this.playabilityStateSelectorProvider = playabilityStateSelectorProvider;
  }

  public static MembersInjector<LeagueContentDetailFragment> create(Provider<Single<NetworkManager>> networkManagerProvider, Provider<DateProvider> dateProviderProvider, Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    return new LeagueContentDetailFragment_MembersInjector(networkManagerProvider, dateProviderProvider, playabilityStateSelectorProvider);
  }

  @Override
  public void injectMembers(LeagueContentDetailFragment instance) {
    injectNetworkManager(instance, networkManagerProvider.get());
    injectDateProvider(instance, dateProviderProvider.get());
    injectPlayabilityStateSelector(instance, playabilityStateSelectorProvider.get());
  }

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
