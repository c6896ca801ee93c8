package com.privoza.delta.authentication.previewpass

/**
 * Told when a preview pass starts and when it runs out.
 */
interface PreviewPassListener {
    fun onPreviewPassStarted(isOneTimePass: Boolean)

    fun onPreviewPassExpired(isOneTimePass: Boolean)
}
