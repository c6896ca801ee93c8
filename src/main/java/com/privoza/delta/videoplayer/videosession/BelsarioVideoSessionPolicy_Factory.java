/*
 * Assembles a BelsarioVideoSessionPolicy for Dagger. create or the constructor stores the seven
 * providers, and get resolves them and hands the results to newInstance, which calls the policy
 * constructor with the arguments in the same order. The metadata configuration builder is the
 * exception: its Provider itself is forwarded, so the policy can ask it for a builder whenever it
 * needs one instead of receiving a single builder at construction. Because newInstance is static,
 * a policy can also be built from plain objects without a factory.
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

/**
 * Builds a BelsarioVideoSessionPolicy from seven providers. Every get() resolves six of them afresh,
 * so whether policies share them depends on how those providers are scoped.
 */
@DaggerGenerated
public final class BelsarioVideoSessionPolicy_Factory
        implements Factory<BelsarioVideoSessionPolicy> {
    private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

    private final Provider<ICastGateway> castGatewayProvider;

    private final Provider<ParcelableMediaMetadataLoader> mediaMetadataLoaderProvider;

    /**
     * Never resolved here; both get and newInstance pass this provider through unchanged to the
     * policy.
     */
    private final Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider;

    private final Provider<VideoBookmarkManager> bookmarkManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<DateProvider> dateProvider;

    /**
     * Only stores the providers and calls none of them, so no dependency is created until get
     * runs.
     */
    public BelsarioVideoSessionPolicy_Factory(
            Provider<VideoSessionInteractor> videoSessionInteractorProvider,
            Provider<ICastGateway> castGatewayProvider,
            Provider<ParcelableMediaMetadataLoader> mediaMetadataLoaderProvider,
            Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider,
            Provider<VideoBookmarkManager> bookmarkManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<DateProvider> dateProvider) {
        this.videoSessionInteractorProvider = videoSessionInteractorProvider;
        this.castGatewayProvider = castGatewayProvider;
        this.mediaMetadataLoaderProvider = mediaMetadataLoaderProvider;
        this.configurationBuilderProvider = configurationBuilderProvider;
        this.bookmarkManagerProvider = bookmarkManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.dateProvider = dateProvider;
    }

    @Override
    public BelsarioVideoSessionPolicy get() {
        // Each call resolves the six providers at that moment and returns a new policy. The
        // argument order must match newInstance's parameters, which in turn match the policy
        // constructor; swapping two arguments of the same type would compile but wire the policy
        // wrongly.
        return newInstance(
                videoSessionInteractorProvider.get(),
                castGatewayProvider.get(),
                mediaMetadataLoaderProvider.get(),
                configurationBuilderProvider,
                bookmarkManagerProvider.get(),
                schedulerProvider.get(),
                dateProvider.get());
    }

    /**
     * Static equivalent of the constructor, with the same parameter order.
     */
    public static BelsarioVideoSessionPolicy_Factory create(
            Provider<VideoSessionInteractor> videoSessionInteractorProvider,
            Provider<ICastGateway> castGatewayProvider,
            Provider<ParcelableMediaMetadataLoader> mediaMetadataLoaderProvider,
            Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider,
            Provider<VideoBookmarkManager> bookmarkManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<DateProvider> dateProvider) {
        return new BelsarioVideoSessionPolicy_Factory(
                videoSessionInteractorProvider,
                castGatewayProvider,
                mediaMetadataLoaderProvider,
                configurationBuilderProvider,
                bookmarkManagerProvider,
                schedulerProvider,
                dateProvider);
    }

    /**
     * Builds the policy from already resolved objects. The builder provider is the one exception
     * and is handed over as a Provider.
     */
    public static BelsarioVideoSessionPolicy newInstance(
            VideoSessionInteractor videoSessionInteractor,
            ICastGateway castGateway,
            ParcelableMediaMetadataLoader mediaMetadataLoader,
            Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider,
            VideoBookmarkManager bookmarkManager,
            SchedulerProvider schedulerProvider,
            DateProvider dateProvider) {
        return new BelsarioVideoSessionPolicy(
                videoSessionInteractor,
                castGateway,
                mediaMetadataLoader,
                configurationBuilderProvider,
                bookmarkManager,
                schedulerProvider,
                dateProvider);
    }
}
