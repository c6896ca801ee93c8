/*
 * Supplies a collection item's PlayabilityState at each call.
 */
package com.privoza.delta.home

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState

interface PlayabilityDelegate {
    fun getPlayabilityState(): PlayabilityState
}
