package com.privoza.delta.common.util

import android.content.Context
import com.privoza.delta.common.inject.getCommonComponent

/**
 * What kind of app this build is.
 */
object BuildUtils {
    /** Whether the app sells its own subscription (direct to consumer) rather than TV provider sign-in. */
    @JvmStatic
    fun isD2cBuild(context: Context): Boolean = getCommonComponent(context).isD2CApp()
}
