/*
 * Supplies an EnvironmentOverrideDialog with its one dependency, a FrontDoorPlugin, by holding a
 * single provider and, on each injectMembers call, fetching a value and writing it into the
 * dialog's field through the static setter.
 */
package com.privoza.delta.debug.environmentoverride;

import com.privoza.delta.common.FrontDoorPlugin;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentOverrideDialog_MembersInjector implements MembersInjector<EnvironmentOverrideDialog> {
  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  public EnvironmentOverrideDialog_MembersInjector(
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    this.frontDoorPluginProvider = frontDoorPluginProvider;
  }

  public static MembersInjector<EnvironmentOverrideDialog> create(
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    return new EnvironmentOverrideDialog_MembersInjector(frontDoorPluginProvider);
  }

  // Resolves the provider again on every call, so injecting the same dialog twice replaces the
  // field with whatever the provider returns the second time.
  @Override
  public void injectMembers(EnvironmentOverrideDialog instance) {
    injectFrontDoorPlugin(instance, frontDoorPluginProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.debug.environmentoverride.EnvironmentOverrideDialog.frontDoorPlugin")
  public static void injectFrontDoorPlugin(EnvironmentOverrideDialog instance,
      FrontDoorPlugin frontDoorPlugin) {
    instance.frontDoorPlugin = frontDoorPlugin;
  }
}
