/*
 * A Dagger Factory for CompositeParser. It keeps the three providers it is given, and each get()
 * builds a new CompositeParser through newInstance. create() wraps providers in a factory, and
 * newInstance constructs the parser directly from the same arguments.
 */
package com.privoza.delta.common;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CompositeParser_Factory implements Factory<CompositeParser> {
  private final Provider<GsonParser> gsonParserProvider;

  private final Provider<MoshiParser> moshiParserProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  /**
   * The providers are only stored here, and none is called until get() runs.
   */
  public CompositeParser_Factory(Provider<GsonParser> gsonParserProvider,
      Provider<MoshiParser> moshiParserProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.gsonParserProvider = gsonParserProvider;
    this.moshiParserProvider = moshiParserProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  /**
   * The parser providers are handed on as they are, so each parse asks them again.
   */
  @Override
  public CompositeParser get() {
    // Only the FeatureFlagReader is resolved here, so each CompositeParser keeps the reader it was
    // built with.
    return newInstance(gsonParserProvider, moshiParserProvider, featureFlagReaderProvider.get());
  }

  public static CompositeParser_Factory create(Provider<GsonParser> gsonParserProvider,
      Provider<MoshiParser> moshiParserProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new CompositeParser_Factory(gsonParserProvider, moshiParserProvider, featureFlagReaderProvider);
  }

  /**
   * Takes the parser providers themselves, not parsers, because CompositeParser resolves one per
   * call.
   */
  public static CompositeParser newInstance(Provider<GsonParser> gsonParser,
      Provider<MoshiParser> moshiParser, FeatureFlagReader featureFlagReader) {
    return new CompositeParser(gsonParser, moshiParser, featureFlagReader);
  }
}
