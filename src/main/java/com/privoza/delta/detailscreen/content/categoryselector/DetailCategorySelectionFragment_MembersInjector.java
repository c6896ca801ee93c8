/*
 * Fills the one injected field of DetailCategorySelectionFragment, its Otto bus. The Provider is
 * kept from construction, and each injectMembers call asks it for a Bus and hands the result to
 * injectBus, which assigns the field directly.
 */
package com.privoza.delta.detailscreen.content.categoryselector;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DetailCategorySelectionFragment_MembersInjector implements MembersInjector<DetailCategorySelectionFragment> {
  /**
   * Queried once per injectMembers call; whether every call gets the same bus depends on the
   * provider's binding.
   */
  private final Provider<Bus> busProvider;

  public DetailCategorySelectionFragment_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<DetailCategorySelectionFragment> create(Provider<Bus> busProvider) {
    return new DetailCategorySelectionFragment_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(DetailCategorySelectionFragment instance) {
    injectBus(instance, busProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.categoryselector.DetailCategorySelectionFragment.bus")
  public static void injectBus(DetailCategorySelectionFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
