/*
 * Builds intents that open MainActivity on a named panel. Each puts the panel name under a key
 * read from string resources and adds a deep link object when there is one.
 */
package com.privoza.delta.navigation

import android.content.Context
import android.content.Intent
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.viewmodel.NavHeader
import com.privoza.delta.main.MainActivity
import com.privoza.delta.utilities.deeplink.ChannelDeepLink
import com.privoza.delta.utilities.deeplink.LiveDeepLink
import javax.inject.Inject

class DeepLinkNavigator @Inject constructor(
        private val stringProvider: StringProvider
) {

    fun getChannelDeepLink(context: Context, contentUrl: String): Intent? {
        // contentUrl fills both the first and third header fields, and the middle one is left
        // blank.
        val header = NavHeader(contentUrl, "", contentUrl)
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra(stringProvider.getString(R.string.ARG_PANEL), "channel")
        intent.putExtra("CHANNEL_DEEP_LINK", ChannelDeepLink(header))
        return intent
    }

    fun getLiveTabDeepLink(context: Context, callSign: String?): Intent {
        // With a null callSign no deep link is made, so the intent carries only the panel name.
        val deepLink = callSign?.let { LiveDeepLink(it) }
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra(stringProvider.getString(R.string.ARG_PANEL), "live")
        deepLink?.let { intent.putExtra("ARG_LIVE_DEEP_LINK", it) }
        return intent
    }

}
