/*
 * Builds AuthManagerLaunchStep objects for Dagger's dependency graph from four providers: the
 * application, a DcgConfigRepository, an AcdcAuthComponent.Builder and a FeatureFlagReader. The
 * graph gets the factory through create. Each call to get asks every provider for a value and
 * passes them to newInstance, which calls the constructor in the same argument order.
 */
package com.privoza.delta.authentication;

import android.app.Application;

import com.privoza.delta.acdcauth.inject.AcdcAuthComponent;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthManagerLaunchStep_Factory implements Factory<AuthManagerLaunchStep> {
  private final Provider<Application> contextProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<AcdcAuthComponent.Builder> acdcAuthComponentBuilderProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public AuthManagerLaunchStep_Factory(Provider<Application> contextProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<AcdcAuthComponent.Builder> acdcAuthComponentBuilderProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.contextProvider = contextProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.acdcAuthComponentBuilderProvider = acdcAuthComponentBuilderProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  // Nothing is cached here, so each get builds a new AuthManagerLaunchStep; any sharing of the
  // arguments depends on what the providers themselves return.
  @Override
  public AuthManagerLaunchStep get() {
    return newInstance(contextProvider.get(), dcgConfigRepositoryProvider.get(), acdcAuthComponentBuilderProvider.get(), featureFlagReaderProvider.get());
  }

  public static AuthManagerLaunchStep_Factory create(Provider<Application> contextProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<AcdcAuthComponent.Builder> acdcAuthComponentBuilderProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new AuthManagerLaunchStep_Factory(contextProvider, dcgConfigRepositoryProvider, acdcAuthComponentBuilderProvider, featureFlagReaderProvider);
  }

  // Static path to the constructor that takes ready values instead of providers, so a step can be
  // built without holding a factory.
  public static AuthManagerLaunchStep newInstance(Application context,
      DcgConfigRepository dcgConfigRepository,
      AcdcAuthComponent.Builder acdcAuthComponentBuilder, FeatureFlagReader featureFlagReader) {
    return new AuthManagerLaunchStep(context, dcgConfigRepository, acdcAuthComponentBuilder, featureFlagReader);
  }
}
