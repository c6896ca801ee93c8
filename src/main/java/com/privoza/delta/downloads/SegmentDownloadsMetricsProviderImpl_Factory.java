/*
 * Supplies SegmentDownloadsMetricsProviderImpl instances through Dagger's Factory interface,
 * keeping the repository's provider rather than a repository.
 */
package com.privoza.delta.downloads;

import com.privoza.delta.offlinevideo.OfflineVideoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SegmentDownloadsMetricsProviderImpl_Factory implements Factory<SegmentDownloadsMetricsProviderImpl> {
  private final Provider<OfflineVideoRepository> offlineVideoRepositoryProvider;

  public SegmentDownloadsMetricsProviderImpl_Factory(Provider<OfflineVideoRepository> offlineVideoRepositoryProvider) {
    this.offlineVideoRepositoryProvider = offlineVideoRepositoryProvider;
  }

  @Override
  public SegmentDownloadsMetricsProviderImpl get() {
    // Each call builds a new instance and hands over the provider itself, so the instance decides
    // when, and how often, to fetch the repository.
    return newInstance(offlineVideoRepositoryProvider);
  }

  public static SegmentDownloadsMetricsProviderImpl_Factory create(Provider<OfflineVideoRepository> offlineVideoRepositoryProvider) {
    return new SegmentDownloadsMetricsProviderImpl_Factory(offlineVideoRepositoryProvider);
  }

  // A static route that skips the factory object; the caller supplies the provider.
  public static SegmentDownloadsMetricsProviderImpl newInstance(Provider<OfflineVideoRepository> offlineVideoRepository) {
    return new SegmentDownloadsMetricsProviderImpl(offlineVideoRepository);
  }
}
