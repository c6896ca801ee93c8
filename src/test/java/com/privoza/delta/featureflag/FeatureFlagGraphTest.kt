/*
 * Builds the CMS Dagger component with the Robolectric application, an initializer and
 * TestBuildConfig, and reads and writes flags through the component's reader and writer. The
 * initializer writes ENABLE_ADS off and USER_COUNTRY_CODE "MX" at source 50. Those values only
 * show once featureFlagWriter has been taken from the component. Writes carry a source number: one
 * lower than the current value's is ignored, and an equal one replaces it. The last test drives
 * the settings save handler and the saved-overrides reader directly over one
 * FakeSharedPreferences.
 */
package com.privoza.delta.featureflag

import com.privoza.delta.build.TestBuildConfig
import com.privoza.delta.common.FakeSharedPreferences
import com.privoza.delta.featureflag.common.OverriddenSavedFlagsReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.featureflag.settings.SettingPrefHandler
import com.privoza.delta.featureflag.settings.SettingsFlagsMapper
import com.privoza.delta.featureflag.settings.SettingsSaveHandler
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.featureflag.writer.setSetting
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.CMSComponent
import com.privoza.delta.inject.DaggerCMSComponentImpl
import com.privoza.delta.inject.module.ContextModule
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeatureFlagGraphTest {

    /**
     * Rebuilt in setUp, so each test starts from the defaults.
     */
    private lateinit var cms: CMSComponent

    @Before
    fun setUp() {
        cms = DaggerCMSComponentImpl.builder()
            .contextModule(ContextModule(RuntimeEnvironment.getApplication()))
            .featureFlagInitializer(object : FeatureFlagInitializer {
                override fun initialize(writer: FeatureFlagWriter, buildFlavor: BuildFlavor) {
                    // Both writes use source 50.
                    writer.setFeatureChecked(FeatureFlagKey.ENABLE_ADS, false, 50)
                    writer.setSetting(FeatureFlagKey.USER_COUNTRY_CODE, "MX", 50)
                }
            })
            .buildConfigProvider(TestBuildConfig)
            .build()
    }

    @Test
    fun theAppsInitializerOverridesTheDefaultsOnceTheWriterExists() {
        // The writer has not been asked for yet, so ENABLE_ADS still reads its default of true.
        assertTrue(cms.featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_ADS))
        // Taking the writer from the component is what runs the initializer. Without this line the
        // next two reads would still see the defaults.
        cms.featureFlagWriter

        assertFalse(cms.featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_ADS))
        assertEquals("MX", cms.featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.USER_COUNTRY_CODE))
        // With TestBuildConfig the component's flavor is RELEASE.
        assertEquals(BuildFlavor.RELEASE, cms.buildFlavor)
    }

    @Test
    fun aLowerSourceCannotReplaceAHigherOneButAnEqualOneCan() {
        val writer = cms.featureFlagWriter
        // Subscribed before the writes, so the first recorded value is the starting false.
        val observed = cms.featureFlagReader.observeFeatureEnabled(FeatureFlagKey.BROWSE_WHILE_WATCHING).test()

        writer.setFeatureChecked(FeatureFlagKey.BROWSE_WHILE_WATCHING, true, 400)
        // Source 200 is below the current 400, so the write of false is ignored and the flag stays
        // true.
        writer.setFeatureChecked(FeatureFlagKey.BROWSE_WHILE_WATCHING, false, 200)
        writer.setSetting(FeatureFlagKey.USER_COUNTRY_CODE, "GB", 400)
        // Same source, 400, as the "GB" write, so "US" replaces it.
        writer.setSetting(FeatureFlagKey.USER_COUNTRY_CODE, "US", 400)

        assertTrue(cms.featureFlagReader.isFeatureEnabled(FeatureFlagKey.BROWSE_WHILE_WATCHING))
        // Only two values are seen: the starting false and the true from the 400 write. The
        // ignored write emits nothing.
        observed.assertValues(false, true)
        assertEquals("US", cms.featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.USER_COUNTRY_CODE))
    }

    @Test
    fun unknownFlagsReadAsOffAndUnsetStringsAsTheirDefault() {
        // Nothing sets this key, so it reads off.
        assertFalse(cms.featureFlagReader.isFeatureEnabled(FeatureFlagKey.CONCURRENCY_MONITORING_ENABLED))
        // String flags that nobody set read their default: "0.5" for this key and the empty string
        // for the next.
        assertEquals("0.5", cms.featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.NIELSEN_DAR_FREQUENCY))
        assertEquals("", cms.featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.OVERRIDE_DMA_FOR_LIVE_STREAMS))
    }

    @Test
    fun savedOverridesComeBackOnlyWhenKeptAcrossRestartsAndNotInRelease() {
        val prefs = FakeSharedPreferences()
        val handler = SettingPrefHandler(prefs)
        val mapper = SettingsFlagsMapper()
        val flags = ConfigFlags(FeatureFlagKey.ENABLE_EPG_V2)

        // Saved while isSettingsSavedAcrossAppRestarts is false, so the reader finds nothing to
        // restore.
        SettingsSaveHandler(prefs, handler, Gson(), mapper).checkAndSaveSettings(flags)
        assertTrue(OverriddenSavedFlagsReader(handler, prefs, Gson(), mapper, BuildFlavor.QA).getFeaturesMap().isEmpty())

        // The same handler and prefs are used below, so this setting holds for the next save and
        // reads.
        handler.isSettingsSavedAcrossAppRestarts = true
        SettingsSaveHandler(prefs, handler, Gson(), mapper).checkAndSaveSettings(flags)

        val restored = OverriddenSavedFlagsReader(handler, prefs, Gson(), mapper, BuildFlavor.QA).getFeaturesMap()
        // Restored under the key "enable_epg_v2", with value true and the saved source 400.
        assertEquals(true, restored.getValue("enable_epg_v2").featureFlagAcceptor.value)
        assertEquals(400, restored.getValue("enable_epg_v2").overrideSource)
        // Same saved data, but a RELEASE reader returns an empty map.
        assertTrue(OverriddenSavedFlagsReader(handler, prefs, Gson(), mapper, BuildFlavor.RELEASE).getFeaturesMap().isEmpty())
    }

    @Suppress("TestFunctionName")
    private fun ConfigFlags(key: FeatureFlagKey) =
        com.privoza.delta.featureflag.githubConfig.ConfigFeatureMapReaderImpl(
            com.privoza.delta.featureflag.githubConfig.DefaultFlags(listOf(BooleanFeatureFlag(key, true, 400)))
        ).getFeaturesMap()
}
