/*
 * Immutable value pairing a message key and a substring key with a link id.
 */
package com.privoza.delta.commonuilib.disclaimerlinkspan.model

data class LegalDisclaimerLinkClickableSpanData(
    val messageKey: String,
    val substringKey: String,
    val linkId: String
)
