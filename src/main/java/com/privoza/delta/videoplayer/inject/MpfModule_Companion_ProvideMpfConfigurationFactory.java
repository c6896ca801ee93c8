/*
 * Assembles the app's player configuration from eight dependencies. The companion method builds a
 * client configuration from the device id, package name, lowercased front-door name, OS version,
 * build flavor, error interceptor and Adobe opt-out. It then wraps that client configuration with
 * the Segment and Adobe collaborators and an optional ad debug parameter. Each get() fetches every
 * provider once, in parameter order, and calls the method again. The factory keeps no instance, so
 * holding a single configuration is left to the binding's declared application scope.
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;
import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.videoplayer.error.PlayerErrorProvider;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;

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
public final class MpfModule_Companion_ProvideMpfConfigurationFactory implements Factory<MpfConfiguration> {
  private final Provider<Application> appProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  private final Provider<PlayerErrorProvider> playerErrorProviderProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<AdobePrivacyInteractor> adobePrivacyInteractorProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  // The same unqualified String binding feeds the metadata request builder, so both report one
  // device id.
  private final Provider<String> deviceIdProvider;

  public MpfModule_Companion_ProvideMpfConfigurationFactory(Provider<Application> appProvider,
      Provider<BuildFlavor> buildFlavorProvider,
      Provider<PlayerErrorProvider> playerErrorProviderProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<AdobePrivacyInteractor> adobePrivacyInteractorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<String> deviceIdProvider) {
    this.appProvider = appProvider;
    this.buildFlavorProvider = buildFlavorProvider;
    this.playerErrorProviderProvider = playerErrorProviderProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.adobePrivacyInteractorProvider = adobePrivacyInteractorProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public MpfConfiguration get() {
    // Debug mode follows the flavor: every flavor other than RELEASE turns it on. A front door
    // named NEWS, for example, is reported as news. Privacy starts as the local CCPA default
    // paired with whatever opt-out Adobe reports at build time, and the request header map starts
    // empty.
    return provideMpfConfiguration(appProvider.get(), buildFlavorProvider.get(), playerErrorProviderProvider.get(), segmentWrapperProvider.get(), adobePrivacyInteractorProvider.get(), featureFlagReaderProvider.get(), frontDoorPluginProvider.get(), deviceIdProvider.get());
  }

  public static MpfModule_Companion_ProvideMpfConfigurationFactory create(Provider<Application> appProvider,
      Provider<BuildFlavor> buildFlavorProvider,
      Provider<PlayerErrorProvider> playerErrorProviderProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<AdobePrivacyInteractor> adobePrivacyInteractorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<String> deviceIdProvider) {
    return new MpfModule_Companion_ProvideMpfConfigurationFactory(appProvider, buildFlavorProvider, playerErrorProviderProvider, segmentWrapperProvider, adobePrivacyInteractorProvider, featureFlagReaderProvider, frontDoorPluginProvider, deviceIdProvider);
  }

  public static MpfConfiguration provideMpfConfiguration(Application app, BuildFlavor buildFlavor, PlayerErrorProvider playerErrorProvider, SegmentWrapper segmentWrapper, AdobePrivacyInteractor adobePrivacyInteractor, FeatureFlagReader featureFlagReader, FrontDoorPlugin frontDoorPlugin, String deviceId) {
    // The ad debug parameter is set only for a non-empty flag string; an empty string leaves the
    // configuration's own default in place. A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideMpfConfiguration(app, buildFlavor, playerErrorProvider, segmentWrapper, adobePrivacyInteractor, featureFlagReader, frontDoorPlugin, deviceId));
  }
}
