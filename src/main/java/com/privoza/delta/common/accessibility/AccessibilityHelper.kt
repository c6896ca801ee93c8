package com.privoza.delta.common.accessibility

/**
 * What the accessibility services of the device are doing.
 */
interface AccessibilityHelper {
    /** True while a screen reader (such as TalkBack) speaks the screen. */
    val isScreenReaderEnabled: Boolean
}
