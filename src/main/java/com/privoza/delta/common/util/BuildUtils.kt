package com.privoza.delta.common.util

import android.content.Context
import com.privoza.delta.common.inject.getCommonComponent

/**
 * What kind of app this build is, for code that has only a context.
 */
object BuildUtils {

    /** True for a direct-to-consumer build (sold in the app), false for a TV provider build. */
    @JvmStatic
    fun isD2cBuild(context: Context): Boolean = getCommonComponent(context).frontDoorPlugin.isD2C
}
