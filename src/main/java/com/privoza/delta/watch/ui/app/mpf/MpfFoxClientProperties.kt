/*
 * Supplies player analytics properties: the player type follows the latest value from a subscribed
 * Boolean stream and stays "standard player" until that stream emits, while the profile and
 * business-unit values are read from shared analytics data each time a getter is called.
 */
package com.privoza.delta.watch.ui.app.mpf

import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.valroto.android.video.player.analytics.FoxClientProperties
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class MpfFoxClientProperties : FoxClientProperties {

    private var audioOnlyToggleEnabled: Boolean = false

    override val playerType: String?
        get() = if (audioOnlyToggleEnabled) {
            "audio only player"
        } else {
            "standard player"
        }

    override val foxProfile: Boolean
        get() = SharedAnalyticsData.isUserLoggedIn()

    /**
     * Falls back to an empty string when there is no segment config, and so does the secondary
     * unit below.
     */
    override val primaryBusinessUnit: String
        get() = SharedAnalyticsData.segmentConfig?.primaryBusinessUnit ?: ""

    override val secondaryBusinessUnit: String
        get() = SharedAnalyticsData.segmentConfig?.secondaryBusinessUnit ?: ""

    /**
     * The caller holds the returned Disposable, and after it is disposed new emissions no longer
     * change playerType.
     */
    fun subscribeAudioOnlyToggleEnabled(observable: Observable<Boolean>): Disposable = observable
        .subscribe {
            audioOnlyToggleEnabled = it
        }
}
