package com.privoza.delta.videoplayer.vizbeecast.config

import android.content.Context

/**
 * The second-screen SDK's app id: the app's string resource named belsario_app_id, or "" when the
 * app defines none (then the SDK stays off).
 */
object BelsarioAppIdProvider {

    private const val BELSARIO_APP_ID = "belsario_app_id"

    @JvmStatic
    fun getBelsarioAppId(context: Context): String {
        val appContext = context.applicationContext
        val resId = appContext.resources.getIdentifier(BELSARIO_APP_ID, "string", appContext.packageName)
        return if (resId == 0) "" else appContext.getString(resId)
    }
}
