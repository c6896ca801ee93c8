package com.privoza.delta.watch.ui.inject

/**
 * The watch screens' application-wide graph, built by the application from the platform graphs
 * they read (player, data, sign-in, analytics).
 */
interface WatchComponent {

    /**
     * Implemented by whatever holds the built component.
     */
    interface Owner {
        val watchComponent: WatchComponent
    }
}
