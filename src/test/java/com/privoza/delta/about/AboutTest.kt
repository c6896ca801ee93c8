/*
 * Writes an about section into the cached config and builds a DcgConfigRepository over that cache
 * with an offline front door. The about layout is hosted in AboutHost, which wires the view model,
 * the view delegate and the adapter from generated factories in onCreate. The test then lays out
 * the RecyclerView by hand, reads back each row's text in order and clicks the link row. That
 * click must start a view intent for the link's URL.
 */
package com.privoza.delta.about

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.about.inject.AboutModule_ProvideAsFactory
import com.privoza.delta.about.inject.AboutModule_ProvidesAboutViewModelFactory
import com.privoza.delta.common.GsonParser
import com.privoza.delta.common.util.VersionUtil
import com.privoza.delta.configuration.ConfigTestApp
import com.privoza.delta.configuration.configGson
import com.privoza.delta.configuration.forgetStartupInitializers
import com.privoza.delta.configuration.frontDoor
import com.privoza.delta.configuration.inject.ConfigModule
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.configuration.repository.config.ConfigCacheSource
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.launch.ImmediateSchedulers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The about screen: the config's title, the app's version and the config's links, a link opening in the browser. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConfigTestApp::class)
class AboutTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Stands where AboutFragment stands, with the about graph's observer but without the app component. */
    class AboutHost : Fragment(R.layout.fragment_about_this_app) {
        // Must be assigned before the fragment is added, since onCreate reads it; an unset
        // lateinit throws there.
        lateinit var repository: DcgConfigRepository

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The view model comes through the module's provider with this fragment as its owner.
            val viewModel = AboutModule_ProvidesAboutViewModelFactory.providesAboutViewModel(this, AboutViewModel_Factory_Factory.newInstance(repository))
            val delegate = AboutViewDelegate_Factory.newInstance(this, viewModel, ImmediateSchedulers, AboutAdapter_Factory.newInstance())
            // The delegate reaches the view only as a lifecycle observer, so it acts on the
            // lifecycle events that follow onCreate.
            lifecycle.addObserver(AboutModule_ProvideAsFactory.provideAs(delegate))
        }
    }

    @Test
    fun theListShowsTheConfigsTitleTheVersionAndItsLinksAndALinkOpensInTheBrowser() {
        val parser = GsonParser(configGson())
        // Two links, the second without a url; the expected rows list only "Licences", so a link
        // without a url yields no row.
        val about = """{"title": "About", "links": [{"title": "Licences", "url": "https://about.example/licences"}, {"title": "No url"}]}"""
        runBlocking { ConfigCacheSource(context, parser).saveData(null, """{"strings": "http://127.0.0.1:1/strings.json", "about_this_app": $about}""") }
        forgetStartupInitializers()
        val offline = frontDoor("http://127.0.0.1:1")
        val configRepository = DcgConfigRepository(context, offline, ConfigModule.provideConfigService(configGson(), offline, OkHttpClient()), parser, OkHttpClient())
        val fragment = AboutHost().apply { repository = configRepository }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.aboutRecyclerView)
        // measure(0, 0) passes unspecified specs, and layout gives the list 1000 by 2000 pixels,
        // enough to bind every row. Without this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)

        val rows = (0 until list.adapter!!.itemCount).map { (list.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString() }
        // The order is the config title, then the version string formatted with the app's version,
        // then the link titles.
        assertEquals(listOf("About", context.getString(R.string.about_version, VersionUtil.getAppVersion(context)), "Licences"), rows)

        // Position 2 is the Licences row: the title is 0 and the version is 1.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The shadow activity records started intents; this takes the one the click started.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://about.example/licences", opened.dataString)
    }
}
