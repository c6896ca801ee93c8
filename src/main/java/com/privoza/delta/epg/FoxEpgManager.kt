package com.privoza.delta.epg

import android.app.Application
import com.privoza.delta.common.DateProvider
import com.privoza.delta.flavor.BuildFlavor
import com.valroto.android.foxkit.epg.api.client.FoxKitEpgApiInterface

/**
 * The app's one handle on the guide SDK. It keeps the SDK's access token current; the SDK's
 * event logging is on for every build but the release one.
 */
class FoxEpgManager(
    private val epgApi: FoxKitEpgApiInterface,
    application: Application,
    buildFlavor: BuildFlavor,
    dateProvider: DateProvider
) {

    init {
        epgApi.updateEventLogging(buildFlavor != BuildFlavor.RELEASE)
    }

    fun updateJwtAccessToken(token: String?) {
        epgApi.updateJwtAccessToken(token)
    }
}
