/*
 * Dagger's factory for the worker's nested Factory class, not for the worker itself. It holds a
 * provider of the rendered-items metrics reporter, and each get reads it and constructs a new
 * worker Factory around it. create only wraps the provider; newInstance takes a ready reporter.
 */
package com.privoza.delta.home.datacollection;

import com.privoza.delta.analytics.reporter.home.personalised.CollectionItemsRenderedMetricsReporter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CollectionItemMetricsReporterWorker_Factory_Factory implements Factory<CollectionItemMetricsReporterWorker.Factory> {
  private final Provider<CollectionItemsRenderedMetricsReporter> collectionItemsMetricsReporterProvider;

  public CollectionItemMetricsReporterWorker_Factory_Factory(Provider<CollectionItemsRenderedMetricsReporter> collectionItemsMetricsReporterProvider) {
    this.collectionItemsMetricsReporterProvider = collectionItemsMetricsReporterProvider;
  }

  @Override
  public CollectionItemMetricsReporterWorker.Factory get() {
    // No instance is cached here: each call yields a separate worker Factory.
    return newInstance(collectionItemsMetricsReporterProvider.get());
  }

  public static CollectionItemMetricsReporterWorker_Factory_Factory create(Provider<CollectionItemsRenderedMetricsReporter> collectionItemsMetricsReporterProvider) {
    return new CollectionItemMetricsReporterWorker_Factory_Factory(collectionItemsMetricsReporterProvider);
  }

  // Bypasses the provider; the caller supplies the reporter directly.
  public static CollectionItemMetricsReporterWorker.Factory newInstance(CollectionItemsRenderedMetricsReporter collectionItemsMetricsReporter) {
    return new CollectionItemMetricsReporterWorker.Factory(collectionItemsMetricsReporter);
  }
}
