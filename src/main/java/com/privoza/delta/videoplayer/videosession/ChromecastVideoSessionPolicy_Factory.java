/*
 * Builds ChromecastVideoSessionPolicy objects for Dagger from seven injected Providers. get()
 * resolves six of them to values but passes configurationBuilderProvider through as a Provider.
 * That way the policy, not this factory, decides when and how many times a
 * MediaMetadataLoaderConfiguration.Builder is obtained. create builds the factory from the
 * providers, and newInstance builds the policy from values plus that one provider.
 */
package com.privoza.delta.videoplayer.videosession;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway;
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ChromecastVideoSessionPolicy_Factory implements Factory<ChromecastVideoSessionPolicy> {
  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<ICastGateway> castGatewayProvider;

  private final Provider<ParcelableMediaMetadataLoader> mediaMetadataLoaderProvider;

  /**
   * The only provider kept in Provider form all the way to the policy; its get() is never called
   * in this file.
   */
  private final Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider;

  private final Provider<VideoBookmarkManager> bookmarkManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DateProvider> dateProvider;

  /**
   * Stores all seven providers without resolving any, so no dependency is created until get()
   * runs.
   */
  public ChromecastVideoSessionPolicy_Factory(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<ICastGateway> castGatewayProvider,
      Provider<ParcelableMediaMetadataLoader> mediaMetadataLoaderProvider,
      Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider,
      Provider<VideoBookmarkManager> bookmarkManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<DateProvider> dateProvider) {
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.castGatewayProvider = castGatewayProvider;
    this.mediaMetadataLoaderProvider = mediaMetadataLoaderProvider;
    this.configurationBuilderProvider = configurationBuilderProvider;
    this.bookmarkManagerProvider = bookmarkManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.dateProvider = dateProvider;
  }

  /**
   * Makes a new policy on each call; the six resolved providers are called left to right, from the
   * session interactor provider to the date provider, skipping the builder provider.
   */
  @Override
  public ChromecastVideoSessionPolicy get() {
    // configurationBuilderProvider is passed without .get() to match the Provider-typed fourth
    // parameter of newInstance; passing a resolved Builder here would not compile against that
    // signature.
    return newInstance(videoSessionInteractorProvider.get(), castGatewayProvider.get(), mediaMetadataLoaderProvider.get(), configurationBuilderProvider, bookmarkManagerProvider.get(), schedulerProvider.get(), dateProvider.get());
  }

  /**
   * Static way to build the factory; it only forwards the seven providers to the constructor in
   * the same order.
   */
  public static ChromecastVideoSessionPolicy_Factory create(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<ICastGateway> castGatewayProvider,
      Provider<ParcelableMediaMetadataLoader> mediaMetadataLoaderProvider,
      Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider,
      Provider<VideoBookmarkManager> bookmarkManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<DateProvider> dateProvider) {
    return new ChromecastVideoSessionPolicy_Factory(videoSessionInteractorProvider, castGatewayProvider, mediaMetadataLoaderProvider, configurationBuilderProvider, bookmarkManagerProvider, schedulerProvider, dateProvider);
  }

  /**
   * Mixes values and one Provider, so callers must pass the builder provider itself; the argument
   * order follows the policy constructor.
   */
  public static ChromecastVideoSessionPolicy newInstance(VideoSessionInteractor videoSessionInteractor,
      ICastGateway castGateway, ParcelableMediaMetadataLoader mediaMetadataLoader,
      Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider,
      VideoBookmarkManager bookmarkManager, SchedulerProvider schedulerProvider,
      DateProvider dateProvider) {
    return new ChromecastVideoSessionPolicy(videoSessionInteractor, castGateway, mediaMetadataLoader, configurationBuilderProvider, bookmarkManager, schedulerProvider, dateProvider);
  }
}
