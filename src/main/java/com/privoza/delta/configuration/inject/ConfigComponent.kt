package com.privoza.delta.configuration.inject

import android.content.Context

/**
 * The config graph of the application that owns this context.
 */
fun getConfigComponent(context: Context): ConfigComponent =
    (context.applicationContext as ConfigComponent.Owner).configComponent
