/*
 * Supplies ConfigFeatureFlagSource instances. get() takes a writer and a reader from their
 * providers on each call and passes them to newInstance in the constructor's order, writer first.
 */
package com.privoza.delta.configuration.featureflags;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigFeatureFlagSource_Factory implements Factory<ConfigFeatureFlagSource> {
  private final Provider<FeatureFlagWriter> writerProvider;

  private final Provider<FeatureFlagReader> readerProvider;

  public ConfigFeatureFlagSource_Factory(Provider<FeatureFlagWriter> writerProvider,
      Provider<FeatureFlagReader> readerProvider) {
    this.writerProvider = writerProvider;
    this.readerProvider = readerProvider;
  }

  @Override
  public ConfigFeatureFlagSource get() {
    // Each call builds a new source with its own lazily built key map; the one shared copy comes
    // from the application-scoped binding in ConfigModule.
    return newInstance(writerProvider.get(), readerProvider.get());
  }

  public static ConfigFeatureFlagSource_Factory create(Provider<FeatureFlagWriter> writerProvider,
      Provider<FeatureFlagReader> readerProvider) {
    return new ConfigFeatureFlagSource_Factory(writerProvider, readerProvider);
  }

  public static ConfigFeatureFlagSource newInstance(FeatureFlagWriter writer,
      FeatureFlagReader reader) {
    return new ConfigFeatureFlagSource(writer, reader);
  }
}
