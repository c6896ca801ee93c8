/*
 * Supplies NetworkHomeScreenRepository instances through injection. The constructor stores four
 * providers, one per repository constructor argument, and reads none of them. get resolves them in
 * a fixed order (config repository, data manager, date provider, feature flag reader) and hands
 * the results to newInstance, which calls the repository constructor.
 */
package com.privoza.delta.datamanager.repository.home;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkHomeScreenRepository_Factory implements Factory<NetworkHomeScreenRepository> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<DataManager> dataManagerProvider;

  // Despite lacking the Provider suffix the other fields have, this holds a Provider, not a
  // DateProvider; get calls its get to obtain the DateProvider.
  private final Provider<DateProvider> dateProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public NetworkHomeScreenRepository_Factory(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<DataManager> dataManagerProvider, Provider<DateProvider> dateProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.dateProvider = dateProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  // Builds a new repository on every call; if any provider throws, the repository is not built and
  // the exception reaches the caller.
  @Override
  public NetworkHomeScreenRepository get() {
    return newInstance(dcgConfigRepositoryProvider.get(), dataManagerProvider.get(), dateProvider.get(), featureFlagReaderProvider.get());
  }

  public static NetworkHomeScreenRepository_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<DataManager> dataManagerProvider, Provider<DateProvider> dateProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new NetworkHomeScreenRepository_Factory(dcgConfigRepositoryProvider, dataManagerProvider, dateProvider, featureFlagReaderProvider);
  }

  public static NetworkHomeScreenRepository newInstance(DcgConfigRepository dcgConfigRepository,
      DataManager dataManager, DateProvider dateProvider, FeatureFlagReader featureFlagReader) {
    return new NetworkHomeScreenRepository(dcgConfigRepository, dataManager, dateProvider, featureFlagReader);
  }
}
