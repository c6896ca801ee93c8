/*
 * Drives DebugSettingViewModel through a real CMS Dagger graph, with a no-op flag initializer and
 * a ReleaseToggleManagerImpl over cleared preferences. Rows are read as the first emission of
 * debugShowItems, so each read reflects the current search text, flags and toggles. The tests
 * cover search filtering, writing a flag or toggle through a checked row, and opening and closing
 * rows by id.
 */
package com.privoza.delta.ui.viewmodel

import com.privoza.delta.build.TestBuildConfig
import com.privoza.delta.common.releasetoggle.ReleaseToggle
import com.privoza.delta.common.releasetoggle.ReleaseToggleManagerImpl
import com.privoza.delta.entities.DebugItemModel
import com.privoza.delta.featureflag.FeatureFlagInitializer
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.CMSComponent
import com.privoza.delta.inject.DaggerCMSComponentImpl
import com.privoza.delta.inject.module.ContextModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DebugSettingViewModelTest {

    private lateinit var cms: CMSComponent
    private lateinit var toggles: ReleaseToggleManagerImpl
    private lateinit var viewModel: DebugSettingViewModel

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Clearing before each test means no earlier stored toggle value is read back, and
        // commit() writes synchronously before the manager is built.
        app.getSharedPreferences(ReleaseToggleManagerImpl.PREFS_NAME, 0).edit().clear().commit()
        cms = DaggerCMSComponentImpl.builder()
            .contextModule(ContextModule(app))
            .featureFlagInitializer(object : FeatureFlagInitializer {
                // A no-op initializer keeps flag setup out of the test, so flags change only
                // through the view model.
                override fun initialize(writer: FeatureFlagWriter, buildFlavor: BuildFlavor) = Unit
            })
            .buildConfigProvider(TestBuildConfig)
            .build()
        toggles = ReleaseToggleManagerImpl(app)
        viewModel = DebugSettingViewModel(cms.featureFlagWriter, cms.featureFlagReader, toggles)
    }

    private fun rows() = runBlocking { viewModel.debugShowItems.first() }

    @Test
    fun theSearchTextNarrowsTheRowsInAnyCase() {
        assertTrue(rows().any { it is DebugItemModel.FeatureFlags })

        // Surrounding spaces and mixed case still match: only release toggle rows remain, one for
        // each ReleaseToggle value.
        viewModel.onSearchValueChanged("  RELEASE toggle ")

        assertEquals(ReleaseToggle.values().size, rows().size)
        assertTrue(rows().all { it is DebugItemModel.ReleaseToggles })
    }

    @Test
    fun checkingARowWritesTheFlagOrToggleAndTheRowShowsIt() {
        val ads = rows().filterIsInstance<DebugItemModel.FeatureFlags>()
            .first { it.debugSettingsModel.key == FeatureFlagKey.ENABLE_ADS }
        // The row's shown state is inverted, so the test holds whatever the starting value is.
        viewModel.checkedDebugItemModelStateChanged(!ads.debugFeatureDetails.isEnabled, ads)

        assertEquals(!ads.debugFeatureDetails.isEnabled, cms.featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_ADS))
        // The next emission shows the written value under the same row id.
        assertEquals(!ads.debugFeatureDetails.isEnabled, rows().first { it.id == ads.id }.debugFeatureDetails.isEnabled)

        val toggle = rows().filterIsInstance<DebugItemModel.ReleaseToggles>().first()
        viewModel.checkedDebugItemModelStateChanged(true, toggle)
        assertTrue(toggles.isEnabled(toggle.toggle))
    }

    @Test
    fun theArrowOpensAClosedRowAndClosesAnOpenOne() {
        // Row ids are plain strings such as flag:enable_ads, and expandedItems holds the ids of
        // open rows.
        viewModel.onExpandArrowClicked("flag:enable_ads")
        assertEquals(setOf("flag:enable_ads"), viewModel.expandedItems.value)

        viewModel.onExpandArrowClicked("flag:enable_ads")
        assertFalse("flag:enable_ads" in viewModel.expandedItems.value)
    }
}
