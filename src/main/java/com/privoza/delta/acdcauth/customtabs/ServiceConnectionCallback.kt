package com.privoza.delta.acdcauth.customtabs

import androidx.browser.customtabs.CustomTabsClient

/**
 * Told when the custom tabs service connects and disconnects.
 */
interface ServiceConnectionCallback {
    fun onServiceConnected(client: CustomTabsClient)

    fun onServiceDisconnected()
}
