/*
 * Counts started activities to publish a foreground flag through a replaying relay, and tracks
 * whether the process is still in its cold-start session. Starts raise the count at once, while
 * stops lower it one second later on a timer. The start and stop callbacks are handled here alone;
 * the other five lifecycle callbacks are only passed on to the wrapped callbacks object.
 */
package com.privoza.foregroundmanager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

@Deprecated(message = "Please, see ProcessLifecycleManager. Cold start functionality will be moved there eventually.")
class ForegroundManager(private val activityCallbacks: Application.ActivityLifecycleCallbacks = SimpleActivityLifecyleCallbacks()) : Application.ActivityLifecycleCallbacks {

    /**
     * Stays true while every start leaves the count at one. The first start that brings the count
     * to two sets it false for good, since the stored value is part of the AND.
     */
    private val isColdStart: AtomicBoolean = AtomicBoolean(true)
    private val activityCount: AtomicInteger = AtomicInteger()
    fun getIsColdStart(): Boolean = isColdStart.get()
    private val currentStateRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()

    fun getCurrentForegroundStateObservable(): Observable<Boolean> {
        // BehaviorRelay hands new subscribers the latest flag, and distinctUntilChanged drops
        // repeats, such as the true that every extra activity start emits.
        return currentStateRelay.distinctUntilChanged()
    }

    override fun onActivityStarted(activity: Activity) {
        val newActivityCount = activityCount.incrementAndGet()
        isColdStart.set(newActivityCount == 1 && isColdStart.get())
        currentStateRelay.accept(newActivityCount > 0)
    }

    /**
     * The delay means a stop followed by a start within a second never lets the count reach zero,
     * so no false is published. The timer's result is delivered on RxJava's computation scheduler.
     */
    override fun onActivityStopped(activity: Activity) {
        // Decrement the count after a one-second delay, then publish the new foreground state
        Observable.timer(1, TimeUnit.SECONDS)
                .map {
                    activityCount.decrementAndGet()
                }
                .subscribe({
                    currentStateRelay.accept(it > 0)
                }, {
                    Timber.w(it, "Something strange happened when incrementing the counter")
                })
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityCallbacks.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityResumed(activity: Activity) {
        activityCallbacks.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        activityCallbacks.onActivityPaused(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        activityCallbacks.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityCallbacks.onActivityDestroyed(activity)
    }

}
