/*
 * A full-width, single-line outlined field for the debug settings search, showing a hint string
 * while empty.
 */
package com.privoza.delta.ui.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.privoza.delta.debugmenu.R

/** One line of search text; the caller holds the text and gets every change. */
@Composable
fun SearchBox(searchText: String, onValueChange: (String) -> Unit) {
    // The field keeps no text of its own: an edit appears only after the caller stores it and
    // recomposes with the new searchText.
    OutlinedTextField(
        value = searchText,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        singleLine = true,
        placeholder = { Text(stringResource(R.string.debug_settings_search_hint)) }
    )
}
