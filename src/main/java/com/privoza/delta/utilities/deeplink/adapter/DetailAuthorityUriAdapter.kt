/*
 * Turns a detail deep link into a content URL, or into the UNKNOWN_URL sentinel when it cannot.
 * adapt checks the URI's authority in order. "detail" links carry the URL themselves, while the
 * old authorities carry only an id that is put into an endpoint template from the Api config.
 */
package com.privoza.delta.utilities.deeplink.adapter

import android.net.Uri
import android.webkit.URLUtil

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred

import com.privoza.delta.configuration.models.Api

import javax.inject.Inject

import kotlin.text.Regex

@StabilityInferred(parameters = 0)
class DetailAuthorityUriAdapter @Inject constructor() {

    fun adapt(deepLinkUri: Uri?, endpointCollection: Api?): String =
            when {
                deepLinkUri.isNewDetailUriScheme("detail") ->
                    deepLinkUri.adaptFromNewUriScheme("url")
                deepLinkUri.isOldDetailUriScheme(AUTHORITY_OLD_URI_SCHEMA) ->
                    deepLinkUri.adaptFromOldUriScheme(endpointCollection)
                else -> UNKNOWN_URL
            }

    @VisibleForTesting
    fun Uri?.isNewDetailUriScheme(validUriAuthority: String): Boolean = this?.authority != null && this.authority == validUriAuthority

    @VisibleForTesting
    fun Uri?.isOldDetailUriScheme(validUriAuthorities: List<String>): Boolean {
        // A null URI or authority falls through to false; otherwise the authority must equal one
        // of the listed names.
        this?.authority?.let { uriAuthority ->
            return validUriAuthorities.firstOrNull { it == uriAuthority } != null
        }
        return false
    }

    @VisibleForTesting
    fun Uri?.adaptFromNewUriScheme(queryParam: String): String =
            this?.getQueryParameter(queryParam) ?: UNKNOWN_URL

    @VisibleForTesting
    fun Uri?.adaptFromOldUriScheme(endpointCollection: Api?): String {
        val videoId = this?.lastPathSegment
        // Needs a URI, a non-empty last path segment as the id, and a non-empty base URL;
        // otherwise UNKNOWN_URL.
        if (this != null && !videoId.isNullOrEmpty() && endpointCollection != null && !endpointCollection.baseUrl.isNullOrEmpty()) {
            val baseUrl = endpointCollection.baseUrl.orEmpty()
            // "show" borrows the seriesDetail endpoint, and other authorities name their own
            // endpoint. A null endpoint becomes "", which then fails the placeholder check.
            val endpoint: String = when (this.authority) {
                "show" -> {
                    endpointCollection.getEndpoint("seriesDetail").endpoint
                }
                else -> {
                    endpointCollection.getEndpoint(this.authority).endpoint
                }
            } ?: ""

            val dynamicNameRegex = Regex("\\{[a-zA-z0-9]*\\}")
            // Requires an http or https base and at least one braced placeholder in the endpoint.
            if (URLUtil.isNetworkUrl(baseUrl) && dynamicNameRegex.containsMatchIn(endpoint)) {
                val videoUrl = baseUrl + endpoint
                return videoUrl.replace(dynamicNameRegex, videoId)
            }
        }
        return UNKNOWN_URL
    }

    companion object {
        const val UNKNOWN_URL = "unidentified"

        /** Authorities of the old detail links: each names the endpoint its id goes into ("show" is the series one). */
        val AUTHORITY_OLD_URI_SCHEMA = listOf("show", "seriesDetail", "movieDetail", "specialDetail")
    }
}
