package com.privoza.delta.home.upcomingprogramdetailsoverlay

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.favorites.FavoritesFactory
import com.privoza.delta.favorites.FavoritesViewModel
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.profile.inject.FavoriteItemDto
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import timber.log.Timber

/**
 * The upcoming programme overlay: its texts and images from the model, the show's favorite state
 * (the favoritable items of its detail screen against the profile's favorites), a reminder for
 * the show, and the way to the show's detail screen.
 */
class UpcomingProgramOverlayDetailsViewModel(
    private val details: UpcomingProgramDetailsModel,
    private val profileManager: ProfileManager,
    contentService: ContentService,
    private val schedulerProvider: SchedulerProvider = AppSchedulerProvider,
    private val favoritesFactory: FavoritesFactory = FavoritesFactory()
) : ViewModel() {

    sealed class ShowNavigationState {
        data class Enabled(val buttonLabel: String, val navigationArgs: Bundle?) : ShowNavigationState()
        object Disabled : ShowNavigationState()
    }

    val keyArtImageUrl: String? get() = details.keyArtImageUrl
    val time: String get() = details.time
    val title: String get() = details.title
    val subtitle: String get() = details.subtitle
    val metaData: String get() = details.metaData
    val description: String get() = details.description
    val networkLogoUrl: String get() = details.networkLogoUrl
    val detailScreenUrl: String get() = details.detailScreenUrl

    /**
     * Emits once the show's detail screen and the profile's favorites are in; emits nothing when
     * the programme has no detail screen or either lookup fails (the favorite button stays hidden).
     * Cached, so a new subscriber after a configuration change gets the same view model.
     */
    val favoritingState: Observable<FavoritesViewModel> =
        if (details.detailScreenUrl.isBlank()) {
            Observable.empty()
        } else {
            Single.zip(
                contentService.getDetailScreen(details.detailScreenUrl),
                profileManager.favorites,
                BiFunction { screen: CategoryDetailsScreen, userFavorites: List<FavoriteItemDto> ->
                    favoritesFactory.produceFavoritesViewModelFromFavoritableItem(
                        profileManager, userFavorites, screen.favoritableItems, schedulerProvider
                    ).create(FavoritesViewModel::class.java)
                }
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnError { Timber.e(it, "Favorite state of the upcoming program not available") }
                .toMaybe()
                .onErrorComplete()
                .toObservable()
                .cache()
        }

    val navigationState: ShowNavigationState
        get() = if (details.detailScreenUrl.isBlank()) {
            ShowNavigationState.Disabled
        } else {
            ShowNavigationState.Enabled(
                buttonLabel = details.goToShowButtonLabel,
                navigationArgs = bundleOf(
                    "collection_title" to details.collectionTitle,
                    "collection_type" to details.collectionType,
                    "series type" to details.seriesType
                )
            )
        }

    /** A reminder needs the show it is for. */
    fun canSetReminder(): Boolean = details.showCode.isNotBlank()

    fun remindUserOfUpcomingProgram() {
        if (canSetReminder()) {
            profileManager.addReminder(details.showCode)
        }
    }

    class Factory(
        private val details: UpcomingProgramDetailsModel,
        private val profileManager: ProfileManager,
        private val contentService: ContentService
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            UpcomingProgramOverlayDetailsViewModel(details, profileManager, contentService) as T

        companion object {
            /** The activity's view model, kept across configuration changes. */
            fun getViewModel(
                activity: FragmentActivity,
                details: UpcomingProgramDetailsModel,
                profileManager: ProfileManager,
                contentService: ContentService
            ): UpcomingProgramOverlayDetailsViewModel =
                ViewModelProvider(activity, Factory(details, profileManager, contentService))
                    .get(UpcomingProgramOverlayDetailsViewModel::class.java)
        }
    }
}
