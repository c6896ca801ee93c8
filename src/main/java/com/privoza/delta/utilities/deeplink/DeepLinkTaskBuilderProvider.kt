package com.privoza.delta.utilities.deeplink

import android.os.Bundle

/**
 * Builds the task of screens a deep link opens: the main screen, opened on [panel] with
 * [arguments] as the extras of its intent.
 */
interface DeepLinkTaskBuilderProvider {
    fun getMainScreenTask(panel: String?, arguments: Bundle): DeepLinkTaskBuilderWrapper
}
