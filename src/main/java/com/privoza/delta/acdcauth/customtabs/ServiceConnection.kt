package com.privoza.delta.acdcauth.customtabs

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import java.lang.ref.WeakReference

/**
 * A custom tabs service connection that passes its events on to the callback. The callback is
 * held weakly, so a connection left bound does not keep a finished activity alive.
 */
class ServiceConnection(callback: ServiceConnectionCallback) : CustomTabsServiceConnection() {
    private val callback = WeakReference(callback)

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        callback.get()?.onServiceConnected(client)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        callback.get()?.onServiceDisconnected()
    }
}
