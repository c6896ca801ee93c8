package com.privoza.delta.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.privoza.delta.ui.color.MaterialColorUI
import com.privoza.delta.ui.topbar.DebugTopBar

/**
 * Composable lambda singletons used by the debug settings home screen.
 */
@Suppress("ktlint")
object `ComposableSingletons$DebugSettingsHomeKt` {
    /**
     * Held once here so every use shares the same lambda instance.
     */
    internal val `lambda-1`: @Composable () -> Unit = @Composable { DebugTopBar() }

    /**
     * Has a LazyItemScope receiver so it can serve as a lazy list item's content.
     */
    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = { MaterialColorUI() }
}
