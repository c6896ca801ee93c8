/*
 * Static helpers, callable from Java, that read the blackout flag and label video type.
 */
package com.privoza.delta.network.blackoutdma.helper

import com.privoza.delta.configuration.models.DcgConfig

class DmaBlackoutHelper {
    companion object {
        /**
         * A null config, blackout section or flag all yield false.
         */
        @JvmStatic
        fun isBlackoutEnabled(dcgConfig: DcgConfig?) = dcgConfig?.blackout?.enabled ?: false

        @JvmStatic
        fun getVideoType(isLive: Boolean) = if (isLive) "live" else "vod"
    }
}
