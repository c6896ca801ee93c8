package com.privoza.delta.common.inject

import android.content.Context

/**
 * The common component of the application that owns this context.
 */
fun getCommonComponent(context: Context): CommonComponent =
    (context.applicationContext as CommonComponent.Owner).commonComponent

@JvmName("commonComponentOf")
fun Context.getCommonComponent(): CommonComponent = getCommonComponent(this)
