/*
 * Pairs a headline with a message; both are nullable and default to null.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

data class NoContentMessage(
        val headline: String? = null,
        val message: String? = null
)
