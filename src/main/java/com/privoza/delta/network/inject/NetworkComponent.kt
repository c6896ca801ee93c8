package com.privoza.delta.network.inject

import android.content.Context

/**
 * The network graph of the application that owns this context.
 */
fun getNetworkComponent(context: Context): NetworkComponent =
    (context.applicationContext as NetworkComponent.Owner).networkComponent
