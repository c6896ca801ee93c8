/*
 * Holds a logo URL, empty by default, and a visibility flag, true by default.
 */
package com.privoza.delta.commonuilib.mvpd

data class MvpdLogoConfiguration(
        val url: String = "",
        val isVisible: Boolean = true
)
