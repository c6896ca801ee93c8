/*
 * Wires the previews screen's objects for PreviewsComponent. The fragment's ViewModelProvider is
 * built with the factory below and yields the one PreviewsViewModel. PreviewsViewDelegate receives
 * that view model and joins the observer set that PreviewsFragment registers.
 */
package com.privoza.delta.home.previews

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.reporter.preview.PreviewMetricsEvent
import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailScreenConfigurationAdapter
import com.privoza.delta.profile.ProfileFavoritesInteractor
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.videoplayer.playback.repository.PlaybackInitDataLoader
import com.privoza.delta.watch.ui.app.loading.loaders.FirstEpisodeOfSeriesLoader
import com.privoza.delta.watch.ui.app.loading.loaders.VideoLoader
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider

/**
 * The previews screen's graph: its view model (kept by the fragment, built from the configuration,
 * the profile's favourites and reminders and the detail screen's action tray), the loaders of a
 * page's trailer and of a show's first episode, and the presenter that runs the screen while the
 * fragment is started.
 */
@Module
class PreviewsModule {

    /**
     * This binding has no scope, so each request for a PlaybackInitDataLoader builds a new one on
     * the Application.
     */
    @Provides
    fun providePlaybackInitDataLoader(application: Application): PlaybackInitDataLoader =
        PlaybackInitDataLoader(application)

    /**
     * Dependencies are captured when the factory is built but used only when the ViewModelProvider
     * has no stored PreviewsViewModel. A view model kept across configuration changes therefore
     * keeps the dependencies it was first built with.
     */
    @Provides
    fun provideViewModelFactory(
        configuration: PreviewsConfiguration,
        stringProvider: StringProvider,
        remindersInteractor: ProfileRemindersInteractor,
        favoritesInteractor: ProfileFavoritesInteractor,
        notificationManager: NotificationManagerCompat,
        playbackInitDataLoader: PlaybackInitDataLoader,
        profileRepository: ProfileRepository,
        dcgConfigRepository: DcgConfigRepository,
        detailScreenConfigurationAdapter: DetailScreenConfigurationAdapter,
        previewMetricsFacade: PreviewMetricsEvent
    ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // modelClass is ignored: a PreviewsViewModel is built whatever class is asked for, and the
        // cast makes it the caller's T. favoritesState and the detailScreen config stream are read
        // only at this moment.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PreviewsViewModel(
            configuration,
            stringProvider,
            remindersInteractor,
            notificationManager,
            playbackInitDataLoader,
            profileRepository,
            favoritesInteractor.favoritesState,
            dcgConfigRepository.getConfig().map { it.detailScreen }.toObservable(),
            detailScreenConfigurationAdapter,
            previewMetricsFacade
        ) as T
    }

    @Provides
    fun provideViewModelProvider(fragment: Fragment, factory: ViewModelProvider.Factory): ViewModelProvider =
        ViewModelProvider(fragment, factory)

    /**
     * ViewModelProvider.get keys by class in the fragment's ViewModelStore. Repeat calls for the
     * same fragment return the stored instance, and only the first one reaches the factory.
     */
    @Provides
    fun providePreviewsViewModel(viewModelProvider: ViewModelProvider): PreviewsViewModel =
        viewModelProvider.get(PreviewsViewModel::class.java)

    /**
     * VideoLoader is bound to the FirstEpisodeOfSeriesLoader taken from its provider when this
     * method runs.
     */
    @Provides
    fun provideVideoLoader(firstEpisodeOfSeriesLoader: Provider<FirstEpisodeOfSeriesLoader>): VideoLoader =
        firstEpisodeOfSeriesLoader.get()

    @Provides
    @IntoSet
    fun providePreviewsPresenter(previewsViewDelegate: PreviewsViewDelegate): LifecycleObserver = previewsViewDelegate
}
