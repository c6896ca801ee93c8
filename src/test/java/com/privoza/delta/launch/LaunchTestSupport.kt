package com.privoza.delta.launch

import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers

/** Runs coroutines in place, so a launch step ends within the call that starts it. */
object ImmediateDispatchers : CoroutineDispatcherProvider {
    override fun main() = Dispatchers.Unconfined
    override fun default() = Dispatchers.Unconfined
    override fun io() = Dispatchers.Unconfined
    override fun unconfined() = Dispatchers.Unconfined
}

object ImmediateSchedulers : SchedulerProvider {
    override fun ui() = Schedulers.trampoline()
    override fun io() = Schedulers.trampoline()
    override fun computation() = Schedulers.trampoline()
}

/** A launch step whose n-th run plays the n-th of [runs] (the last one again after that). */
class ScriptedStep(private val stepName: String, private vararg val runs: Observable<LaunchState>) : LaunchStep {
    var started = 0
        private set

    override fun getName() = stepName

    override fun getState(): Observable<LaunchState> = Observable.defer { runs[minOf(started++, runs.lastIndex)] }
}

fun loading(then: LaunchState? = null): Observable<LaunchState> =
    if (then == null) Observable.just(LaunchState.Loading) else Observable.just(LaunchState.Loading, then)
