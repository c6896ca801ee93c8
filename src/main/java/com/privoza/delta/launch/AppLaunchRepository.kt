/*
 * Merges every injected LaunchStep into a single app-wide launch state. Each step is wrapped in a
 * LaunchStepInteractor. subscribeLaunchSteps combines their state streams into
 * launchCompleteRelay, and performAppLaunch then asks each step to start. The status map keeps the
 * latest state per step name, and it is used only for logging.
 */
package com.privoza.delta.launch

import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.inject.ApplicationScope
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject
import javax.inject.Named

import timber.log.Timber

@ApplicationScope
class AppLaunchRepository @Inject constructor(
    @Named("APP_LAUNCH_STEPS") launchSteps: Set<@JvmSuppressWildcards LaunchStep>
) : AppLaunchInteractor {

    /**
     * The list follows the injected set's iteration order, and performAppLaunch triggers the steps
     * in this same order.
     */
    private val launchSteps: List<LaunchStepInteractor> = launchSteps.map { LaunchStepInteractor(it) }
    private val launchCompleteRelay: BehaviorRelay<LaunchState> = BehaviorRelay.create()
    private val status: MutableMap<String, LaunchState> = mutableMapOf()

    override fun isAppLaunchComplete(): Boolean {
        // The relay holds null until the combined stream first emits, so launch counts as
        // incomplete until every step has reported a state.
        return launchCompleteRelay.value is LaunchState.Success
    }

    override fun getLaunchState(): Observable<LaunchState> {
        return launchCompleteRelay
    }

    /**
     * Call this before performAppLaunch. Each step's start trigger is a PublishSubject, which
     * drops any signal sent before this subscription exists.
     */
    override fun subscribeLaunchSteps(): Disposable {
        val launchObserves: List<Observable<LaunchState>> = launchSteps.map { step ->
            step.getLaunchState().doOnNext { status[step.name] = it; logLaunchState() }
        }
        // combineLatest over an empty list completes without emitting anything, so having no steps
        // reports Success at once.
        val launchState: Observable<LaunchState> = if (launchObserves.isEmpty()) {
            Observable.just(LaunchState.Success)
        } else {
            // This emits only once every step has a state. For example, Success, Loading and Error
            // give Error, while Success and Loading give Loading. The states arrive as an array of
            // Any, which is why each one is cast.
            Observable.combineLatest(launchObserves) { launchStates ->
                with(launchStates.map { it as LaunchState }) {
                    //An error in any step has the highest priority, followed by Loading.
                    firstOrNull { it is LaunchState.Error }
                        ?: firstOrNull { it is LaunchState.Loading }
                        ?: LaunchState.Success
                }
            }
        }

        val disposable = CompositeDisposable(launchSteps.map { it.subscribeLaunchSteps() })

        launchState
            .subscribe { launchCompleteRelay.accept(it) }
            .addTo(disposable)
        // Disposing the result stops both the per-step subscriptions and the combined stream.
        return disposable
    }

    private fun logLaunchState() {
        val message = buildString {
            append("App launch steps status: \n")
            // Steps are grouped by state class name, with groups in case-insensitive order. For
            // example, {a: Success, b: Loading} logs "Loading: b" and then "Success: a". Error
            // entries also include the state's text.
            status
                .toList()
                .groupBy { it.second::class.simpleName ?: "" }
                .toSortedMap(String.CASE_INSENSITIVE_ORDER)
                .forEach { (status, steps) ->
                    append("$status: ")
                    append(
                        steps.joinToString {
                            if (it.second is LaunchState.Error) {
                                "${it.first}::${it.second}"
                            } else {
                                it.first
                            }
                        }
                    )
                    append("\n")
                }
        }.trim()
        Timber.tag("App Launch").d(message)
    }

    override fun performAppLaunch() {
        launchSteps.forEach { it.performAppLaunch() }
    }
}
