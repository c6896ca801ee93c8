/*
 * Builds the final preplay URL by parsing the base URL with OkHttp and writing each extra query
 * param onto a builder copy of it. Params are filtered by shouldApplyQueryParam, then by validity,
 * then put into a set whose iteration order decides which write wins for a repeated name. Each
 * param kind maps to its own builder call. Nested escaped queries are rendered by running the same
 * routine against a placeholder URL.
 */
package com.privoza.delta.videoplayer.playback.preplay.adapter

import com.privoza.delta.videoplayer.playback.model.BasePreplayUrlWithQueryParams
import com.privoza.delta.videoplayer.playback.model.PreplayUrl
import com.privoza.delta.videoplayer.playback.model.QueryParam
import com.privoza.delta.videoplayer.playback.model.QueryParamSet
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import timber.log.Timber

/**
 * Accepts a request to get a queryParam added to a url, and then applies an immutable version
 * of the query params to it.
 */
class PreplayUrlQueryParamAdapter : UrlQueryParamAdapter {

    override fun adaptQueryParams(preplayUrlParts: BasePreplayUrlWithQueryParams): PreplayUrl {
        // toHttpUrl throws IllegalArgumentException for an unparsable base URL, so a malformed
        // baseUrl fails the whole adaptation.
        val uri = preplayUrlParts.baseUrl.toHttpUrl()
        val uriBuilder = uri.newBuilder()
        //these should be in the order that they should be applied with last one stomping all.
        preplayUrlParts.extraQueryParams
            ?.filter { shouldApplyQueryParam(it, uri) }
            ?.filter { it.isValid() }
            ?.toSet()
            ?.let { queryParamSet ->
                addQueryParamsToUrl(queryParamSet, uriBuilder)
            }

        val builtUrl = uriBuilder.build()
        return PreplayUrl(
            preplayUrlParts = preplayUrlParts,
            url = builtUrl
        )
    }

    override fun shouldApplyQueryParam(param: QueryParam, url: HttpUrl): Boolean {
        val currentParams = url.queryParameterNames
        // Only auth is conditional: an auth already on the base URL is kept over the provided one.
        // For example, a base with ?auth=x plus a param auth=y keeps x, while every other name is
        // applied.
        val shouldAppend = if (param.name == "auth") {
            currentParams.contains(param.name).not()
        } else {
            true
        }
        Timber.tag("QueryParams")
            .d("current uri = %s", url)
        Timber.tag("QueryParams")
            .d("shouldAppend = %s for param %s", shouldAppend, param)
        return shouldAppend
    }

    private fun addQueryParamsToUrl(
        queryParamSet: Set<QueryParam>,
        uriBuilder: HttpUrl.Builder
    ) {
        val builders = queryParamSet
            .filter { it.isValid() }
            .map { newUrlParam ->
                when (newUrlParam) {
                    is QueryParam.WithValue -> uriBuilder.setQueryParameter(
                        newUrlParam.name,
                        newUrlParam.value
                    )
                    is QueryParam.WithFormattedValue -> uriBuilder.setQueryParameter(
                        newUrlParam.name,
                        newUrlParam.format?.format(newUrlParam.value)
                    )
                    is QueryParam.WithEscapedQuery -> uriBuilder.setQueryParameter(
                        newUrlParam.name,
                        newUrlParam.value.toQueryString()
                    )
                    is QueryParam.RawQueryAppend -> {
                        // The builder is built again to read the query accumulated so far, and the
                        // param's name is concatenated onto it with no separator added; a null
                        // query counts as empty.
                        val appendQueryString =
                            uriBuilder.build().query.orEmpty() + newUrlParam.name
                        uriBuilder.query(appendQueryString)
                    }
                    is QueryParam.WithEscapedValue -> uriBuilder.setEncodedQueryParameter(
                        newUrlParam.name,
                        newUrlParam.value
                    )
                }
            }

    }

    // Renders the set as a query string by applying it to a placeholder url
    private fun QueryParamSet.toQueryString(): String {
        // Only the query built on this host is kept. For example, the set {a=1, b=2} becomes
        // "&a=1&b=2".
        val uriBuilder = "https://google.com".toHttpUrl().newBuilder()
        addQueryParamsToUrl(this, uriBuilder)
        return uriBuilder.build().query.prependAmpersand()
    }

    private fun String?.prependAmpersand() = "&$this"
}
