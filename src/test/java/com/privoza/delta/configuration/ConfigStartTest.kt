/*
 * Runs the config start-up in a Robolectric application that supplies the JSON set-up, with the
 * config server pointed at an address the tests expect nothing to answer on, so configs come from
 * the saved cache or the bundled copy. Each test resets androidx.startup's process-wide
 * initializer state first, and saveConfig resets it again after writing, so the repository built
 * next reads that test's saved config. The tests check which config the repository picks, how the
 * launch step writes config flags beneath a developer-set flag, what the account screens' adapters
 * fill in, that the Dagger graph hands out one repository, and which downloaded strings are
 * stored.
 */
package com.privoza.delta.configuration

import android.content.Context
import com.privoza.delta.analytics.ccpa.CcpaConfiguration
import com.privoza.delta.build.TestBuildConfig
import com.privoza.delta.common.GsonParser
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.inject.DaggerCommonComponentImpl
import com.privoza.delta.common.inject.OkHttpModule
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagSource
import com.privoza.delta.configuration.inject.ConfigModule
import com.privoza.delta.configuration.inject.DaggerConfigComponentImpl
import com.privoza.delta.configuration.model.HelpConfiguration
import com.privoza.delta.configuration.model.StoreConfiguration
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.configuration.repository.config.ConfigCacheSource
import com.privoza.delta.configuration.repository.strings.StringsCacheSource
import com.privoza.delta.featureflag.FeatureFlagInitializer
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.DaggerCMSComponentImpl
import com.privoza.delta.inject.module.ContextModule
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * What the app starts with: the saved or the bundled config, the strings and flags it sets, and the
 * graph and screens that read it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConfigTestApp::class)
class ConfigStartTest {

    private val context = RuntimeEnvironment.getApplication()
    private val gson = configGson()
    /**
     * The repository and the config cache both parse through this one parser.
     */
    private val parser = GsonParser(gson)

    @Before
    fun startAfresh() = forgetStartupInitializers()

    /** The repository of a start with no server to reach. */
    private fun repository(): DcgConfigRepository {
        // Built anew on each call so it reads whatever was saved just before. The service and the
        // repository share one offline front door.
        val offline = frontDoor(OFFLINE)
        return DcgConfigRepository(context, offline, ConfigModule.provideConfigService(gson, offline, OkHttpClient()), parser, OkHttpClient())
    }

    private fun saveConfig(json: String) {
        // Writes json into the config cache. The startup reset that follows keeps a state
        // initialized before the write from being reused.
        runBlocking { ConfigCacheSource(context, parser).saveData(null, json) }
        forgetStartupInitializers()
    }

    @Test
    fun withNothingSavedTheBundledConfigIsRead() {
        val config = repository().getConfigSync()

        assertEquals("http://127.0.0.1:18080/content/", config.getApi("content")!!.baseUrl)
        assertEquals("http://127.0.0.1:18080/files/strings.json", config.strings)
    }

    @Test
    fun aSavedConfigWinsOverTheBundledOneUnlessItNoLongerParses() {
        // A saved document that parses wins, even though it holds nothing but strings.
        saveConfig("""{"strings": "http://saved/strings.json"}""")
        assertEquals("http://saved/strings.json", repository().getConfigSync().strings)

        // A truncated document fails to parse, and the repository falls back to the bundled
        // strings address instead of failing.
        saveConfig("""{"strings": [""")
        assertEquals("http://127.0.0.1:18080/files/strings.json", repository().getConfigSync().strings)
    }

    @Test
    fun theLaunchStepLoadsTheConfigAndSetsItsFlagsBelowTheDevelopersOwn() {
        // The config turns enable_ads and browse_while_watching off; no_such_flag is unknown, and
        // the step must still succeed.
        saveConfig(
            """{"strings": "http://saved/strings.json",
               "featureFlags": {"enable_ads": false, "browse_while_watching": false, "no_such_flag": true}}"""
        )
        val cms = DaggerCMSComponentImpl.builder()
            .contextModule(ContextModule(context))
            .featureFlagInitializer(object : FeatureFlagInitializer {
                override fun initialize(writer: FeatureFlagWriter, buildFlavor: BuildFlavor) {
                    // Before the config loads, the developer's setting turns browse_while_watching
                    // on with source rank 400.
                    writer.setFeatureChecked(FeatureFlagKey.BROWSE_WHILE_WATCHING, true, DEVELOPER_DRAWER)
                }
            })
            .buildConfigProvider(TestBuildConfig)
            .build()
        // The step writes the config's flags through the same writer and reader the component
        // holds, so the reads below see them.
        val step = ConfigLaunchStep(repository(), ConfigFeatureFlagSource(cms.featureFlagWriter, cms.featureFlagReader))

        // Subscribing here runs the load; the state goes Loading, then Success.
        step.getState().test().assertValues(LaunchState.Loading, LaunchState.Success)

        // enable_ads takes the config's false and is marked as coming from the config.
        assertFalse(cms.featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_ADS))
        assertEquals(ConfigFeatureFlagSource.SOURCE_CONFIG, cms.featureFlagReader.getFeatureFlags()[FeatureFlagKey.ENABLE_ADS]!!.sourceFrom)
        // The developer's setting outranks the config's false, so this flag stays on.
        assertTrue(cms.featureFlagReader.isFeatureEnabled(FeatureFlagKey.BROWSE_WHILE_WATCHING))
    }

    @Test
    fun theAccountScreensSettingsFillWhatTheConfigLeavesOut() {
        // strings is a bare s just so the document has one; the help adapter reads customerSupport
        // and ccpa.
        saveConfig("""{"strings": "s", "customerSupport": {"faqUrl": "http://faq"}, "ccpa": {"url": "http://ccpa"}}""")
        val repository = repository()

        // The help adapter carries over the FAQ and CCPA URLs and fills shouldSaveLocally with
        // true, which the document never sets. The store adapter, whose section is absent, gives
        // an empty string and false.
        assertEquals(
            HelpConfiguration("http://faq", CcpaConfiguration(url = "http://ccpa", shouldSaveLocally = true)),
            HelpConfigurationAdapter(repository).loadConfiguration().blockingGet()
        )
        assertEquals(StoreConfiguration("", false), StoreConfigurationAdapter(repository).loadConfiguration().blockingGet())
    }

    @Test
    fun theConfigGraphReadsTheConfigThroughOneRepository() {
        val cms = DaggerCMSComponentImpl.builder()
            .contextModule(ContextModule(context))
            .featureFlagInitializer(NoFlags)
            .buildConfigProvider(TestBuildConfig)
            .build()
        // The common component gets the offline front door and the config JSON set-up, so the
        // graph's repository can only read cached or bundled data.
        val common = DaggerCommonComponentImpl.builder()
            .contextModule(ContextModule(context))
            .cmsComponent(cms)
            .jsonParserModule(configJsonParserModule())
            .okHttpModule(OkHttpModule(context.cacheDir, OkHttpModule.CACHE_SUBDIR))
            .buildConfigProvider(TestBuildConfig)
            .frontDoorPlugin(frontDoor(OFFLINE))
            .featureFlagInitializer(NoFlags)
            .build()

        val graph = DaggerConfigComponentImpl.builder().commonComponent(common).cmsComponent(cms).build()

        // Two reads of the same graph field give the same instance, for the repository and for the
        // flags initializer alike. The config the graph offers is the bundled one.
        assertSame(graph.dcgConfigRepository, graph.dcgConfigRepository)
        assertEquals("http://127.0.0.1:18080/content/", graph.dcgConfig.blockingGet().getApi("content")!!.baseUrl)
        assertSame(graph.configFeatureFlagsInitializer, graph.configFeatureFlagsInitializer)
    }

    /** Runs the start-up's config initializer after a download of [strings]; gives what it stored. */
    private fun startWithDownloadedStrings(strings: String): Map<String, *> {
        // Saves the body as the downloaded strings before the initializer runs; the initializer
        // then fills the .externalStrings preferences, whose whole contents are returned.
        runBlocking { StringsCacheSource(context).saveData(strings, null) }
        ConfigInitializer().create(context)
        return context.getSharedPreferences(".externalStrings", Context.MODE_PRIVATE).all
    }

    @Test
    fun onlyDownloadedStringsThatDifferFromTheAppsOwnAreStored() {
        // environment_qa is left out because it matches the app's own string, while
        // environment_prod differs and new_key is new.
        val stored = startWithDownloadedStrings("""{"environment_qa": "QA", "environment_prod": "Live", "new_key": "New"}""")

        assertEquals(mapOf("environment_prod" to "Live", "new_key" to "New"), stored)
    }

    @Test
    fun aStringsDownloadThatIsNoJsonObjectStoresNothing() {
        // A JSON array is no object, so nothing is written and the preferences stay empty.
        assertEquals(emptyMap<String, Any>(), startWithDownloadedStrings("[1]"))
    }

    /**
     * Writes no flags, for components whose flags aren't under test.
     */
    private object NoFlags : FeatureFlagInitializer {
        override fun initialize(writer: FeatureFlagWriter, buildFlavor: BuildFlavor) = Unit
    }

    private companion object {
        /**
         * Source rank for the developer's own flag setting; the launch test relies on it
         * outranking the config.
         */
        const val DEVELOPER_DRAWER = 400
        /**
         * Port 1 on loopback: the tests expect no config server there.
         */
        const val OFFLINE = "http://127.0.0.1:1"
    }
}
