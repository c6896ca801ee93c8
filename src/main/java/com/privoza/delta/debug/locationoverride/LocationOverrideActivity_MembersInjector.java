/*
 * Gives a LocationOverrideActivity its DcgConfigManager: the provider is stored at construction,
 * and each injectMembers call fetches a value from it and assigns it to the activity's field
 * through the static setter.
 */
package com.privoza.delta.debug.locationoverride;

import com.privoza.delta.configuration.DcgConfigManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationOverrideActivity_MembersInjector implements MembersInjector<LocationOverrideActivity> {
  private final Provider<DcgConfigManager> dcgConfigManagerProvider;

  public LocationOverrideActivity_MembersInjector(
      Provider<DcgConfigManager> dcgConfigManagerProvider) {
    this.dcgConfigManagerProvider = dcgConfigManagerProvider;
  }

  public static MembersInjector<LocationOverrideActivity> create(
      Provider<DcgConfigManager> dcgConfigManagerProvider) {
    return new LocationOverrideActivity_MembersInjector(dcgConfigManagerProvider);
  }

  @Override
  public void injectMembers(LocationOverrideActivity instance) {
    injectDcgConfigManager(instance, dcgConfigManagerProvider.get());
  }

  // Can be called alone, bypassing the provider, to place a chosen DcgConfigManager on the
  // activity. It does no null check, so passing null clears the field.
  @InjectedFieldSignature("com.privoza.delta.debug.locationoverride.LocationOverrideActivity.dcgConfigManager")
  public static void injectDcgConfigManager(LocationOverrideActivity instance,
      DcgConfigManager dcgConfigManager) {
    instance.dcgConfigManager = dcgConfigManager;
  }
}
