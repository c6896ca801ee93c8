/*
 * Fills the five injected fields of a MyProfileFragment: string lookup, profile account
 * interactor, auth manager, user-profile metrics and settings metrics. injectMembers asks each
 * stored Provider for a value once per call and writes it through a static per-field setter, so a
 * caller already holding a value can set a single field directly. The fragment fields must be
 * visible to this package, since the setters assign them plainly.
 */
package com.privoza.delta.myaccount;

import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MyProfileFragment_MembersInjector implements MembersInjector<MyProfileFragment> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<UserProfileMetricsEvent> profileMetricsFacadeProvider;

  private final Provider<SettingsMetricsEvent> settingsMetricsEventProvider;

  /**
   * The constructor only stores the Providers, and none of them is called until injectMembers
   * runs.
   */
  public MyProfileFragment_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<UserProfileMetricsEvent> profileMetricsFacadeProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    this.stringProvider = stringProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.authManagerProvider = authManagerProvider;
    this.profileMetricsFacadeProvider = profileMetricsFacadeProvider;
    this.settingsMetricsEventProvider = settingsMetricsEventProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface, so callers need
   * not depend on this class.
   */
  public static MembersInjector<MyProfileFragment> create(Provider<StringProvider> stringProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<UserProfileMetricsEvent> profileMetricsFacadeProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    return new MyProfileFragment_MembersInjector(stringProvider, profileInteractorProvider, authManagerProvider, profileMetricsFacadeProvider, settingsMetricsEventProvider);
  }

  /**
   * Fields are set in a fixed order, and a Provider that throws stops injection with the later
   * fields left unset.
   */
  @Override
  public void injectMembers(MyProfileFragment instance) {
    // Here stringProvider is the Provider field, while the setter's second argument is the
    // StringProvider that it yields.
    injectStringProvider(instance, stringProvider.get());
    injectProfileInteractor(instance, profileInteractorProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectProfileMetricsFacade(instance, profileMetricsFacadeProvider.get());
    injectSettingsMetricsEvent(instance, settingsMetricsEventProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the target field. The setter assigns
   * whatever value it is given, including null.
   */
  @InjectedFieldSignature("com.privoza.delta.myaccount.MyProfileFragment.stringProvider")
  public static void injectStringProvider(MyProfileFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyProfileFragment.profileInteractor")
  public static void injectProfileInteractor(MyProfileFragment instance,
      ProfileAccountInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyProfileFragment.authManager")
  public static void injectAuthManager(MyProfileFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyProfileFragment.profileMetricsFacade")
  public static void injectProfileMetricsFacade(MyProfileFragment instance,
      UserProfileMetricsEvent profileMetricsFacade) {
    instance.profileMetricsFacade = profileMetricsFacade;
  }

  /**
   * This is the last field set by injectMembers, so it is the one left unset if any earlier
   * Provider throws.
   */
  @InjectedFieldSignature("com.privoza.delta.myaccount.MyProfileFragment.settingsMetricsEvent")
  public static void injectSettingsMetricsEvent(MyProfileFragment instance,
      SettingsMetricsEvent settingsMetricsEvent) {
    instance.settingsMetricsEvent = settingsMetricsEvent;
  }
}
