package com.privoza.delta.utilities.deeplink

import android.net.Uri
import io.reactivex.Single

/**
 * Follows a shortened or tracking link to the deep link it redirects to.
 */
interface DeepLinkRedirectHandler {
    fun getDeepLinkFromRedirect(uri: Uri): Single<String>
}
