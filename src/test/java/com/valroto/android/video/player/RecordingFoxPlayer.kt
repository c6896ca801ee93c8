/*
 * Subclasses FoxPlayer with stub hooks, so tests can see through the hooks list which hooks ran
 * and in what order. The test-only members widen play and addEventListener to public and expose
 * calculateContentPosition. Hooks that only toggle views, along with the tick and content-position
 * updates, have empty bodies and leave no trace.
 */
package com.valroto.android.video.player

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamMedia

/**
 * A player without views for the tests: every hook of the subclasses is recorded by name.
 */
class RecordingFoxPlayer(context: Context, lifecycle: Lifecycle) :
    FoxPlayer(context, lifecycle, null, null, null, 0, 10000, 10000, false, "test", null) {

    /**
     * Hook overrides append to this list in call order; ad hooks include the pod size or the ad's
     * index and count, and the error message hook includes its text.
     */
    val hooks = mutableListOf<String>()

    public override fun play(streamMedia: StreamMedia) = super.play(streamMedia)
    public override fun addEventListener(eventListener: EventListener?) = super.addEventListener(eventListener)
    /**
     * Maps a stream position in milliseconds to a content position that leaves out ad breaks, as
     * the ad placement test traces.
     */
    fun contentPosition(position: Long) = calculateContentPosition(position)

    /**
     * The player type is fixed to MOBILE for every test.
     */
    override fun getPlayerType() = PlayerType.MOBILE
    override fun onPlayerInitialized(foxExoPlayer: FoxExoPlayer) { hooks += "initialized" }
    override fun onStreamMediaSet(streamMedia: StreamMedia) { hooks += "streamMediaSet" }
    override fun onPlaybackLoadingListener() { hooks += "playbackLoading" }
    override fun onMediaPeriodCreatedListener() { hooks += "mediaPeriodCreated" }
    override fun onDispatchFirstFrameRendered() { hooks += "firstFrame" }
    override fun onProcessVodTimeline(contentDurationMs: Long) { hooks += "vodTimeline" }
    override fun onSetAdGroupMarkers(adGroupTimesMs: LongArray, playedAdGroups: BooleanArray) { hooks += "adMarkers" }
    override fun onUpdateContentPosition(contentPosition: Long) {}
    override fun onPlayerSeek() { hooks += "seek" }
    override fun adPodStartListener(adCount: Int) { hooks += "adPodStart $adCount" }
    override fun adPodEndListener() { hooks += "adPodEnd" }
    override fun adPodEndMissedListener() { hooks += "adPodEndMissed" }
    /**
     * Records only the index and count; the positions, the break and the ad itself are ignored.
     */
    override fun onAdStart(currentPosition: Long, contentPosition: Long, streamBreak: StreamBreak?, streamAd: StreamAd,
                           adIndex: Int, noOfAds: Int) { hooks += "adStart $adIndex of $noOfAds" }
    /**
     * Left empty, so ad ticks appear only in listener events, never in hooks.
     */
    override fun onGetAdTick(minutesRemaining: Long, seconds: Long, duration: Int) {}
    override fun onToggleAudioOnlySwitch(isChecked: Boolean) {}
    override fun onReleasePlayer() { hooks += "released" }
    override fun clearVideo() {}
    override fun onPlayerErrorListener() { hooks += "error" }
    override fun showLive(showLiveButton: Boolean) {}
    override fun showRestart(show: Boolean) {}
    override fun setKeepScreenOn(keepScreenOn: Boolean) {}
    override fun showClosedCaptionsButton(showButton: Boolean) {}
    override fun showBuffering(isBuffering: Boolean) {}
    override fun setCustomErrorMessage(errorMessage: String) { hooks += "message $errorMessage" }
    override fun showMpaaRatings(streamMedia: StreamMedia?) {}
    override fun reloadUI(showControls: Boolean) {}
    override fun setShowAudioOnlySwitch(show: Boolean) {}
    override fun onTimerFinish() { hooks += "timerFinish" }
    override fun showMuteButton(show: Boolean) {}
    override fun showBackButton(show: Boolean) {}
}
