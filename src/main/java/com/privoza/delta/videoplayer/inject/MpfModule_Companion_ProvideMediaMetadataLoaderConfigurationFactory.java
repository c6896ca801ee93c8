/*
 * Produces a fresh, unbuilt metadata request builder preset for this device. The companion method
 * fills in the screen size, user agent, CCPA value and opt-out, and device id, plus the location
 * and the site-section debug flag when they are set. Each get() pulls all six dependencies from
 * their providers, and the method makes a new builder. A caller can therefore add request-specific
 * fields and build without touching builders held elsewhere.
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.network.UserAgentProvider;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfModule_Companion_ProvideMediaMetadataLoaderConfigurationFactory implements Factory<MediaMetadataLoaderConfiguration.Builder> {
  private final Provider<Application> appProvider;

  private final Provider<MpfConfiguration> configurationProvider;

  private final Provider<UserAgentProvider> userAgentProviderProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  // The unqualified String binding supplies the device id, the same one the player configuration
  // factory takes.
  private final Provider<String> deviceIdProvider;

  public MpfModule_Companion_ProvideMediaMetadataLoaderConfigurationFactory(Provider<Application> appProvider,
      Provider<MpfConfiguration> configurationProvider,
      Provider<UserAgentProvider> userAgentProviderProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<String> deviceIdProvider) {
    this.appProvider = appProvider;
    this.configurationProvider = configurationProvider;
    this.userAgentProviderProvider = userAgentProviderProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public MediaMetadataLoaderConfiguration.Builder get() {
    // All values are read at call time, so the screen size follows the current orientation. A 1080
    // by 2340 screen in portrait gives width 1080 and height 2340; the same screen in landscape
    // gives 2340 and 1080. Location is set only when latitude or longitude is nonzero, so a stored
    // 0.0, 0.0 sends no location, while 0.0, 12.5 sends both values. An empty site-section flag
    // string leaves that field unset.
    return provideMediaMetadataLoaderConfiguration(appProvider.get(), configurationProvider.get(), userAgentProviderProvider.get(), featureFlagReaderProvider.get(), ccpaRepositoryProvider.get(), deviceIdProvider.get());
  }

  public static MpfModule_Companion_ProvideMediaMetadataLoaderConfigurationFactory create(Provider<Application> appProvider,
      Provider<MpfConfiguration> configurationProvider,
      Provider<UserAgentProvider> userAgentProviderProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<String> deviceIdProvider) {
    return new MpfModule_Companion_ProvideMediaMetadataLoaderConfigurationFactory(appProvider, configurationProvider, userAgentProviderProvider, featureFlagReaderProvider, ccpaRepositoryProvider, deviceIdProvider);
  }

  public static MediaMetadataLoaderConfiguration.Builder provideMediaMetadataLoaderConfiguration(Application app, MpfConfiguration configuration, UserAgentProvider userAgentProvider, FeatureFlagReader featureFlagReader, CcpaRepository ccpaRepository, String deviceId) {
    // A null builder from the companion method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideMediaMetadataLoaderConfiguration(app, configuration, userAgentProvider, featureFlagReader, ccpaRepository, deviceId));
  }
}
