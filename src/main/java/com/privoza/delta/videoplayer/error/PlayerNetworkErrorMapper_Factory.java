/*
 * Supplies PlayerNetworkErrorMapper objects to Dagger: get() takes a FeatureFlagReader from the
 * stored provider and passes it to newInstance, which calls the constructor. create() wraps a
 * provider in a new factory.
 */
package com.privoza.delta.videoplayer.error;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayerNetworkErrorMapper_Factory implements Factory<PlayerNetworkErrorMapper> {
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public PlayerNetworkErrorMapper_Factory(Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public PlayerNetworkErrorMapper get() {
    // The reader is resolved on each call, and a new mapper is built every time; sharing, if any,
    // is decided by how the graph wraps this factory.
    return newInstance(featureFlagReaderProvider.get());
  }

  public static PlayerNetworkErrorMapper_Factory create(
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new PlayerNetworkErrorMapper_Factory(featureFlagReaderProvider);
  }

  public static PlayerNetworkErrorMapper newInstance(FeatureFlagReader featureFlagReader) {
    return new PlayerNetworkErrorMapper(featureFlagReader);
  }
}
