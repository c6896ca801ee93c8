/*
 * Reports a content share to analytics on each broadcast it receives, taking the receiving app's
 * package from the chosen component and the show name from an extra whose key is a string
 * resource.
 */
package com.privoza.delta.detailscreenredesign

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.analytics.inject.getAnalyticsComponent
import com.privoza.delta.analytics.model.ContentShareMetricsData
import com.privoza.delta.dcgdelta.R

@StabilityInferred(parameters = 0)
class ShareBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val chosenComponent: ComponentName? = intent?.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
        val showName = intent?.getStringExtra(context?.getString(R.string.detail_share_show_name_extra))

        // A null context reports nothing, while a null intent still reports an event with both
        // fields null.
        context?.applicationContext?.getAnalyticsComponent()?.detailScreenMetricsEvent
                ?.onContentShared(
                        ContentShareMetricsData(
                                source = chosenComponent?.packageName,
                                contentName = showName
                        )
                )
    }
}
