/*
 * Resolves player screen errors from their first entitlement issue. The error counts as traceable
 * only when the issue list is non-null and non-empty. That issue's numeric errorCode goes to
 * ErrorCodeMappingStrategy, and its message becomes the error message, or "" when absent.
 */
package com.privoza.delta.network.onscreenerror.strategy.resolution.video

import com.privoza.delta.network.model.shared.item.PlayerScreenError
import com.privoza.delta.network.onscreenerror.strategy.mapping.ErrorMappingStrategy
import com.privoza.delta.network.onscreenerror.strategy.mapping.impl.ErrorCodeMappingStrategy
import com.privoza.delta.network.onscreenerror.strategy.resolution.ErrorCodeResolutionStrategy

class PlayerScreenErrorCodeResolutionStrategy : ErrorCodeResolutionStrategy<PlayerScreenError, Int> {
    override fun getErrorMessage(error: PlayerScreenError): String = error.entitlementIssues?.firstOrNull()?.message ?: ""

    override fun isErrorTraceable(error: PlayerScreenError): Boolean = !(error.entitlementIssues?.isEmpty() ?: true)

    /**
     * first() throws on an empty list, so resolve calls this only after isErrorTraceable returned
     * true; a null errorCode becomes 0.
     */
    override fun getMappingContent(error: PlayerScreenError): Int = error.entitlementIssues?.first()?.errorCode ?: 0

    /**
     * A new mapping strategy is created on each access.
     */
    override val errorMappingStrategy: ErrorMappingStrategy<Int>
        get() = ErrorCodeMappingStrategy()
}
