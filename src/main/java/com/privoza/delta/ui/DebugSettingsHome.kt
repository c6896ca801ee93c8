/*
 * Renders a searchable list of debug settings whose rows can be expanded, with all state held by
 * DebugSettingViewModel. Three view-model flows are collected as Compose state, and any change to
 * them recomposes the list. Every user action is forwarded back to the view model and the screen
 * keeps no state of its own: typing in the search box, expanding a row, toggling a feature and
 * editing a feature variable.
 */
package com.privoza.delta.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import com.privoza.delta.entities.DebugItemModel
import com.privoza.delta.ui.search.SearchBox
import com.privoza.delta.ui.viewmodel.DebugSettingViewModel

@Composable
fun DebugSettingsHome(debugSettingsViewModel: DebugSettingViewModel) {
    // The list stays empty until the flow emits its first value.
    val debugShowItems by debugSettingsViewModel.debugShowItems.collectAsState(initial = emptyList())
    // A row counts as expanded when its id is in this collection.
    val expandedItems by debugSettingsViewModel.expandedItems.collectAsState()
    val searchText by debugSettingsViewModel.searchText.collectAsState()
    val focusManager = LocalFocusManager.current


    Scaffold(topBar = `ComposableSingletons$DebugSettingsHomeKt`.`lambda-1`) { padding ->

        LazyColumn(modifier = Modifier.fillMaxSize()) {

            item(content = `ComposableSingletons$DebugSettingsHomeKt`.`lambda-2`)

            item { SearchBox(searchText) { debugSettingsViewModel.onSearchValueChanged(it) } }

            //debugFeatureList
            itemsIndexed(items = debugShowItems, key = { _, it -> it.id }) { _, model ->

                val isExpanded = expandedItems.contains(model.id)

                // The arrow click and the detail click share this action, which clears focus from
                // the search box before toggling expansion.
                val expand = {
                    focusManager.clearFocus()
                    debugSettingsViewModel.onExpandArrowClicked(model.id)
                }

                val details = model.debugFeatureDetails
                // The check callback passes the new value together with the whole model, so the
                // view model can tell which item changed.
                FeatureDetailUI(
                    title = details.title,
                    description =  details.description,
                    isExpanded = isExpanded,
                    isChecked = details.isEnabled,
                    onArrowClick = expand,
                    onCheck = { value ->
                        debugSettingsViewModel.checkedDebugItemModelStateChanged(value, model)
                    },
                    onDetailClick = expand,
                    expandDetailUI = {
                        if (model is DebugItemModel.FeatureFlags) {
                            // Only FeatureFlags rows get expanded content, and other models leave
                            // this slot empty.
                            ExpandedFeatureUI(model.debugSettingsModel.featureValueDetails.featureKeyList, isExpanded) { debugVariableItem, value ->
                                debugSettingsViewModel.featureVariableChanged(value, debugVariableItem, model)
                            }
                        }
                    }
                )

            }
        }
    }
}
