package com.privoza.delta.acdcauth.customtabs

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * Bound by the browser while a custom tab is open, so the app's process is kept alive behind it.
 */
class KeepAliveService : Service() {
    private val binder = Binder()

    override fun onBind(intent: Intent?): IBinder = binder
}
