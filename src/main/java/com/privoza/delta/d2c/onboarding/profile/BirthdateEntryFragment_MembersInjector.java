/*
 * Fills BirthdateEntryFragment's dateProvider and stringProvider fields from Dagger providers. The
 * component gets an injector through create. injectMembers then asks each provider for a value
 * once per call and passes it to the matching static setter, which can also be called on its own.
 */
package com.privoza.delta.d2c.onboarding.profile;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.StringProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BirthdateEntryFragment_MembersInjector implements MembersInjector<BirthdateEntryFragment> {
  /**
   * Held for the injector's life and asked again on each injectMembers call, so each fragment gets
   * whatever the binding hands out at that moment.
   */
  private final Provider<DateProvider> dateProviderProvider;

  private final Provider<StringProvider> stringProviderProvider;

  public BirthdateEntryFragment_MembersInjector(
      Provider<DateProvider> dateProviderProvider,
      Provider<StringProvider> stringProviderProvider) {
    this.dateProviderProvider = dateProviderProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  public static MembersInjector<BirthdateEntryFragment> create(
      Provider<DateProvider> dateProviderProvider,
      Provider<StringProvider> stringProviderProvider) {
    return new BirthdateEntryFragment_MembersInjector(dateProviderProvider, stringProviderProvider);
  }

  @Override
  public void injectMembers(BirthdateEntryFragment instance) {
    injectDateProvider(instance, dateProviderProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
  }

  /**
   * The annotation records the target field. The setter assigns it directly, so the field must
   * stay reachable from this package.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment.dateProvider")
  public static void injectDateProvider(BirthdateEntryFragment instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment.stringProvider")
  public static void injectStringProvider(BirthdateEntryFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
