package com.privoza.delta.utilities.deeplink

import android.net.Uri
import com.privoza.delta.configuration.models.Api
import io.reactivex.Single

/**
 * Turns a deep link the app was opened with into the stack of screens it leads to. The Single
 * fails when the link can't be followed; callers then open the home page.
 */
interface DeepLinkNavigationProvider {
    fun parseDeepLink(deepLinkUri: Uri?, screenApi: Api?): Single<DeepLinkTaskBuilderWrapper>
}
