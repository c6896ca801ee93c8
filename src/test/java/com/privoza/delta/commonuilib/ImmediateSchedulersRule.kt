package com.privoza.delta.commonuilib

import io.reactivex.Scheduler
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource

/** Runs io and main-thread work on the test's own thread, and timed work on [computation] if given. */
class ImmediateSchedulersRule(private val computation: Scheduler? = null) : ExternalResource() {
    override fun before() {
        computation?.let { scheduler -> RxJavaPlugins.setComputationSchedulerHandler { scheduler } }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    override fun after() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }
}
