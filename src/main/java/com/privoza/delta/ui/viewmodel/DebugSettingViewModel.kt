package com.privoza.delta.ui.viewmodel

import androidx.lifecycle.ViewModel

import com.privoza.delta.common.releasetoggle.ReleaseToggle
import com.privoza.delta.common.releasetoggle.ReleaseToggleManager
import com.privoza.delta.entities.DebugItemModel
import com.privoza.delta.entities.DebugSettingsModel
import com.privoza.delta.featureflag.entity.FeatureVariableDetails
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.writer.FeatureFlagWriter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * The debug settings: every feature flag and release toggle, narrowed by the search text, with the
 * rows the developer has opened. Changes are written with the developer drawer's source, which
 * wins over every other.
 */
class DebugSettingViewModel(
    private val featureFlagWriter: FeatureFlagWriter,
    private val featureFlagReader: FeatureFlagReader,
    private val releaseToggleManager: ReleaseToggleManager
) : ViewModel() {

    private val debugItems = MutableStateFlow(readDebugItems())

    private val search = MutableStateFlow("")

    private val expanded = MutableStateFlow<Set<String>>(emptySet())

    val searchText: StateFlow<String> = search

    val expandedItems: StateFlow<Set<String>> = expanded

    /** The rows whose title or description holds the search text, in any case. */
    val debugShowItems: Flow<List<DebugItemModel>> = combine(debugItems, search) { items, text ->
        items.filter { item ->
            text.isBlank() || with(item.debugFeatureDetails) {
                title.contains(text.trim(), ignoreCase = true) || description.contains(text.trim(), ignoreCase = true)
            }
        }
    }

    fun onSearchValueChanged(text: String) {
        search.value = text
    }

    /** Opens a closed row, closes an open one. */
    fun onExpandArrowClicked(id: String) {
        expanded.value = if (id in expanded.value) expanded.value - id else expanded.value + id
    }

    fun checkedDebugItemModelStateChanged(checked: Boolean, model: DebugItemModel) {
        when (model) {
            is DebugItemModel.FeatureFlags -> featureFlagWriter.setFeatureChecked(model.debugSettingsModel.key, checked, DEVELOPER_DRAWER)
            is DebugItemModel.ReleaseToggles -> releaseToggleManager.setEnabled(model.toggle, checked)
        }
        debugItems.value = readDebugItems()
    }

    fun featureVariableChanged(value: String, variable: FeatureVariableDetails, model: DebugItemModel.FeatureFlags) {
        featureFlagWriter.setFeatureVariable(model.debugSettingsModel.key, variable.copy(value = value), DEVELOPER_DRAWER)
        debugItems.value = readDebugItems()
    }

    private fun readDebugItems(): List<DebugItemModel> =
        featureFlagReader.getFeatureFlags()
            .map { (key, details) -> DebugItemModel.FeatureFlags(DebugSettingsModel(key, details)) }
            .sortedBy { it.debugFeatureDetails.title } +
            ReleaseToggle.values().map { DebugItemModel.ReleaseToggles(it, releaseToggleManager.isEnabled(it)) }

    private companion object {
        /** The developer drawer, the highest of the flag sources. */
        const val DEVELOPER_DRAWER = 400
    }
}
