/*
 * Fills the nine dependency fields of a LoginActivity from javax.inject Providers. The constructor
 * and the static create method store one Provider per dependency. injectMembers calls get() on
 * each Provider in a fixed order and passes the result to a matching static setter, which assigns
 * the activity's field directly. Each setter can also be called alone with a value built
 * elsewhere. Nothing is cached here: every injectMembers call asks each Provider again, so whether
 * the activity gets a shared or a fresh object depends on how that Provider is scoped.
 */
package com.privoza.delta.activity;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.eventhandler.TvProviderScreenEventHandler;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  // Each field holds a Provider rather than the object itself, so no dependency is built until
  // injectMembers runs.
  private final Provider<TvProviderScreenEventHandler> tvProviderScreenEventHandlerProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<OnScreenErrorHelper> onScreenErrorHelperProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  // Stores the Providers exactly as given, with no null check; a null Provider fails only later,
  // when injectMembers calls get() on it.
  public LoginActivity_MembersInjector(
      Provider<TvProviderScreenEventHandler> tvProviderScreenEventHandlerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<OnScreenErrorHelper> onScreenErrorHelperProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    this.tvProviderScreenEventHandlerProvider = tvProviderScreenEventHandlerProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.onScreenErrorHelperProvider = onScreenErrorHelperProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.authManagerProvider = authManagerProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.telemetryProvider = telemetryProvider;
  }

  // Static factory that behaves the same as the constructor; arguments must keep this order,
  // because every parameter is a Provider of a different type and they are passed straight
  // through.
  public static MembersInjector<LoginActivity> create(
      Provider<TvProviderScreenEventHandler> tvProviderScreenEventHandlerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<OnScreenErrorHelper> onScreenErrorHelperProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    return new LoginActivity_MembersInjector(tvProviderScreenEventHandlerProvider, dcgConfigRepositoryProvider, onScreenErrorHelperProvider, featureFlagReaderProvider, authManagerProvider, videoSessionInteractorProvider, buildConfigProvider, errorMetricsEventProvider, telemetryProvider);
  }

  // Assigns fields in the order listed; if a Provider's get() throws, the fields before it are
  // already set and the ones after it keep their previous values.
  @Override
  public void injectMembers(LoginActivity instance) {
    // The Provider is resolved before the setter touches the instance, so a null instance only
    // fails at the first field assignment.
    injectTvProviderScreenEventHandler(instance, tvProviderScreenEventHandlerProvider.get());
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectOnScreenErrorHelper(instance, onScreenErrorHelperProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectVideoSessionInteractor(instance, videoSessionInteractorProvider.get());
    injectBuildConfigProvider(instance, buildConfigProvider.get());
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
    injectTelemetryProvider(instance, telemetryProvider.get());
  }

  // Writes the field directly, which requires LoginActivity.tvProviderScreenEventHandler to be
  // visible from this package; the annotation string names that target field.
  @InjectedFieldSignature("com.privoza.delta.activity.LoginActivity.tvProviderScreenEventHandler")
  public static void injectTvProviderScreenEventHandler(LoginActivity instance,
      TvProviderScreenEventHandler tvProviderScreenEventHandler) {
    instance.tvProviderScreenEventHandler = tvProviderScreenEventHandler;
  }

  // Direct field write; the annotation names the activity field being set.
  @InjectedFieldSignature("com.privoza.delta.activity.LoginActivity.dcgConfigRepository")
  public static void injectDcgConfigRepository(LoginActivity instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.activity.LoginActivity.onScreenErrorHelper")
  public static void injectOnScreenErrorHelper(LoginActivity instance,
      OnScreenErrorHelper onScreenErrorHelper) {
    instance.onScreenErrorHelper = onScreenErrorHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.activity.LoginActivity.featureFlagReader")
  public static void injectFeatureFlagReader(LoginActivity instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  // Can be called alone, for example to swap in a different AuthManager without going through the
  // Providers.
  @InjectedFieldSignature("com.privoza.delta.activity.LoginActivity.authManager")
  public static void injectAuthManager(LoginActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.privoza.delta.activity.LoginActivity.videoSessionInteractor")
  public static void injectVideoSessionInteractor(LoginActivity instance,
      VideoSessionInteractor videoSessionInteractor) {
    instance.videoSessionInteractor = videoSessionInteractor;
  }

  // The value passed in is a BuildConfigProvider object, not this injector's field of the same
  // name, which is a Provider of that type.
  @InjectedFieldSignature("com.privoza.delta.activity.LoginActivity.buildConfigProvider")
  public static void injectBuildConfigProvider(LoginActivity instance,
      BuildConfigProvider buildConfigProvider) {
    instance.buildConfigProvider = buildConfigProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.activity.LoginActivity.errorMetricsEvent")
  public static void injectErrorMetricsEvent(LoginActivity instance,
      ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }

  // As with buildConfigProvider, the activity's telemetryProvider field receives a
  // TelemetryProvider object, while this injector's field of the same name holds a Provider of it.
  @InjectedFieldSignature("com.privoza.delta.activity.LoginActivity.telemetryProvider")
  public static void injectTelemetryProvider(LoginActivity instance,
      TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }
}
