package com.privoza.delta.network

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import javax.inject.Inject

/**
 * "App/version (Linux; Android release; model)": the app's label and version name, then the
 * device's Android release and model.
 */
class DefaultUserAgentProvider @Inject constructor(context: Context) : UserAgentProvider {

    override val userAgent: String by lazy {
        val appContext = context.applicationContext ?: context
        val appName = appContext.applicationInfo.loadLabel(appContext.packageManager).toString().replace(' ', '_')
        val version = try {
            appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        "$appName/${version ?: "0"} (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    }
}
