package com.privoza.delta.offlinevideo.ui.exception

import androidx.annotation.StringRes

/**
 * A download that failed, with the video it was for and the text to tell the user: either given
 * as is, or named by a downloaded string key, with a bundled string resource to fall back on.
 */
class DownloadException(
    cause: Throwable? = null,
    val failedVideoId: String? = null,
    @StringRes val errorMessageResId: Int? = null,
    val errorMessage: String? = null,
    @StringRes val errorTitleResId: Int? = null,
    val errorTitleConstName: String? = null,
    val errorMessageConstName: String? = null,
    val ctaTextConstName: String? = null
) : Exception(errorMessage, cause)
