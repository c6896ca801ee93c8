/*
 * Sends a VIDEO_STREAM_START telemetry event whenever a "Video Playback Started" event is fired,
 * tagged with whether the current stream is gated. Player events push their StreamMedia into a
 * relay, and fired events go into a subject. combineWithLatestFrom pairs each fired event with the
 * most recent StreamMedia. The telemetry pipeline is subscribed as soon as the object is
 * constructed. subscribeToEventSources bundles that subscription with the player subscription into
 * one Disposable.
 */
package com.privoza.delta.analytics.reporter.video

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.common.util.combineWithLatestFrom
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamMedia
import com.jakewharton.rxrelay2.BehaviorRelay

import dagger.Lazy

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class MpfTelemetryVideoReporter(
    private val telemetryProvider: Lazy<TelemetryProvider>
) : MpfVideoReporter {

    /**
     * Holds the latest StreamMedia and replays it to new subscribers. Being a relay, it never
     * terminates.
     */
    private val streamMediaRelay = BehaviorRelay.create<StreamMedia>()
    /**
     * Keeps the last fired event and replays it to a new subscriber.
     */
    private val eventFiredObservable = BehaviorSubject.create<MpfEvent>()
    private val telemetryObserver = eventFiredObservable
        .combineWithLatestFrom(streamMediaRelay)
        .map { ObservedEvent(it.first, it.second) }
        .filter { it.event.eventName == "Video Playback Started" }
        .subscribe { observedEvent ->
            val telemetryProperties = mutableMapOf("isGated" to getIsGated(observedEvent.streamMedia))
            // isAutoplay is added only when the fired properties held a Boolean under
            // video_is_autoplay. Otherwise the key is left out.
            val isAutoPlay = observedEvent.event.isAutoPlay
            if (isAutoPlay != null) {
                telemetryProperties["isAutoplay"] = isAutoPlay
            }
            telemetryProvider.get().trackEvent(
                verbosity = FoxKitVerbosity.VERBOSE,
                subSystem = "app",
                eventType = "VIDEO_STREAM_START",
                properties = telemetryProperties
            )
        }

    override fun subscribeToEventSources(
        streamMediaObservable: Observable<PlayerEvent>,
        droppedFramesObservable: Observable<DroppedFrameData>
    ): Disposable {
        // Disposing the returned composite stops both the telemetry pipeline and the player
        // subscription. Player events with a null streamMedia are skipped, so the relay keeps its
        // previous value.
        return CompositeDisposable(
            telemetryObserver,
            streamMediaObservable.subscribe { event -> event.streamMedia?.let { streamMediaRelay.accept(it) } }
        )
    }

    override fun onEventFired(eventName: String, properties: Map<String, Any?>) {
        // The safe cast gives null when the key is missing or holds a non-Boolean value.
        eventFiredObservable.onNext(MpfEvent(eventName, properties["video_is_autoplay"] as? Boolean))
    }

    /**
     * A stream counts as gated when its auth requirement is true or MVPD auth is required. Live
     * streams use requiresAuthLive and all others use requiresAuth. Example: not live,
     * requiresAuth false, requiresMVPDAuth true gives true.
     */
    private fun getIsGated(streamMedia: StreamMedia): Boolean {
        return (if (streamMedia.isLiveNow()) {
            streamMedia.requiresAuthLive
        } else {
            streamMedia.requiresAuth
        }) || streamMedia.requiresMVPDAuth
    }
}
