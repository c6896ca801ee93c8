/*
 * Supplies DateFormatter instances to Dagger. get() reads one value from the date provider and one
 * from the string provider and hands them to newInstance, which calls the two-argument
 * constructor; create only wraps the providers.
 */
package com.privoza.delta.commonuilib.formatter;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.StringProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DateFormatter_Factory implements Factory<DateFormatter> {
  private final Provider<DateProvider> dateProvider;

  private final Provider<StringProvider> stringProvider;

  public DateFormatter_Factory(Provider<DateProvider> dateProvider,
      Provider<StringProvider> stringProvider) {
    this.dateProvider = dateProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public DateFormatter get() {
    // Each call builds a new DateFormatter from freshly requested provider values, since this
    // factory keeps no instance of its own.
    return newInstance(dateProvider.get(), stringProvider.get());
  }

  public static DateFormatter_Factory create(Provider<DateProvider> dateProvider,
      Provider<StringProvider> stringProvider) {
    return new DateFormatter_Factory(dateProvider, stringProvider);
  }

  public static DateFormatter newInstance(DateProvider dateProvider, StringProvider stringProvider) {
    return new DateFormatter(dateProvider, stringProvider);
  }
}
