package com.privoza.delta.detailscreenredesign

import com.privoza.delta.configuration.models.WebViewCta

/**
 * What the views of a detail screen's header ask of the screen that holds them.
 */
interface DetailScreenInterface {

    /** The personalized showcase video (or its watch button) was tapped. */
    fun onPersonalizedShowCaseVideoSelected()

    /** Shows [text] as a short notice under the action bar for the given time. */
    fun showActionBarNotice(text: String?, toastDurationInMilliseconds: Int)

    /** Opens the voting page the show's web call to action points at. */
    fun openVotingWebView(webViewCta: WebViewCta)
}
