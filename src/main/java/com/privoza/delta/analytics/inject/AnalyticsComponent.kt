package com.privoza.delta.analytics.inject

import android.content.Context

/**
 * The analytics graph of the application that owns this context.
 */
fun getAnalyticsComponent(context: Context): AnalyticsComponent =
    (context.applicationContext as AnalyticsComponent.Owner).analyticsComponent

@JvmName("analyticsComponentOf")
fun Context.getAnalyticsComponent(): AnalyticsComponent = getAnalyticsComponent(this)
