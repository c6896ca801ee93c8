package com.privoza.delta.legal.landing

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.metrics.telemetry.TelemetryCommonAttributes
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent
import com.privoza.delta.authentication.fake
import com.privoza.delta.build.TestBuildConfig
import com.privoza.delta.common.GsonParser
import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyInteractor
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor
import com.privoza.delta.configuration.ConfigTestApp
import com.privoza.delta.legal.optout.OptOutPartner
import com.privoza.delta.legal.optout.OptOutViewModel
import com.privoza.delta.configuration.configGson
import com.privoza.delta.configuration.forgetStartupInitializers
import com.privoza.delta.configuration.frontDoor
import com.privoza.delta.configuration.inject.ConfigModule
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.configuration.repository.config.ConfigCacheSource
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.launch.ImmediateSchedulers
import com.privoza.delta.legal.landing.inject.LegalLandingModule_ProvideAsFactory
import com.privoza.delta.legal.optout.inject.OptOutComponent
import com.valroto.android.foxkit.telemetry.provider.FoxKitTelemetryProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The legal landing page: the config's links, the opt-out row, and where a tap on each leads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConfigTestApp::class)
class LegalLandingTest {

    private val context = RuntimeEnvironment.getApplication()
    private val parser = GsonParser(configGson())

    @Before
    fun startAfresh() {
        forgetStartupInitializers()
        val legal = """{"title": "Legal", "links": [{"id": "terms", "title": "Terms", "url": "https://legal.example/terms"},
            {"id": "privacypolicy", "title": "Privacy"}]}"""
        runBlocking { ConfigCacheSource(context, parser).saveData(null, """{"strings": "http://127.0.0.1:1/strings.json", "legal_landing_page": $legal, "ccpa": {"url": "https://legal.example/privacy"}}""") }
    }

    private fun configRepository(): DcgConfigRepository {
        val offline = frontDoor("http://127.0.0.1:1")
        return DcgConfigRepository(context, offline, ConfigModule.provideConfigService(configGson(), offline, OkHttpClient()), parser, OkHttpClient())
    }

    private fun viewModel(): LegalLandingViewModel = LegalLandingViewModel_Factory.newInstance(configRepository())

    @Test
    fun theOptOutPageTurnsEachPartnerOffOnItsOwnAndLinksTheConfigsPrivacyPage() {
        val appsFlyer = AppsFlyerPrivacyInteractor(com.privoza.delta.analytics.appsflyer.PrivacyStatus.OPT_IN)
        val localytics = LocalyticsPrivacyInteractor(com.privoza.delta.analytics.localytics.PrivacyStatus.OPT_IN)
        val adobe = AdobePrivacyInteractor(com.privoza.delta.analytics.adobe.PrivacyStatus.OPT_OUT)
        val optOut = OptOutViewModel(configRepository(), appsFlyer, localytics, adobe)
        val rows = optOut.getRows().test()

        optOut.setOptedOut(OptOutPartner.LOCALYTICS, true)
        optOut.setOptedOut(OptOutPartner.ADOBE, false)

        assertTrue(localytics.hasOptedOut())
        assertFalse(appsFlyer.hasOptedOut() || adobe.hasOptedOut())
        assertEquals(listOf(false, true, false), rows.values().last().map { it.optedOut })
        assertEquals("https://legal.example/privacy", optOut.getInfoUrl().blockingGet())
    }

    @Test
    fun thePageListsTheConfigsLinksWithAUrlThenTheOptOutRow() {
        val page = viewModel().getPage().blockingGet()

        assertEquals("Legal", page.title)
        assertEquals(listOf(LegalLandingItem.Link("Terms", "https://legal.example/terms"), LegalLandingItem.OptOut), page.items)
    }

    @Test
    fun aLinkOpensInTheBrowserAndTheOptOutRowReplacesThePage() {
        val optOutPage = Fragment()
        val optOutBuilder = object : OptOutComponent.Builder {
            override fun build(): OptOutComponent = fake("getFragment" to { _ -> optOutPage })
        }
        var notSellInfoShown = 0
        val metrics = object : SettingsMetricsEvent {
            override fun trackSettingsScreenNotSellInfo() { notSellInfoShown++ }
        }
        val viewModel = viewModel()
        val telemetry = TelemetryProvider(TestBuildConfig, FoxKitTelemetryProvider,
            TelemetryCommonAttributes(context, fake(), fake(), TestBuildConfig))
        lateinit var delegate: LegalLandingViewDelegate
        val fragment = LegalLandingFragment_Factory.newInstance({ setOf(LegalLandingModule_ProvideAsFactory.provideAs(delegate)) }, telemetry)
        delegate = LegalLandingViewDelegate_Factory.newInstance(fragment, viewModel, ImmediateSchedulers,
            LegalLandingAdapter_Factory.newInstance(viewModel), optOutBuilder, metrics)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.legal_landing_list)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals("Legal", fragment.requireView().findViewById<TextView>(R.id.legal_landing_title).text)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://legal.example/terms", opened.dataString)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertSame(optOutPage, activity.supportFragmentManager.findFragmentById(android.R.id.content))
        assertEquals(1, notSellInfoShown)
    }
}
