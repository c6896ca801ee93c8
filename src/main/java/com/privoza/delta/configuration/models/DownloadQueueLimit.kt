/*
 * Download queue cap: an enabled flag and an optional queue size.
 */
package com.privoza.delta.configuration.models

data class DownloadQueueLimit(
        val enabled: Boolean,
        val size: Int?
)
