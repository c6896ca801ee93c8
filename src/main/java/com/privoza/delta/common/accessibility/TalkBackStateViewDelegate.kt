package com.privoza.delta.common.accessibility

import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Applied as a screen starts: when a screen reader speaks the screen, runs [autoAction], which
 * turns off what would talk over it (e.g. autoplaying video). Without a screen reader nothing
 * changes.
 */
class TalkBackStateViewDelegate(
    private val autoAction: () -> Unit,
    private val accessibilityHelper: AccessibilityHelper
) : Policy {
    override fun apply(): Disposable {
        if (accessibilityHelper.isScreenReaderEnabled) {
            autoAction()
        }
        return Disposables.disposed()
    }
}
