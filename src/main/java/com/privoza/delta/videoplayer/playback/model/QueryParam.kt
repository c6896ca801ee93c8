package com.privoza.delta.videoplayer.playback.model

/**
 * Query params to apply to a url, in the order they are applied.
 */
typealias QueryParamSet = Set<QueryParam>

/**
 * One query param and the way its value goes into the url. A param with a blank name is never
 * applied.
 */
sealed class QueryParam {
    abstract val name: String

    open fun isValid(): Boolean = name.isNotBlank()

    /** Sets name=value, encoding the value. */
    data class WithValue(override val name: String, val value: String) : QueryParam()

    /** Sets name to value formatted with [format] (e.g. "%.2f"); a null format removes the param. */
    data class WithFormattedValue(override val name: String, val value: Any?, val format: String?) : QueryParam()

    /** Sets name to the query string that [value] renders to, e.g. "&a=1&b=2", encoded. */
    data class WithEscapedQuery(override val name: String, val value: QueryParamSet) : QueryParam() {
        override fun isValid(): Boolean = super.isValid() && value.isNotEmpty()
    }

    /** Appends [name] to the query as it stands; it carries its own separator, e.g. "&x=1". */
    data class RawQueryAppend(override val name: String) : QueryParam()

    /** Sets name=value with a value that is already encoded. */
    data class WithEscapedValue(override val name: String, val value: String) : QueryParam()
}
