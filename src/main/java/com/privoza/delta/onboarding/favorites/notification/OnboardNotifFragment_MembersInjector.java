/*
 * Fills the four injected fields of OnboardNotifFragment from Dagger providers: a config
 * repository, a ProfileManager held in an RxJava Single, an Otto event bus and a string provider.
 * injectMembers takes one value from each provider and hands it to the matching static inject
 * method. That method writes the field directly, so those fields cannot be private. A caller can
 * also use one static method on its own to set a single field.
 */
package com.privoza.delta.onboarding.favorites.notification;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.network.ProfileManager;
import com.squareup.otto.Bus;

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
public final class OnboardNotifFragment_MembersInjector implements MembersInjector<OnboardNotifFragment> {
  // Kept for the injector's lifetime. get() is called again on each injectMembers call, so whether
  // fragments share one repository depends on how the binding is scoped.
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  // Supplies the Single itself, not a ProfileManager. The fragment has to subscribe to it to reach
  // the manager.
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<StringProvider> stringProviderProvider;

  public OnboardNotifFragment_MembersInjector(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Single<ProfileManager>> profileManagerProvider, Provider<Bus> busProvider, Provider<StringProvider> stringProviderProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.busProvider = busProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  public static MembersInjector<OnboardNotifFragment> create(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Single<ProfileManager>> profileManagerProvider, Provider<Bus> busProvider, Provider<StringProvider> stringProviderProvider) {
    return new OnboardNotifFragment_MembersInjector(dcgConfigRepositoryProvider, profileManagerProvider, busProvider, stringProviderProvider);
  }

  @Override
  public void injectMembers(OnboardNotifFragment instance) {
    // Fields are set in this order. If a provider's get() throws, the fields before it stay set
    // and the rest stay unset.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
    injectBus(instance, busProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(OnboardNotifFragment instance, DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment.profileManager")
  public static void injectProfileManager(OnboardNotifFragment instance, Single<ProfileManager> profileManager) {
    instance.profileManager = profileManager;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment.bus")
  public static void injectBus(OnboardNotifFragment instance, Bus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment.stringProvider")
  public static void injectStringProvider(OnboardNotifFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
