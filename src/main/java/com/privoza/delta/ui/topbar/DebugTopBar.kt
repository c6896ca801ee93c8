/*
 * The debug settings screen's top app bar, titled from a string resource so the title follows the
 * locale.
 */
package com.privoza.delta.ui.topbar

import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.privoza.delta.debugmenu.R

/** The debug settings' app bar. */
@Composable
fun DebugTopBar() {
    TopAppBar(title = { Text(stringResource(R.string.debug_settings_title)) })
}
