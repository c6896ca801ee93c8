/*
 * Creates UnauthenticatedVideoSessionPolicy instances for Dagger by resolving three providers, for
 * the session interactor, the authentication manager and the schedulers, and passing the results
 * to the policy constructor.
 */
package com.privoza.delta.videoplayer.videosession;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UnauthenticatedVideoSessionPolicy_Factory
        implements Factory<UnauthenticatedVideoSessionPolicy> {
    private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

    private final Provider<AuthManager> authManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Keeps the providers unresolved until get is called.
     */
    public UnauthenticatedVideoSessionPolicy_Factory(
            Provider<VideoSessionInteractor> videoSessionInteractorProvider,
            Provider<AuthManager> authManagerProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        this.videoSessionInteractorProvider = videoSessionInteractorProvider;
        this.authManagerProvider = authManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public UnauthenticatedVideoSessionPolicy get() {
        // Resolves all three providers on every call and returns a new policy. Whether separate
        // policies share these dependencies depends on how the providers are scoped.
        return newInstance(
                videoSessionInteractorProvider.get(),
                authManagerProvider.get(),
                schedulerProvider.get());
    }

    /**
     * Static equivalent of the constructor.
     */
    public static UnauthenticatedVideoSessionPolicy_Factory create(
            Provider<VideoSessionInteractor> videoSessionInteractorProvider,
            Provider<AuthManager> authManagerProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        return new UnauthenticatedVideoSessionPolicy_Factory(
                videoSessionInteractorProvider, authManagerProvider, schedulerProvider);
    }

    /**
     * Builds a policy directly from resolved objects, with no providers involved, in the argument
     * order the policy constructor takes.
     */
    public static UnauthenticatedVideoSessionPolicy newInstance(
            VideoSessionInteractor videoSessionInteractor,
            AuthManager authManager,
            SchedulerProvider schedulerProvider) {
        return new UnauthenticatedVideoSessionPolicy(
                videoSessionInteractor, authManager, schedulerProvider);
    }
}
