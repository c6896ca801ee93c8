/*
 * Supplies a Retrofit Converter.Factory built by
 * JsonParserModule.Companion.provideRetrofitConverterFactory from a Gson, a Moshi and a
 * FeatureFlagReader. get() resolves the three providers in that order and passes them on, and the
 * static provideRetrofitConverterFactory does the same for callers that already hold the objects.
 * Nothing is cached, so each get() calls the module again.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.google.gson.Gson;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

@DaggerGenerated
public final class JsonParserModule_Companion_ProvideRetrofitConverterFactoryFactory implements Factory<Converter.Factory> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * The flag reader goes to the module method together with both parsers, and this factory never
   * consults it itself.
   */
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public JsonParserModule_Companion_ProvideRetrofitConverterFactoryFactory(
      Provider<Gson> gsonProvider, Provider<Moshi> moshiProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.gsonProvider = gsonProvider;
    this.moshiProvider = moshiProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideRetrofitConverterFactory(gsonProvider.get(), moshiProvider.get(), featureFlagReaderProvider.get());
  }

  public static JsonParserModule_Companion_ProvideRetrofitConverterFactoryFactory create(
      Provider<Gson> gsonProvider, Provider<Moshi> moshiProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new JsonParserModule_Companion_ProvideRetrofitConverterFactoryFactory(gsonProvider, moshiProvider, featureFlagReaderProvider);
  }

  public static Converter.Factory provideRetrofitConverterFactory(Gson gson, Moshi moshi,
      FeatureFlagReader featureFlagReader) {
    // A null Converter.Factory from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(JsonParserModule.Companion.provideRetrofitConverterFactory(gson, moshi, featureFlagReader));
  }
}
