/*
 * Fills the @Inject fields of AuthAwareNetworkAndMvpdLogoView. It injects the two inherited
 * fields, the config repository and the feature flag reader, through
 * NetworkAndMvpdLogoView_MembersInjector, then the view's own authManager and schedulerProvider.
 * The view triggers this from onInitComplete through the authentication component, so the fields
 * stay unset until then. The static inject methods write straight into package-private fields,
 * which only works while this class stays in the same package as the view.
 */
package com.privoza.delta.authentication.view;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.commonuilib.view.NetworkAndMvpdLogoView_MembersInjector;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthAwareNetworkAndMvpdLogoView_MembersInjector implements MembersInjector<AuthAwareNetworkAndMvpdLogoView> {
  /**
   * These first two providers serve fields declared on the parent view, not on
   * AuthAwareNetworkAndMvpdLogoView itself.
   */
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public AuthAwareNetworkAndMvpdLogoView_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.authManagerProvider = authManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<AuthAwareNetworkAndMvpdLogoView> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new AuthAwareNetworkAndMvpdLogoView_MembersInjector(dcgConfigRepositoryProvider, featureFlagReaderProvider, authManagerProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(AuthAwareNetworkAndMvpdLogoView instance) {
    // Parent-class fields are assigned before the subclass fields. Each provider is called once
    // per injectMembers call, so injecting the same view twice overwrites every field with freshly
    // resolved values.
    NetworkAndMvpdLogoView_MembersInjector.injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    NetworkAndMvpdLogoView_MembersInjector.injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method assigns. The assignment itself is
   * a plain field write with no null check.
   */
  @InjectedFieldSignature("com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView.authManager")
  public static void injectAuthManager(AuthAwareNetworkAndMvpdLogoView instance,
      AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView.schedulerProvider")
  public static void injectSchedulerProvider(AuthAwareNetworkAndMvpdLogoView instance,
      SchedulerProvider schedulerProvider) {
    // A null argument is stored as is, and the field is not read anywhere in the view's own code.
    instance.schedulerProvider = schedulerProvider;
  }
}
