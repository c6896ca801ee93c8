/*
 * Fans video analytics out to a fixed list of reporters, so callers deal with one
 * MpfVideoReporter. The primary constructor takes any list, while the injected constructor builds
 * three reporters through getReporters: Segment, then telemetry, then Adobe heartbeat. Every call
 * is forwarded to each reporter in list order. Subscription and apply gather one Disposable per
 * reporter into a single CompositeDisposable, so disposing that one object disposes them all.
 * ON_DESTROY only reaches onDestroy once this object has been added as an observer to a Lifecycle.
 */
package com.privoza.delta.analytics.reporter

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.reporter.video.DroppedFrameData
import com.privoza.delta.analytics.reporter.video.MpfAdobeHeartbeatVideoReporter
import com.privoza.delta.analytics.reporter.video.MpfSegmentVideoReporter
import com.privoza.delta.analytics.reporter.video.MpfTelemetryVideoReporter
import com.privoza.delta.analytics.reporter.video.MpfVideoReporter
import com.privoza.delta.common.inject.getCommonComponent
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.profile.ProfileAccountInteractor
import com.valroto.android.video.player.args.PlayerEvent

import dagger.Lazy

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
 * The top level facade for MPF video reporters.
 *
 * It forwards events and lifecycle to all video reporters.
 */
class MpfVideoMetricsFacade(private val reporters: List<MpfVideoReporter>) : MpfVideoReporter, LifecycleObserver {

    /**
     * This is the constructor used by injection. The dependencies arrive as Lazy, but getReporters
     * calls segmentWrapper.get() at once, so the Segment wrapper is resolved during construction.
     * The other Lazy values are passed on to the reporters unresolved.
     */
    @Inject
    constructor(
        context: Context,
        profileManager: Lazy<ProfileManager>,
        segmentWrapper: Lazy<SegmentWrapper>,
        telemetryProvider: Lazy<TelemetryProvider>,
        featureFlagReader: Lazy<FeatureFlagReader>,
        profileClient: Lazy<ProfileAccountInteractor>
    ) : this(getReporters(
        context,
        profileManager,
        segmentWrapper,
        telemetryProvider,
        featureFlagReader,
        profileClient
    ))

    /**
     * Reporters are called one after another on the calling thread. If one reporter throws, the
     * reporters after it in the list do not receive the event.
     */
    override fun onEventFired(eventName: String, properties: Map<String, Any?>) {
        reporters.forEach { mpfVideoReporter ->
            mpfVideoReporter.onEventFired(eventName, properties)
        }
    }

    override fun subscribeToEventSources(
        streamMediaObservable: Observable<PlayerEvent>,
        droppedFramesObservable: Observable<DroppedFrameData>
    ): Disposable {
        // Every reporter subscribes to the same two observables. The resulting Disposables are
        // wrapped by CompositeDisposable's iterable constructor, so an empty reporter list gives
        // an empty composite.
        return reporters.map { mpfVideoReporter ->
            mpfVideoReporter.subscribeToEventSources(streamMediaObservable, droppedFramesObservable)
        }.run(::CompositeDisposable)
    }

    /**
     * The annotation routes ON_DESTROY here when this object is registered as a lifecycle
     * observer. Direct callers can also invoke it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        reporters.forEach { mpfVideoReporter ->
            mpfVideoReporter.onDestroy()
        }
    }

    /**
     * Uses the same pattern as subscribeToEventSources: each reporter's apply result ends up in
     * one composite.
     */
    override fun apply(): Disposable {
        return reporters.map(MpfVideoReporter::apply).run(::CompositeDisposable)
    }

    companion object {

        private fun getReporters(
            context: Context,
            profileManager: Lazy<ProfileManager>,
            segmentWrapper: Lazy<SegmentWrapper>,
            telemetryProvider: Lazy<TelemetryProvider>,
            featureFlagReader: Lazy<FeatureFlagReader>,
            profileClient: Lazy<ProfileAccountInteractor>
        ): List<MpfVideoReporter> {
            // A missing trait, or one that is not a String, yields an empty id rather than null.
            val profileId = segmentWrapper.get().getTrait("lastAnonymousProfileId") as? String ?: ""
            // The Adobe reporter is built before the access token is read, but it is placed last
            // in the returned list.
            val adobeHeartbeatVideoReporter = MpfAdobeHeartbeatVideoReporter(
                SharedAnalyticsData,
                context,
                profileManager,
                profileId
            )
            // The access token is read only for its side effect; the result is unused
            getCommonComponent(context).accessTokenInteractor.currentState.accessToken
            // This order sets the order in which events and destroy calls reach the reporters.
            return listOf(
                MpfSegmentVideoReporter(segmentWrapper, profileClient, featureFlagReader),
                MpfTelemetryVideoReporter(telemetryProvider),
                adobeHeartbeatVideoReporter
            )
        }
    }
}
