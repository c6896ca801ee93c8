package com.privoza.delta.common.util

import android.content.Context
import android.content.Intent

object IntentUtils {

    /**
     * Returns [intent] if an installed activity can handle it, else null, so that starting it
     * cannot throw ActivityNotFoundException.
     */
    @JvmStatic
    fun getSafeToLaunchIntent(context: Context, intent: Intent): Intent? =
        intent.takeIf { it.resolveActivity(context.packageManager) != null }
}
