/*
 * Sets the six injected fields of MySubscriptionFragment, each from its own Provider. The
 * constructor or create keeps the providers. injectMembers asks each provider for a value and
 * hands it to a static helper that assigns one field.
 */
package com.privoza.delta.d2c.settings;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MySubscriptionFragment_MembersInjector implements MembersInjector<MySubscriptionFragment> {
  /**
   * Providers are held instead of values, so each injectMembers call gets a value at that moment.
   * Whether that is a new object or a shared one depends on how the binding is scoped.
   */
  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<OnScreenErrorHelper> onScreenErrorHelperProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<AuthManager> authManagerProvider;

  public MySubscriptionFragment_MembersInjector(
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<OnScreenErrorHelper> onScreenErrorHelperProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<AuthManager> authManagerProvider) {
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.onScreenErrorHelperProvider = onScreenErrorHelperProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and passes them on.
   */
  public static MembersInjector<MySubscriptionFragment> create(
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<OnScreenErrorHelper> onScreenErrorHelperProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<AuthManager> authManagerProvider) {
    return new MySubscriptionFragment_MembersInjector(d2CScreenRepositoryProvider, profileRepositoryProvider, onScreenErrorHelperProvider, stringProviderProvider, schedulerProviderProvider, authManagerProvider);
  }

  /**
   * Implements MembersInjector, the interface through which Dagger fills the fields of an object
   * it did not construct, such as a fragment the system creates.
   */
  @Override
  public void injectMembers(MySubscriptionFragment instance) {
    // Fields are set in a fixed order, with one provider call each. A provider that throws leaves
    // the later fields unset, and the fragment's reads of those lateinit properties would then
    // fail.
    injectD2CScreenRepository(instance, d2CScreenRepositoryProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectOnScreenErrorHelper(instance, onScreenErrorHelperProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
    injectSchedulerProvider(instance, schedulerProviderProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  /**
   * The annotation records the Kotlin property this helper fills. Assigning from Java works
   * because a lateinit property exposes its backing field with the setter's visibility, which is
   * public here.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.settings.MySubscriptionFragment.d2CScreenRepository")
  public static void injectD2CScreenRepository(MySubscriptionFragment instance, D2CScreenRepository d2CScreenRepository) {
    instance.d2CScreenRepository = d2CScreenRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.settings.MySubscriptionFragment.profileRepository")
  public static void injectProfileRepository(MySubscriptionFragment instance, ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.settings.MySubscriptionFragment.onScreenErrorHelper")
  public static void injectOnScreenErrorHelper(MySubscriptionFragment instance, OnScreenErrorHelper onScreenErrorHelper) {
    instance.onScreenErrorHelper = onScreenErrorHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.settings.MySubscriptionFragment.stringProvider")
  public static void injectStringProvider(MySubscriptionFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.settings.MySubscriptionFragment.schedulerProvider")
  public static void injectSchedulerProvider(MySubscriptionFragment instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.settings.MySubscriptionFragment.authManager")
  public static void injectAuthManager(MySubscriptionFragment instance, AuthManager authManager) {
    // Last field; after this all six @Inject properties of the fragment are set.
    instance.authManager = authManager;
  }
}
