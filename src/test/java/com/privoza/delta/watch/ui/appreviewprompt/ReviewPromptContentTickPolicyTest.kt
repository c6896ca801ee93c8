/*
 * Tests how `ReviewPromptContentTickPolicy` turns player content ticks into watched seconds on a
 * review-prompt interactor that starts at 10 seconds viewed. Ticks go through
 * `RelayingFoxPlayerEventSource` as on-demand or live events for a faked `StreamMedia` id. Within
 * one media, the count grows by the position gap between consecutive ticks. A backward jump, a
 * seek or a different media id only sets a new starting point, and disposing the handle returned
 * by `apply` stops the counting.
 */
package com.privoza.delta.watch.ui.appreviewprompt

import org.robolectric.RuntimeEnvironment
import com.privoza.delta.authentication.fake
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor
import com.privoza.delta.common.appreviewprompt.ReviewPromptState
import com.privoza.delta.videoplayer.mpf.RelayingFoxPlayerEventSource
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamMedia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReviewPromptContentTickPolicyTest {

    private val player = RelayingFoxPlayerEventSource()
    private val reviewPrompt = ReviewPromptInteractor(ReviewPromptState(contentViewedSeconds = 10))

    /**
     * The event carries the same position as both its timestamp argument and its content position;
     * `live` picks which relay callback fires.
     */
    private fun tick(mediaId: String, contentPositionMs: Long, live: Boolean = false) {
        val media = fake<StreamMedia>("getId" to { mediaId })
        val event = PlayerEvent.Builder(RuntimeEnvironment.getApplication(), this, contentPositionMs, media, false)
            .setContentPosition(contentPositionMs)
            .build()
        if (live) player.onLiveContentTick(event) else player.onVideoOnDemandContentTick(event)
    }

    @Test
    fun watchedContentAddsToTheReviewPromptWhileApplied() {
        val applied = ReviewPromptContentTickPolicy(player, reviewPrompt).apply()

        tick("a", 0)
        tick("a", 2_500)
        tick("a", 5_000)
        // 10 + (5000 − 0) / 1000 = 15; the first tick only sets the starting point.
        assertEquals(15, reviewPrompt.secondsContentViewed)

        // A jump back and another video start counting again from their first tick.
        tick("a", 1_000)
        tick("b", 60_000, live = true)
        tick("b", 62_000, live = true)
        // 15 + (62000 − 60000) / 1000 = 17; the ticks at 1000 and 60000 add nothing.
        assertEquals(17, reviewPrompt.secondsContentViewed)

        applied.dispose()
        tick("b", 90_000)
        // After dispose, the tick at 90000 leaves the count at 17.
        assertEquals(17, reviewPrompt.secondsContentViewed)
    }

    @Test
    fun aSeekForwardIsNotCountedAsWatched() {
        val applied = ReviewPromptContentTickPolicy(player, reviewPrompt).apply()

        tick("a", 0)
        // The seek sits between the two ticks, so the 600-second gap is not added.
        player.onPlayerSeekEvents(0)
        tick("a", 600_000)
        tick("a", 602_000)
        // 10 + (602000 − 600000) / 1000 = 12.
        assertEquals(12, reviewPrompt.secondsContentViewed)
        applied.dispose()
    }
}
