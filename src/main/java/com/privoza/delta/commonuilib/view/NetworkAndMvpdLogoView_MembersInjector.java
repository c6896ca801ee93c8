/*
 * Fills the two injected fields of NetworkAndMvpdLogoView from a pair of providers. The
 * constructor or create keeps the providers. On every call, injectMembers asks each provider for a
 * value and writes it through the static per-field setters, the repository first and then the
 * feature flag reader. The static setters can also be called directly to set a single field.
 */
package com.privoza.delta.commonuilib.view;

import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class NetworkAndMvpdLogoView_MembersInjector implements MembersInjector<NetworkAndMvpdLogoView> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public NetworkAndMvpdLogoView_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  public static MembersInjector<NetworkAndMvpdLogoView> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new NetworkAndMvpdLogoView_MembersInjector(dcgConfigRepositoryProvider, featureFlagReaderProvider);
  }

  @Override
  public void injectMembers(NetworkAndMvpdLogoView instance) {
    // Values are fetched from the providers at injection time, not when the injector is built.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes, and the field must stay
   * non-private for the direct assignment below.
   */
  @InjectedFieldSignature("com.privoza.delta.commonuilib.view.NetworkAndMvpdLogoView.dcgConfigRepository")
  public static void injectDcgConfigRepository(NetworkAndMvpdLogoView instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.commonuilib.view.NetworkAndMvpdLogoView.featureFlagReader")
  public static void injectFeatureFlagReader(NetworkAndMvpdLogoView instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }
}
