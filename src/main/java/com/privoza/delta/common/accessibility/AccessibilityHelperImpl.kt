package com.privoza.delta.common.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager
import javax.inject.Inject

class AccessibilityHelperImpl @Inject constructor(private val context: Context) : AccessibilityHelper {

    /** A screen reader is on when accessibility and touch exploration both are; read on each call. */
    override val isScreenReaderEnabled: Boolean
        get() {
            val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            return manager != null && manager.isEnabled && manager.isTouchExplorationEnabled
        }
}
