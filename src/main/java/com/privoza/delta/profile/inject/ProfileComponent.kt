package com.privoza.delta.profile.inject

import android.content.Context

/**
 * The profile graph of the application that owns this context.
 */
fun Context.getProfileComponent(): ProfileComponent =
    (applicationContext as ProfileComponent.Owner).profileComponent
