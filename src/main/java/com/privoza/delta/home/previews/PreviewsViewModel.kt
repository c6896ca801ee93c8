/*
 * Drives a paged previews screen. It keeps the selected page index and the notification-settings
 * dialog in two relays, and it rebuilds the list of page view models whenever favorites, reminders
 * or the detail screen config emit. Each page view model carries callbacks that add or remove
 * reminders and favorites, or that publish the dialog when notifications are off. The toast
 * streams compare each reminder or favorite emission with the one before it, checked against the
 * page selected at that moment. The view passes its click, scroll and pending-reminder streams to
 * the public methods and keeps the Disposables they return.
 */
package com.privoza.delta.home.previews

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel

import com.privoza.delta.analytics.model.PreviewFavoriteMetricsData
import com.privoza.delta.analytics.model.PreviewScreenMetricsData
import com.privoza.delta.analytics.model.PreviewSubscriptionMetricsData
import com.privoza.delta.analytics.reporter.preview.PreviewMetricsEvent
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.util.Option
import com.privoza.delta.configuration.models.DetailScreenConfig
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailScreenConfigurationAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DEFAULT_TOAST_DURATION_IN_MILLISECONDS
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.privoza.delta.videoplayer.playback.repository.PlaybackInitDataLoader
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom

import kotlin.Unit

import timber.log.Timber

@StabilityInferred(parameters = 0)
class PreviewsViewModel(
    configuration: PreviewsConfiguration,
    private val stringProvider: StringProvider,
    private val remindersInteractor: ProfileRemindersInteractor,
    private val notificationManager: NotificationManagerCompat,
    private val playbackInitDataLoader: PlaybackInitDataLoader,
    private val profileRepository: ProfileRepository,
    private val favoritesState: Observable<List<FavoriteItemDto>>,
    detailScreenConfig: Observable<DetailScreenConfig>,
    private val detailScreenConfigurationAdapter: DetailScreenConfigurationAdapter,
    private val previewMetricsFacade: PreviewMetricsEvent,
) : ViewModel() {

    /**
     * Seeded with the configured start index clamped into the page range. For example, 7 with 5
     * pages becomes 4, and -1 becomes 0. Every navigation method writes here, and as a
     * BehaviorRelay it gives new subscribers the current index at once.
     */
    private val selectedPageIndexRelay = BehaviorRelay.createDefault<Int>(
        configuration.initialPageIndex.coerceIn(configuration.pages.indices)
    )

    /**
     * Holds Option.empty() while no dialog is shown. The Off reminder callback puts a dialog in,
     * and that dialog's dismiss callback clears it again.
     */
    private val notificationSettingsDialogRelay = BehaviorRelay.createDefault<Option<NotificationSettingsDialog>>(
        Option.empty()
    )

    /**
     * A null configured title is shown as an empty string.
     */
    val title: Observable<String> = Observable.just(configuration.title ?: "")

    /**
     * Emits only after all three sources have emitted at least once, then rebuilds every page on
     * any later emission so toggles match the newest data. Pages keep the order of
     * configuration.pages, so list indices line up with selectedPageIndex.
     */
    val pages: Observable<List<PreviewPageViewModel>> = Observables.combineLatest(
        favoritesState,
        remindersInteractor.remindersState,
        detailScreenConfig
    ) { favorites, reminders, detailScreenConfig ->
        configuration.pages.map { previewPage ->
            createPreviewPageViewModel(
                previewPage,
                favorites,
                reminders,
                detailScreenConfig
            )
        }
    }

    /**
     * Exposes the relay read-only, so outside code cannot push indices except through the
     * navigation methods.
     */
    val selectedPageIndex: Observable<Int> = selectedPageIndexRelay

    val notificationSettingsDialog: Observable<Option<NotificationSettingsDialog>> = notificationSettingsDialogRelay

    val reminderToggledToast: Observable<ToastViewModel> = Observable.merge(
        reminderAddedToast(configuration.pages),
        reminderRemovedToast(configuration.pages)
    )

    val favoriteToggledToast: Observable<ToastViewModel> = Observable.merge(
        favoriteAddedToast(configuration.pages),
        favoriteRemovedToast(configuration.pages)
    )

    /**
     * Left navigation is enabled on every page except the first.
     */
    val buttonNavLeftEnabled: Observable<Boolean> = selectedPageIndex
        .map { it > 0 }

    /**
     * True while the index is below the last index of the current list. For example, index 2 of 4
     * pages gives 2 < 3, which is true, and index 3 gives false.
     */
    val buttonNavRightEnabled: Observable<Boolean> = Observables.combineLatest(pages, selectedPageIndex) { pageViewModels, currentIndex ->
        currentIndex < pageViewModels.indices.last
    }

    private fun reminderAddedToast(pages: List<PreviewPage>): Observable<ToastViewModel> {
        // A reminder counts as added when the newer set minus the older set is exactly the
        // selected show id. For example, {a} then {a,b} with b selected gives {b}, and the toast
        // fires. Changes to other shows, or several at once, emit nothing.
        return pairwiseReminders(pages)
            .filter { (remindersPair, poster) -> (remindersPair[1] - remindersPair[0]) == setOf(poster) }
            .map {
                ToastViewModel(
                    message = stringProvider.getString(R.string.actionTray_reminders_onMessage),
                    ctaText = stringProvider.getString(R.string.action_tray_snackbar_dismiss_action),
                    duration = DEFAULT_TOAST_DURATION_IN_MILLISECONDS.toInt()
                )
            }
    }

    private fun reminderRemovedToast(pages: List<PreviewPage>): Observable<ToastViewModel> {
        // Mirror of the added case: the older set minus the newer set must be exactly the selected
        // show id.
        return pairwiseReminders(pages)
            .filter { (remindersPair, poster) -> (remindersPair[0] - remindersPair[1]) == setOf(poster) }
            .map {
                ToastViewModel(
                    message = stringProvider.getString(R.string.actionTray_reminders_offMessage),
                    ctaText = stringProvider.getString(R.string.action_tray_snackbar_dismiss_action),
                    duration = DEFAULT_TOAST_DURATION_IN_MILLISECONDS.toInt()
                )
            }
    }

    // Consecutive reminder sets paired with the show id of the selected page, only while that page has no episodes yet
    private fun pairwiseReminders(pages: List<PreviewPage>): Observable<Pair<List<Set<String>>, String>> {
        // buffer(2, 1) emits overlapping [previous, current] windows, so nothing comes out until a
        // second reminder set arrives. Pages with episodes or without a show id map to an empty
        // id, and their windows are then dropped.
        return remindersInteractor.remindersState.buffer(2, 1)
            .withLatestFrom(selectedPageIndex
                .map { selectedIndex -> pages[selectedIndex].takeIf { it.episodes <= 0 }?.showId ?: "" }
            ).filter { (_, poster) -> poster.isNotEmpty() }
    }

    private fun favoriteAddedToast(pages: List<PreviewPage>): Observable<ToastViewModel> {
        // Counts as added when the selected page's item is in the newer list but not in the older
        // one. Items of type "favorites" get the favorites text. Any other type uses the watchlist
        // key together with a watchlist string resource.
        return pairwiseFavorites(pages)
            .filter { (favoritesPair, item) -> favoritesPair[1].contains(item.favoriteItem) && !favoritesPair[0].contains(item.favoriteItem) }
            .map { (_, item) ->
                val message = if (item.favoriteItem.type == "favorites") stringProvider.getString("actionTray_add_favorites") else stringProvider.getString("actionTray_add_watchlist", R.string.watchlist_toast_added_string)

                ToastViewModel(
                    message = message,
                    ctaText = stringProvider.getString(R.string.action_tray_snackbar_dismiss_action),
                    duration = DEFAULT_TOAST_DURATION_IN_MILLISECONDS.toInt()
                )
            }
    }

    private fun favoriteRemovedToast(pages: List<PreviewPage>): Observable<ToastViewModel> {
        // Counts as removed when the selected page's item is in the older list but not in the
        // newer one, with the same text choice by type as the added case.
        return pairwiseFavorites(pages)
            .filter { (favoritesPair, item) -> favoritesPair[0].contains(item.favoriteItem) && !favoritesPair[1].contains(item.favoriteItem) }
            .map { (_, item) ->
                val message = if (item.favoriteItem.type == "favorites") stringProvider.getString("actionTray_remove_favorites") else stringProvider.getString("actionTray_remove_watchlist", R.string.watchlist_toast_removed_string)

                ToastViewModel(
                    message = message,
                    ctaText = stringProvider.getString(R.string.action_tray_snackbar_dismiss_action),
                    duration = DEFAULT_TOAST_DURATION_IN_MILLISECONDS.toInt()
                )
            }
    }

    // Consecutive favorite lists paired with the selected page
    private fun pairwiseFavorites(pages: List<PreviewPage>): Observable<Pair<List<List<FavoriteItemDto>>, PreviewPage>> {
        // Unlike pairwiseReminders, no page is filtered out here, so any selected page can raise a
        // favorite toast. Only that page's item is compared downstream.
        return favoritesState.buffer(2, 1)
            .withLatestFrom(selectedPageIndex
                .map { pages[it] }
            )
    }

    /**
     * The toggle callbacks capture this page, so they act on it whenever the view invokes them
     * later, not only during this build.
     */
    private fun createPreviewPageViewModel(
        page: PreviewPage,
        favorites: List<FavoriteItemDto>,
        reminders: Set<String>,
        detailScreenConfig: DetailScreenConfig
    ): PreviewPageViewModel {
        // When the adapter returns null, the favorite toggle below is hidden. A missing item type
        // is passed as an empty string.
        val favoriteActionItem = detailScreenConfigurationAdapter.getFavoriteActionItem(detailScreenConfig, page.favoriteItem.type.orEmpty())

        // Reminders apply only to shows with an id and no episodes yet. Pages that have episodes
        // get a play action instead.
        val reminderToggle: ReminderToggle = when {
            page.showId.isNullOrEmpty() -> ReminderToggle.None
            page.episodes > 0 -> ReminderToggle.None
            // The unsubscribe metric is sent before the reminder is removed.
            reminders.contains(page.showId) -> ReminderToggle.On {
                previewMetricsFacade.onPreviewUnsubscribe(PreviewSubscriptionMetricsData("home", page.title))
                remindersInteractor.removeReminder(page.showId)
            }

            else -> ReminderToggle.Off {
                // When notifications are disabled, no reminder is added. Instead, the dialog is
                // published with this show id as its posterId.
                if (notificationManager.areNotificationsEnabled()) {
                    remindersInteractor.addReminder(page.showId)
                    previewMetricsFacade.onPreviewSubscribe(PreviewSubscriptionMetricsData("home", page.title))
                } else {
                    notificationSettingsDialogRelay.accept(Option.Some(createDialog(page.showId)))
                }
            }
        }

        val favoriteToggle: FavoriteToggle = when {
            favoriteActionItem == null -> FavoriteToggle.None
            // Membership relies on FavoriteItemDto equality against the latest favorites list.
            page.favoriteItem in favorites -> FavoriteToggle.On(
                favoriteActionItem.selectedTrayTitle,
            ) {
                // The item goes in the second argument here and in the first argument in the Off
                // branch. The metric is sent only after the save succeeds, and failures are only
                // logged.
                profileRepository.saveFavoritesItems(null, listOf(page.favoriteItem))
                    .subscribe(
                        {
                            previewMetricsFacade.onPreviewUnfavorite(
                                PreviewFavoriteMetricsData(
                                    "playlist item",
                                    "watchlist",
                                    page.type,
                                    page.title
                                )
                            )
                        },
                        {
                            Timber.e(it, "failed to remove favorite")
                        }
                    )
            }

            else -> FavoriteToggle.Off(
                favoriteActionItem.unselectedTrayTitle,
            ) {
                // The add counterpart of the removal above; the favorite metric is sent only on
                // success.
                profileRepository.saveFavoritesItems(listOf(page.favoriteItem), null)
                    .subscribe(
                        {
                            previewMetricsFacade.onPreviewFavorite(
                                PreviewFavoriteMetricsData(
                                    "playlist item",
                                    "watchlist",
                                    page.type,
                                    page.title
                                )
                            )
                        },
                        {
                            Timber.e(it, "failed to add favorite")
                        }
                    )
            }
        }

        // Play is offered only for a show id with at least one episode, the opposite of the
        // reminder toggle's condition. So a page with a show id gets either a reminder toggle or a
        // play action, never both.
        val action: PlayAction = when {
            page.showId.isNullOrEmpty() -> PlayAction.None
            page.episodes <= 0 -> PlayAction.None
            else -> PlayAction.PlayFirstEpisode(page.showId)
        }

        // A missing id, description or key art becomes an empty string. Coming soon tests episodes
        // == 0 while the toggles test <= 0, so a negative count gets the available-now text.
        return PreviewPageViewModel(
            id = page.id ?: "",
            description = page.description ?: "",
            collectionType = page.type,
            reminderToggle = reminderToggle,
            favoriteToggle = favoriteToggle,
            portraitImage = page.keyArtUrl ?: "",
            logo = page.logoUrl,
            title = page.title,
            seriesType = page.seriesType,
            detailScreenUrl = page.detailScreenUrl,
            landscapeImage = page.backgroundImage,
            availabilityText = if (page.episodes == 0) stringProvider.getString(R.string.previews_coming_soon) else stringProvider.getString(R.string.previews_available_now),
            isComingSoon = page.episodes == 0,
            action = action,
            playbackTypeWithData = page.playbackTypeWithData,
            playbackInitDataLoader = playbackInitDataLoader
        )
    }

    /**
     * The app name and the setting title are joined with nothing between them.
     */
    private fun createDialog(showId: String?): NotificationSettingsDialog {
        val title = "${stringProvider.getString(R.string.app_name)}${stringProvider.getString(R.string.app_setting_title)}"
        val message = stringProvider.getString(R.string.app_setting_body)
        val positiveButtonText = stringProvider.getString(R.string.app_setting_positive_label)
        val negativeButtonText = stringProvider.getString(R.string.app_setting_negative_label)

        // dismiss resets the relay to empty, which tells the view to stop showing the dialog.
        return NotificationSettingsDialog(
            posterId = showId,
            title = title,
            message = message,
            positiveButtonText = positiveButtonText,
            negativeButtonText = negativeButtonText,
            dismiss = { notificationSettingsDialogRelay.accept(Option.empty()) }
        )
    }

    /**
     * distinctUntilChanged reports a page only when the index actually changes. Because of
     * withLatestFrom, index changes that arrive before pages first emits are dropped and never
     * reported.
     */
    fun subscribeScreenTrack(): Disposable =
        selectedPageIndexRelay.distinctUntilChanged()
            .withLatestFrom(pages)
            .subscribe { (position, pageViewModels) ->
                val pageViewModel = pageViewModels[position]

                // A page without a title reports a null screen name.
                val screenName = pageViewModel.title?.let { title ->
                    "delta:android:home:playback-interstitial:network-foxnation:discover:$title"
                }
                val screenType = "discover"
                // pageData stays null when the playback data has no network.
                val pageData = pageViewModel.playbackTypeWithData.network?.let { network -> "network-$network" }
                // previewsAccess is the total page count, not the selected position.
                val previewData = pageViewModels.size

                previewMetricsFacade.onPreviewScreen(
                    PreviewScreenMetricsData(
                        screenName = screenName,
                        screenTag = "home",
                        layer = 1,
                        screenType = screenType,
                        pageData = pageData,
                        previewsAccess = previewData
                    )
                )
            }

    /**
     * Reads the index at click time and steps back by one. Clicks on page 0 are dropped, so the
     * index never goes below zero.
     */
    fun buttonNavLeftClicked(clicks: Observable<Unit>) : Disposable =
        clicks
            .withLatestFrom(selectedPageIndex)
            .map { (_, currentIndex) -> currentIndex }
            .filter { currentIndex -> currentIndex != 0 }
            .map { currentIndex -> currentIndex - 1 }
            .subscribe {
                selectedPageIndexRelay.accept(it)
            }

    /**
     * Needs pages to have emitted first. For example, with 3 pages, index 2 is dropped because 2 <
     * 2 is false, while index 1 moves to 2.
     */
    fun buttonNavRightClicked(clicks: Observable<Unit>): Disposable =
        clicks
            .withLatestFrom(selectedPageIndex)
            .map { (_, currentIndex) -> currentIndex }
            .withLatestFrom(pages)
            .filter { (currentIndex, pageViewModels) -> currentIndex < pageViewModels.size - 1 }
            .map { (currentIndex, _) -> currentIndex + 1 }
            .subscribe { selectedPageIndexRelay.accept(it) }

    /**
     * Pager positions are clamped into the current page range and written straight to the relay.
     * For example, 9 with 4 pages becomes 3. Scrolls that arrive before pages emits are dropped.
     */
    fun previewPageScrolled(scrolls: Observable<Int>) : Disposable =
        scrolls
            .withLatestFrom(pages)
            .map { (position, pageViewModels) -> position.coerceIn(pageViewModels.indices) }
            .subscribe(selectedPageIndexRelay)

    /**
     * Ids that arrive while notifications are disabled are discarded, not kept for later.
     */
    fun pendingReminders(pendingReminders: Observable<String>) : Disposable =
        pendingReminders
            .filter { notificationManager.areNotificationsEnabled() }
            .subscribe(remindersInteractor::addReminder)
}
