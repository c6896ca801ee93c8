package com.privoza.delta.detailscreen.content;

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
public final class PersonalityDetailShowFragment_MembersInjector implements MembersInjector<PersonalityDetailShowFragment> {
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  private final Provider<DateProvider> dateProviderProvider;

  public PersonalityDetailShowFragment_MembersInjector(Provider<Single<NetworkManager>> networkManagerProvider, Provider<PlayabilityStateSelector> playabilityStateSelectorProvider, Provider<DateProvider> dateProviderProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.playabilityStateSelectorProvider = playabilityStateSelectorProvider;
    this.dateProviderProvider = dateProviderProvider;
  }

  public static MembersInjector<PersonalityDetailShowFragment> create(Provider<Single<NetworkManager>> networkManagerProvider, Provider<PlayabilityStateSelector> playabilityStateSelectorProvider, Provider<DateProvider> dateProviderProvider) {
    return new PersonalityDetailShowFragment_MembersInjector(networkManagerProvider, playabilityStateSelectorProvider, dateProviderProvider);
  }

  @Override
  public void injectMembers(PersonalityDetailShowFragment instance) {
    injectNetworkManager(instance, networkManagerProvider.get());
    injectPlayabilityStateSelector(instance, playabilityStateSelectorProvider.get());
    injectDateProvider(instance, dateProviderProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.PersonalityDetailShowFragment.networkManager")
  public static void injectNetworkManager(PersonalityDetailShowFragment instance, Single<NetworkManager> networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.PersonalityDetailShowFragment.playabilityStateSelector")
  public static void injectPlayabilityStateSelector(PersonalityDetailShowFragment instance, PlayabilityStateSelector playabilityStateSelector) {
    instance.playabilityStateSelector = playabilityStateSelector;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.PersonalityDetailShowFragment.dateProvider")
  public static void injectDateProvider(PersonalityDetailShowFragment instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }
}
