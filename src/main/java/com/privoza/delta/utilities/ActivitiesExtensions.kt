package com.privoza.delta.utilities

import android.app.Activity
import android.content.Intent
import android.os.Process

/**
 * Starts the app again from its launcher screen, in a new task, and ends this process, so what is
 * read only at start-up (debug settings kept across restarts, the environment) is read anew.
 * Nothing happens when the package has no launcher screen.
 */
fun Activity.restartApp() {
    val launchIntent = packageManager.getLaunchIntentForPackage(packageName) ?: return
    startActivity(launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    finishAffinity()
    Process.killProcess(Process.myPid())
}
