/*
 * Hosts the Compose debug-settings screen, rendering DebugSettingsHome with a
 * DebugSettingViewModel built from the injected flag reader, flag writer and release toggle
 * manager. Injection happens in onCreate, so the lateinit fields are usable only after that call.
 * The view model is resolved lazily, so it is first created when the composition reads it.
 */
package com.privoza.delta.debug

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.releasetoggle.ReleaseToggleManager
import com.privoza.delta.debug.releasetoggle.ReleaseTogglesViewModel
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.repository.overidesource.FlagOverrideSourceProvider
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.inject.appComponent
import com.privoza.delta.ui.DebugSettingsHome
import com.privoza.delta.ui.viewmodel.DebugSettingViewModel
import com.google.accompanist.appcompattheme.AppCompatTheme
import javax.inject.Inject

class DebugSettingsActivity : AppCompatActivity() {

    @Inject
    lateinit var factory: ReleaseTogglesViewModel.Factory

    @Inject
    lateinit var featureFlagReader: FeatureFlagReader

    @Inject
    lateinit var featureFlagWriter: FeatureFlagWriter

    @Inject
    lateinit var flagOverrideSourceProvider: FlagOverrideSourceProvider

    @Inject
    lateinit var releaseToggleManager: ReleaseToggleManager

    lateinit var viewModel: ReleaseTogglesViewModel

    /**
     * The anonymous factory builds DebugSettingViewModel whatever class is asked for and reads the
     * injected fields at creation time. That works only because the first access happens inside
     * setContent, after inject has run.
     */
    private val debugSettingsViewModel: DebugSettingViewModel by viewModels {
        object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return DebugSettingViewModel(
                    featureFlagWriter,
                    featureFlagReader,
                    releaseToggleManager
                ) as T
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        viewModel = factory.create(ReleaseTogglesViewModel::class.java)
        setContent {
            AppCompatTheme {
                DebugSettingsHome(debugSettingsViewModel)
            }
        }
    }
}
