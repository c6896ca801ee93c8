/*
 * Draws one row per feature variable while its flag is open: a text field labelled with the
 * variable's name and a button that copies the value. The field is controlled, so it shows the
 * variable's current value and reports edits to onValueChanged. Typed text therefore appears only
 * after the caller passes back a list with the new value.
 */
package com.privoza.delta.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.privoza.delta.featureflag.entity.FeatureVariableDetails

/**
 * The variables of an open feature flag: each one's value can be edited, every change going to
 * [onValueChanged], or copied. The copy button's icon is the file's kept composable singleton.
 */
@Composable
fun ExpandedFeatureUI(
    featureKeyList: List<FeatureVariableDetails>,
    isExpanded: Boolean,
    onValueChanged: (FeatureVariableDetails, String) -> Unit
) {
    // When collapsed, nothing is composed, not even the column.
    if (!isExpanded) return
    val clipboard = LocalClipboardManager.current
    Column(Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp)) {
        // A null value shows as an empty field and copies as an empty string.
        featureKeyList.forEach { variable ->
            val value = variable.value?.toString().orEmpty()
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = value,
                    onValueChange = { onValueChanged(variable, it) },
                    modifier = Modifier.weight(1f),
                    label = { Text(variable.name) }
                )
                // Copies the value from the last composition, not text that the caller has not yet
                // stored.
                IconButton(
                    onClick = { clipboard.setText(AnnotatedString(value)) },
                    content = `ComposableSingletons$ExpandedFeatureUIKt`.`lambda-1`
                )
            }
        }
    }
}
