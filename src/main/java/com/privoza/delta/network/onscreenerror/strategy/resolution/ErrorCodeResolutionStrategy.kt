/*
 * Turns an error into a code string: untraceable errors give "Default", otherwise the mapping
 * content is passed to errorMappingStrategy.
 */
package com.privoza.delta.network.onscreenerror.strategy.resolution

import com.privoza.delta.network.onscreenerror.strategy.mapping.ErrorMappingStrategy

interface ErrorCodeResolutionStrategy<in T : Throwable, R> {
    fun resolve(error: T): String = if (isErrorTraceable(error)) getMappedErrorCode(error) else "Default"
    /**
     * Implementers that keep this default always resolve to "Default".
     */
    fun isErrorTraceable(error: T) = false
    fun getErrorMessage(error: T): String
    fun getMappingContent(error: T): R

    val errorMappingStrategy: ErrorMappingStrategy<R>
    fun getMappedErrorCode(error: T): String {
        return errorMappingStrategy.getErrorCode(getMappingContent(error))
    }
}
