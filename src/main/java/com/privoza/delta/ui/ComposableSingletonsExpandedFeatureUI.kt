package com.privoza.delta.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.privoza.delta.debugmenu.R

/**
 * Composable lambda singleton used by the expanded feature UI.
 */
@Suppress("ktlint")
object `ComposableSingletons$ExpandedFeatureUIKt` {
    internal val `lambda-1`: @Composable () -> Unit = @Composable {
        // "Copy" is the content description read by accessibility services.
        Icon(painterResource(R.drawable.ic_baseline_content_copy_24), "Copy")
    }
}
