/*
 * Fallback strategy for any Throwable. It never overrides isErrorTraceable, so resolve returns
 * "Default" without reaching the mapping members, which throw NotImplementedError. Its message is
 * always empty.
 */
package com.privoza.delta.network.onscreenerror.strategy.resolution.video

import com.privoza.delta.network.onscreenerror.strategy.mapping.ErrorMappingStrategy
import com.privoza.delta.network.onscreenerror.strategy.resolution.ErrorCodeResolutionStrategy

class DefaultErrorCodeResolutionStrategy : ErrorCodeResolutionStrategy<Throwable, Nothing> {
    override fun getErrorMessage(error: Throwable): String = ""
    override fun getMappingContent(error: Throwable): Nothing {
        throw NotImplementedError()
    }

    override val errorMappingStrategy: ErrorMappingStrategy<Nothing>
        get() = throw NotImplementedError()
}
