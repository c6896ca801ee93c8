package com.privoza.delta.watch.ui.app.mpf.endcard

import com.privoza.delta.network.model.upnext.UpNextPanel
import com.privoza.delta.watch.ui.app.mpf.MpfDismissibleView

/**
 * What the end card shows near the end of a video: nothing, or the next video with its countdown
 * and what closing or tapping it does.
 */
sealed class MpfEndCardRendering {

    object Disabled : MpfEndCardRendering()

    data class Enabled(
        val countdownText: String,
        val title: String,
        val subtitle: String,
        val thumbnailImageUrl: String,
        val networkLogoUrl: String,
        val watchedPercent: Int,
        val lockedIconVisibility: Int,
        val onCloseEndCardClick: (MpfDismissibleView) -> Unit,
        val onStreamPlayClick: () -> Unit,
        val isCutOffTimeForUpNextReached: Boolean,
        val upNext: UpNextPanel
    ) : MpfEndCardRendering()
}
