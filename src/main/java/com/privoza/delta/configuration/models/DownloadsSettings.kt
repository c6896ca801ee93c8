/*
 * Combines a downloads on/off flag with optional download limits and a queue cap.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class DownloadsSettings(
        val enabled: Boolean,
        @SerializedName("settings") val settings: DownloadConfig?,
        @SerializedName("queueLimit") val queueLimit: DownloadQueueLimit?
) {

    companion object {
        /**
         * Preset for disabled downloads, with no limits and no queue cap.
         */
        @JvmField
        val DISABLED = DownloadsSettings(false, null, null)
    }
}
