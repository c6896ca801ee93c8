/*
 * Lays out one debug setting as a header row with the expanded content below it. It holds no state
 * of its own: the switch and the arrow show isChecked and isExpanded as given. Taps only report
 * through the callbacks, so the caller must change those values for the view to change.
 */
package com.privoza.delta.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One debug setting: its title and description (a tap opens or closes it), its switch, the arrow
 * that opens or closes it, and, while open, what [expandDetailUI] shows.
 */
@Composable
fun FeatureDetailUI(
    title: String,
    description: String,
    isExpanded: Boolean,
    isChecked: Boolean,
    onArrowClick: () -> Unit,
    onCheck: (Boolean) -> Unit,
    onDetailClick: () -> Unit,
    expandDetailUI: @Composable () -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text whatever width the switch and arrow leave over; tapping
            // the text calls onDetailClick, not onArrowClick.
            Column(Modifier.weight(1f).clickable(onClick = onDetailClick)) {
                Text(title, style = MaterialTheme.typography.subtitle1)
                Text(description, style = MaterialTheme.typography.caption)
            }
            Switch(checked = isChecked, onCheckedChange = onCheck)
            IconButton(onClick = onArrowClick) {
                // Shows an up triangle when open and a down triangle when closed.
                Text(if (isExpanded) "\u25B2" else "\u25BC")
            }
        }
        // The content is composed only while open, under the header row.
        if (isExpanded) {
            expandDetailUI()
        }
    }
}
