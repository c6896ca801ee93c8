/*
 * Stand-in for Google's TV home-screen channels library (com.google.android.mediahome:video),
 * which no registry serves here. Only what the app calls: whether the device has the TV provider
 * that home-screen channels are written to.
 */
package com.google.android.mediahome.video

import android.content.Context

class PreviewChannelHelper(private val context: Context) {

    /** True when the system's TV provider (authority android.media.tv) is installed. */
    val isAvailable: Boolean
        get() = context.packageManager.resolveContentProvider(TV_PROVIDER_AUTHORITY, 0) != null

    private companion object {
        const val TV_PROVIDER_AUTHORITY = "android.media.tv"
    }
}
