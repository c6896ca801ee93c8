/*
 * Defines the video reporter contract: a FoxVideoAnalyticsListener that is also a Policy, with
 * no-op defaults. subscribeToEventSources and apply default to Disposables.empty(), so callers can
 * always dispose what they return.
 */
package com.privoza.delta.analytics.reporter.video

import com.privoza.delta.common.policies.Policy
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener
import com.valroto.android.video.player.args.PlayerEvent

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

interface MpfVideoReporter : FoxVideoAnalyticsListener, Policy {

    fun onDestroy() { }

    fun subscribeToEventSources(
        streamMediaObservable: Observable<PlayerEvent>,
        droppedFramesObservable: Observable<DroppedFrameData>
    ): Disposable = Disposables.empty()

    override fun apply(): Disposable = Disposables.empty()
}
