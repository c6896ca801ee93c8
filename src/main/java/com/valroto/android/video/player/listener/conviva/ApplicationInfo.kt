/*
 * Holds an app's package name and version; both may be null.
 */
package com.valroto.android.video.player.listener.conviva

data class ApplicationInfo(val packageName:String?, val appVersion:String?)
