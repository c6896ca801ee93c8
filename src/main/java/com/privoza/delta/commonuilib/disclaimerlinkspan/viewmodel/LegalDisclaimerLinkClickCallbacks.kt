/*
 * Receives finished spannable texts, or null, from span-building code and the URL of any tapped
 * link.
 */
package com.privoza.delta.commonuilib.disclaimerlinkspan.viewmodel

import android.text.SpannableString

interface LegalDisclaimerLinkClickCallbacks {

    fun onSpannableStringReady(message: SpannableString?)
    fun onHelpSpannableStringReady(message: SpannableString?)
    fun onLinkClicked(url: String)
}
