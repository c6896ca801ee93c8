/*
 * Holds optional pagination references and page links, each defaulting to null.
 */
package com.privoza.delta.modeladaptation.shared.pagination.model

import kotlin.jvm.JvmStatic

data class PaginationPageInfo(
    val refId: String? = null,
    val refType: String? = null,
    val firstPage: String? = null,
    val nextPage: String? = null,
    val lastPage: String? = null
) {
    companion object {
        /**
         * One shared all-null instance, exposed to Java as a static empty().
         */
        private val empty = PaginationPageInfo()

        @JvmStatic
        fun empty() = empty
    }
}
