/*
 * A Dagger members injector for AboutFragment: injectMembers takes a SettingsMetricsEvent from its
 * provider and writes it straight into the fragment's settingsMetricsEvent field through the
 * static helper.
 */
package com.privoza.delta.about;

import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<SettingsMetricsEvent> settingsMetricsEventProvider;

  public AboutFragment_MembersInjector(Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    this.settingsMetricsEventProvider = settingsMetricsEventProvider;
  }

  public static MembersInjector<AboutFragment> create(Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    return new AboutFragment_MembersInjector(settingsMetricsEventProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // A value is taken from the provider on each injection.
    injectSettingsMetricsEvent(instance, settingsMetricsEventProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.about.AboutFragment.settingsMetricsEvent")
  public static void injectSettingsMetricsEvent(AboutFragment instance, SettingsMetricsEvent settingsMetricsEvent) {
    // A plain field assignment with no null check; it needs the field to be reachable from this
    // package.
    instance.settingsMetricsEvent = settingsMetricsEvent;
  }
}
