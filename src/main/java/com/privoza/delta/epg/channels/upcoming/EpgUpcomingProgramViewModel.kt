/*
 * Builds the upcoming-programme sheet's state by combining the profile's favourites stream and
 * reminders stream with the programme's fixed fields, and carries out the sheet's two toggles.
 * combineLatest emits a first State only after both streams have emitted once, then a new one
 * whenever either changes. Following needs the programme's favourite item, and reminders need a
 * non-empty show code; without them the matching can-flag is false and the toggle does nothing.
 * Each toggle also reports an analytics event with the FNDC page source. The nested Factory passes
 * the injected programme and services to the constructor for ViewModelProvider.
 */
package com.privoza.delta.epg.channels.upcoming

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.model.ChangeNotificationsStatusData
import com.privoza.delta.analytics.model.FavoritesData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.notificationstatus.NotificationStatusMetricsFacade
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsFacade
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.epg.channels.EpgChannelsProgramItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.profile.ProfileFavoritesInteractor
import com.privoza.delta.profile.ProfileRemindersInteractor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * A programme to come in the channels guide: when and where it airs, and whether the viewer
 * follows its show (favourite) and is reminded of it, both of which the sheet toggles.
 */
class EpgUpcomingProgramViewModel(
    private val program: EpgChannelsProgramItem,
    private val profileFavoritesInteractor: ProfileFavoritesInteractor,
    private val profileRemindersInteractor: ProfileRemindersInteractor,
    private val dateFormatter: DateFormatter,
    private val stringProvider: StringProvider,
    private val notificationStatusMetricsFacade: NotificationStatusMetricsFacade,
    private val userProfileMetricsFacade: UserProfileMetricsFacade
) : ViewModel() {

    /** What the sheet shows. */
    data class State(
        val title: String,
        val channelName: String,
        val airTime: String,
        val description: String?,
        val canFavorite: Boolean,
        val isFavorite: Boolean,
        val canRemind: Boolean,
        val hasReminder: Boolean
    )

    /**
     * Read once, at construction. A null item means the show cannot be followed, so canFavorite
     * and isFavorite both stay false.
     */
    private val favoriteItem = program.favoriteItem
    /**
     * A missing show code becomes the empty string, which counts as no code: canRemind is false
     * and toggleReminder returns early.
     */
    private val showCode = program.showCode.orEmpty()

    /**
     * Favourites are matched by id. For example, favourites with ids 7 and 9 and an item id of 9
     * give isFavorite true. Every field is rebuilt on each emission, including the formatted air
     * time.
     */
    val state: Observable<State> = Observables.combineLatest(
        profileFavoritesInteractor.favoritesState.map { favorites -> favoriteItem != null && favorites.any { it.id == favoriteItem.id } },
        profileRemindersInteractor.remindersState.map { showCode.isNotEmpty() && showCode in it }
    ) { isFavorite, hasReminder ->
        State(
            title = program.title,
            channelName = program.channelName,
            airTime = dateFormatter.formatUpcomingDate(program.startDate, SimpleDateFormat(AIR_TIME_FORMAT, Locale.US)),
            description = program.description,
            canFavorite = favoriteItem != null,
            isFavorite = isFavorite,
            canRemind = showCode.isNotEmpty(),
            hasReminder = hasReminder
        )
    }

    /** Follows or stops following the programme's show. */
    fun toggleFavorite(isFavorite: Boolean): Completable {
        // With nothing to follow, the returned Completable completes at once, so callers need no
        // null check.
        val item = favoriteItem ?: return Completable.complete()
        // The analytics payload is built from the item and the programme before any request runs.
        // The empty object body makes an anonymous subclass of FavoriteableItem.
        val favoritesData = FavoritesData(FavoritesData.Type.SERIES, object : FavoriteableItem(
            item.id.orEmpty(), item.type, program.title, item.id, program.thumbnail, null, program.channelName, null
        ) {}, false)
        val source = UserProfileMetricsData(PageSource.FNDC)
        // The flag gives the current state: true removes the favourite and false saves it. The
        // events are recorded in doOnComplete, so a failed request reports nothing, and nothing
        // runs until the caller subscribes.
        return if (isFavorite) {
            profileFavoritesInteractor.removeFavorite(item)
                .doOnComplete { userProfileMetricsFacade.trackEventRemovedFavorites(source, favoritesData) }
        } else {
            profileFavoritesInteractor.saveFavorite(item)
                .doOnComplete { userProfileMetricsFacade.trackEventAddedFavorites(source, favoritesData) }
        }
    }

    /** Sets or clears the reminder for the programme's show. */
    fun toggleReminder(hasReminder: Boolean) {
        // Without a show code there is nothing to set, so no interactor call and no metrics event
        // are made.
        if (showCode.isEmpty()) return
        val data = ChangeNotificationsStatusData(PageSource.FNDC, program.title)
        // Unlike toggleFavorite, this acts at once with no Completable. The metrics event is sent
        // right after the interactor call returns.
        if (hasReminder) {
            profileRemindersInteractor.removeReminder(showCode)
            notificationStatusMetricsFacade.trackUnsubscribedNotification(data)
        } else {
            profileRemindersInteractor.addReminder(showCode)
            notificationStatusMetricsFacade.trackSubscribedNotification(data)
        }
    }

    /** The labels of the sheet's two toggles. */
    fun favoriteLabel(isFavorite: Boolean): String =
        stringProvider.getString(if (isFavorite) com.privoza.delta.dcgdelta.R.string.epg_upcoming_unfollow else com.privoza.delta.dcgdelta.R.string.epg_upcoming_follow)

    /**
     * The label follows the flag that is passed in, not any stored state, so the view must pass
     * the flag from the same State it shows.
     */
    fun reminderLabel(hasReminder: Boolean): String =
        stringProvider.getString(if (hasReminder) com.privoza.delta.dcgdelta.R.string.reminder_set else com.privoza.delta.dcgdelta.R.string.remind_me)

    /**
     * Holds the same seven dependencies as the view model and passes them through unchanged.
     */
    class Factory @Inject constructor(
        private val program: EpgChannelsProgramItem,
        private val profileFavoritesInteractor: ProfileFavoritesInteractor,
        private val profileRemindersInteractor: ProfileRemindersInteractor,
        private val dateFormatter: DateFormatter,
        private val stringProvider: StringProvider,
        private val notificationStatusMetricsFacade: NotificationStatusMetricsFacade,
        private val userProfileMetricsFacade: UserProfileMetricsFacade
    ) : ViewModelProvider.Factory {
        // create ignores modelClass and builds this view model whatever class is asked for. The
        // cast to T is unchecked, which the suppression covers.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EpgUpcomingProgramViewModel(
            program, profileFavoritesInteractor, profileRemindersInteractor, dateFormatter, stringProvider,
            notificationStatusMetricsFacade, userProfileMetricsFacade
        ) as T
    }

    private companion object {
        /**
         * A twelve-hour clock with an AM/PM marker. With Locale.US, 21:05 formats as 9:05 PM when
         * this pattern is applied.
         */
        const val AIR_TIME_FORMAT = "h:mm a"
    }
}
