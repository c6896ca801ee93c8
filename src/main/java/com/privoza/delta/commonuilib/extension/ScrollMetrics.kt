/*
 * A scroll position and pixel offset, defaulting to 0, 0.
 */
package com.privoza.delta.commonuilib.extension

data class ScrollMetrics(val position: Int = 0, val offset: Int = 0)
