/*
 * Playability selector that treats every collection item as playable.
 */
package com.privoza.delta.modeladaptation.home.authstatus

object EmptyPlayabilityStateSelector : PlayabilityStateSelector {
    /**
     * Ignores all three arguments and always returns Unlocked.
     */
    override fun selectCollectionItemPlayabilityState(isUserAuthEntitled: Boolean?, playerUrl: String?, videoType: String): PlayabilityState = PlayabilityState.Unlocked
}
