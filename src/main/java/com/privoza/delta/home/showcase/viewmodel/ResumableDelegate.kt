/*
 * Tells whether a showcase's item can be resumed.
 */
package com.privoza.delta.home.showcase.viewmodel

interface ResumableDelegate {
    val isResumable: Boolean

    companion object {
        /**
         * For items that can never be resumed.
         */
        val NEVER: ResumableDelegate = object : ResumableDelegate {
            override val isResumable: Boolean = false
        }
    }
}
