/*
 * Tells whether a showcase's item is live.
 */
package com.privoza.delta.home.showcase.viewmodel

interface LiveDelegate {
    val isLive: Boolean

    companion object {
        /**
         * For items that are never live.
         */
        val NEVER: LiveDelegate = object : LiveDelegate {
            override val isLive: Boolean = false
        }
    }
}
