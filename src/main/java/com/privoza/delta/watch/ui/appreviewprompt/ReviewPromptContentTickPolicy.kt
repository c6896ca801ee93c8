package com.privoza.delta.watch.ui.appreviewprompt

import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.videoplayer.mpf.FoxPlayerEventSource
import com.valroto.android.video.player.args.PlayerEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * While applied, adds the content the user watches to the review prompt's progress: each content
 * tick adds the time played since the previous tick of the same video. A new video, a jump back,
 * or a seek starts counting again from its tick.
 */
class ReviewPromptContentTickPolicy @Inject constructor(
    private val foxPlayerEventSource: FoxPlayerEventSource,
    private val reviewPromptInteractor: ReviewPromptInteractor
) : Policy {

    override fun apply(): Disposable {
        var lastMediaId: String? = null
        var lastPositionMs = 0L
        var uncountedMs = 0L
        val seeks = foxPlayerEventSource.onSeek().subscribe { lastMediaId = null }
        val ticks = foxPlayerEventSource.onContentTick().subscribe { event ->
            val mediaId = event.streamMedia?.id
            val positionMs = event.contentPosition ?: event.position
            val playedMs = positionMs - lastPositionMs
            if (mediaId == lastMediaId && playedMs > 0) {
                uncountedMs += playedMs
                val seconds = (uncountedMs / MILLIS_PER_SECOND).toInt()
                if (seconds > 0) {
                    uncountedMs -= seconds * MILLIS_PER_SECOND
                    reviewPromptInteractor.secondsContentViewed += seconds
                }
            }
            lastMediaId = mediaId
            lastPositionMs = positionMs
        }
        return CompositeDisposable(seeks, ticks)
    }

    private companion object {
        const val MILLIS_PER_SECOND = 1000L
    }
}
