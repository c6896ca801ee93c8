/*
 * Reads and sets whether each release toggle is on.
 */
package com.privoza.delta.common.releasetoggle

interface ReleaseToggleManager {
    fun isEnabled(toggle: ReleaseToggle): Boolean
    fun setEnabled(toggle: ReleaseToggle, enabled: Boolean)
}
