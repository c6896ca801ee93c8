/*
 * Shows FindScreenFragment in a plain AppCompatActivity. Before that, findScreen grants the
 * network permissions, runs installStore, and puts a MainViewModel into the activity's store. That
 * view model's favorites and launch state never emit, launch is reported complete, and screen-load
 * calls do nothing. The class rule starts the replacement server before the tests and stops it
 * after them. Each test polls with idleUntil until the server's data shows. It then checks the
 * selector's text, or every shown text that shownTexts gathers from the window.
 */
package com.privoza.delta.findscreen

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import com.ixnera.international.FoxNewsInternationalApplication
import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.model.Status
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker.SelectedScreen
import com.privoza.delta.main.MainViewModel
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository
import com.privoza.delta.onboarding.redesign.favorites.PagedFavoritesResult
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.host.HostRunner
import stubs.host.grantPermissions
import stubs.host.installStore
import stubs.host.idleUntil
import stubs.server.ReplacementServer
import java.io.File

/**
 * The find tab with the app's graph and the replacement server's data: its sections, and the search
 * field whose text goes to the server's search. Each test is a process of its own (HostRunner), as
 * the app's graph sets process-wide singletons that other tests' graphs must not meet.
 */
@RunWith(HostRunner::class)
@Config(application = FoxNewsInternationalApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FindScreenTest {

    /**
     * Walks the tree depth first in child order. A view that is not shown, for example because an
     * ancestor is hidden or detached, adds nothing and ends that branch.
     */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        // Any TextView subclass counts too, such as Button or EditText, so a search field's query
        // text is included.
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** The find screen in an activity that, as the main screen does, holds the main view model. */
    private fun findScreen(): AppCompatActivity {
        // Granted before the fragment is added, so they are in place when it starts.
        grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        installStore()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // ViewModelProvider keeps this instance in the activity's ViewModelStore. A later request
        // for MainViewModel with the activity as owner gets this same one.
        ViewModelProvider(activity, MainViewModel.Factory(
            object : FavoritesRepository {
                // Single.never() means neither favorites page ever answers.
                override fun loadInitialFavoritesPage(): Single<Status<PagedFavoritesResult>> = Single.never()
                override fun loadNextFavoritesPage(pageUrl: String): Single<Status<PagedFavoritesResult>> = Single.never()
                // Always true, so any check for the notifications dialog finds it already shown.
                override fun hasShownNotificationsSettingsDialog() = true
                override fun setHasShownNotificationsSettingsDialog() = Unit
            },
            object : AppLaunchInteractor {
                override fun performAppLaunch() = Unit
                // The launch state never emits, while isAppLaunchComplete says true.
                override fun getLaunchState(): Observable<LaunchState> = Observable.never()
                override fun isAppLaunchComplete() = true
                override fun subscribeLaunchSteps() = Disposables.empty()
            },
            object : ScreenLoadTracker {
                override fun onTrackedScreenComplete(screen: SelectedScreen, hasContent: Boolean) = Unit
                override fun onTrackedScreenFailure(screen: SelectedScreen, hasContent: Boolean) = Unit
            }
        )).get(MainViewModel::class.java)
        // commitNow adds the fragment at once, so its views exist when findScreen returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, FindScreenFragment()).commitNow()
        return activity
    }

    @Test
    fun theFindTabShowsTheServersSectionsAndTheSelectorTurnsToTheOnePicked() {
        val activity = findScreen()
        val selector = activity.findViewById<TextView>(R.id.find_category_selector)
        // Section data comes from the server on other threads, so the test waits for the selector
        // to show before reading it.
        idleUntil { selector.isShown }
        // The selector starts on "All Shows".
        assertEquals("All Shows", selector.text.toString())

        selector.performClick()
        // The click opens an AlertDialog. Idling the main looper lets it show before
        // getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        val sections = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Picks position 2, with id 2, in the dialog's list. This needs at least three list rows
        // laid out. The next lines expect "Business" there.
        sections.performItemClick(sections.getChildAt(2), 2, 2)
        // The selector's text may change only after more looper work, hence the wait.
        idleUntil { selector.text.toString() == "Business" }
        assertEquals("Business", selector.text.toString())
    }

    @Test
    fun aSearchShowsWhatTheServerFindsForTheQuery() {
        val activity = findScreen()
        idleUntil { activity.findViewById<View>(R.id.find_category_selector).isShown }

        // Passing true as the second argument submits the query, not just types it.
        activity.findViewById<SearchView>(R.id.find_search_view).setQuery("water", true)
        // The server's search for "water" is expected to return "The Water Question".
        idleUntil { "The Water Question" in shownTexts(activity.window.decorView) }

        // The message is the list of all shown texts, so a failure reports what was on screen.
        assertTrue(shownTexts(activity.window.decorView).toString(), "The Water Question" in shownTexts(activity.window.decorView))
        assertTrue(activity.findViewById<View>(R.id.find_search_container).isShown)
    }

    companion object {
        /** The replacement server, which the app's config names, for the tests of this class. */
        @JvmField
        @ClassRule
        val server = object : ExternalResource() {
            private val replacement = ReplacementServer()
            override fun before() {
                // The port is read from the configuration under ReplacementServer.DATA_DIR.
                replacement.start(ReplacementServer.configuredPort(File(ReplacementServer.DATA_DIR)))
            }
            override fun after() = replacement.stop()
        }
    }
}
