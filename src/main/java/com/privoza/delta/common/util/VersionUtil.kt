package com.privoza.delta.common.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * Reads the installed app's version.
 */
object VersionUtil {

    /** The version name, or "" when the package cannot be read. */
    fun getAppVersion(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}
