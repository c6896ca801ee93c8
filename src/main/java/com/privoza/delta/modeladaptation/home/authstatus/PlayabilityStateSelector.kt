/*
 * Chooses how a collection item may play, as a PlayabilityState.
 */
package com.privoza.delta.modeladaptation.home.authstatus

import com.privoza.delta.modeladaptation.home.model.CollectionItemType

interface PlayabilityStateSelector {
    /**
     * Callers must pass playerUrl; entitlement defaults to false and video type to UNKNOWN.
     */
    fun selectCollectionItemPlayabilityState(isUserAuthEntitled: Boolean? = false, playerUrl: String?, videoType: String = CollectionItemType.VideoType.UNKNOWN.value): PlayabilityState
}
