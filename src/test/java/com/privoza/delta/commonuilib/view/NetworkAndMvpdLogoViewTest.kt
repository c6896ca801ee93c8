/*
 * Checks when NetworkAndMvpdLogoView shows its network logo, divider and MVPD logo, against a
 * dependency graph built as the application builds it. CommonUiTestApp is the Robolectric
 * application and holds the CommonUiComponent. startGraph builds the CMS, common, config and
 * common UI components, writes the network logo whitelist flag, and stores the result on the app,
 * so it must run before any view is constructed. The front door points at an address that does not
 * answer.
 */
package com.privoza.delta.commonuilib.view

import android.app.Application
import android.view.View
import com.privoza.delta.build.TestBuildConfig
import com.privoza.delta.common.inject.DaggerCommonComponentImpl
import com.privoza.delta.common.inject.JsonParserModule
import com.privoza.delta.common.inject.OkHttpModule
import com.privoza.delta.commonuilib.ImmediateSchedulersRule
import com.privoza.delta.commonuilib.R
import com.privoza.delta.commonuilib.inject.CommonUiComponent
import com.privoza.delta.commonuilib.inject.DaggerCommonUiComponentImpl
import com.privoza.delta.configuration.ConfigInterface
import com.privoza.delta.configuration.configJsonParserModule
import com.privoza.delta.configuration.forgetStartupInitializers
import com.privoza.delta.configuration.frontDoor
import com.privoza.delta.configuration.inject.DaggerConfigComponentImpl
import com.privoza.delta.featureflag.FeatureFlagInitializer
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.featureflag.writer.setSetting
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.DaggerCMSComponentImpl
import com.privoza.delta.inject.module.ContextModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The application as the common views see it: it owns the common UI graph. */
class CommonUiTestApp : Application(), ConfigInterface, CommonUiComponent.Owner {
    /**
     * The same JSON parser module that startGraph passes to the common component.
     */
    override val jsonParserModule: JsonParserModule = configJsonParserModule()
    /**
     * lateinit: only startGraph sets it, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var commonUiComponent: CommonUiComponent
}

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonUiTestApp::class)
class NetworkAndMvpdLogoViewTest {

    private val app = RuntimeEnvironment.getApplication() as CommonUiTestApp

    @get:Rule
    val schedulers = ImmediateSchedulersRule()

    @Before
    fun start() = forgetStartupInitializers()

    /** Builds the graph as the application does, with the network logo limited to [networks]. */
    private fun startGraph(networks: String) {
        // The initializer does nothing, so the only flag that is set is the one written explicitly
        // below.
        val flags = object : FeatureFlagInitializer {
            override fun initialize(writer: FeatureFlagWriter, buildFlavor: BuildFlavor) = Unit
        }
        val cms = DaggerCMSComponentImpl.builder().contextModule(ContextModule(app))
            .featureFlagInitializer(flags).buildConfigProvider(TestBuildConfig).build()
        // The HTTP cache lives under the app's cacheDir.
        val common = DaggerCommonComponentImpl.builder().contextModule(ContextModule(app)).cmsComponent(cms)
            .jsonParserModule(configJsonParserModule()).okHttpModule(OkHttpModule(app.cacheDir, OkHttpModule.CACHE_SUBDIR))
            .buildConfigProvider(TestBuildConfig).frontDoorPlugin(frontDoor("http://127.0.0.1:1"))
            .featureFlagInitializer(flags).build()
        // The whitelist is written before the config component is built, with DEVELOPER_DRAWER as
        // its source.
        cms.featureFlagWriter.setSetting(FeatureFlagKey.NETWORK_LOGO_WHITELIST, networks, DEVELOPER_DRAWER)
        val config = DaggerConfigComponentImpl.builder().commonComponent(common).cmsComponent(cms).build()
        app.commonUiComponent = DaggerCommonUiComponentImpl.builder()
            .commonComponent(common).configComponent(config).cMSComponent(cms).build()
    }

    @Test
    fun theViewShowsTheAppsNetworkLogoAndNoMvpdLogoUntilOneLoads() {
        // An empty whitelist does not restrict anything, so the network logo shows.
        startGraph(networks = "")
        val view = NetworkAndMvpdLogoView(app)

        // An empty MVPD URL leaves the MVPD logo GONE and isMvpdLogoVisible false.
        view.setMvpdLogoUrl("")

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.cul_network_logo).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.cul_mvpd_logo).visibility)
        assertFalse(view.isMvpdLogoVisible)
    }

    @Test
    fun aNetworkOutsideTheFlagsListHidesItsLogo() {
        // A non-empty list that the app's network is not in hides both the network logo and the
        // vertical divider.
        startGraph(networks = "biz2,other")
        val view = NetworkAndMvpdLogoView(app)

        assertEquals(View.GONE, view.findViewById<View>(R.id.cul_network_logo).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.cul_vertical_divider).visibility)
        // It stays hidden when the MVPD logo is hidden too.
        view.setMvpdLogoUrl("")
        assertEquals(View.GONE, view.findViewById<View>(R.id.cul_network_logo).visibility)
    }
}

/** The feature flag source of the developer's own settings. */
private const val DEVELOPER_DRAWER = 400
