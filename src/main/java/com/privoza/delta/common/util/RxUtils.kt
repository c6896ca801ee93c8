/*
 * RxJava 2 extension helpers for tests, lifecycle-bound disposal, recursive expansion, pairing
 * operators that keep the source value beside a derived one, null-to-reactive conversion,
 * BehaviorRelay access and filtering. The Observable and Single expand variants convert to
 * Flowable and go through the Flowable expand, which hands the work to
 * FlowableTransformers.expand. The flatMap*With helpers map each inner result into a Pair with the
 * item that produced it.
 */
package com.privoza.delta.common.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.jakewharton.rxrelay2.BehaviorRelay

import hu.akarnokd.rxjava2.operators.ExpandStrategy
import hu.akarnokd.rxjava2.operators.FlowableTransformers

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.annotations.SchedulerSupport
import io.reactivex.disposables.Disposable
import io.reactivex.observers.BaseTestConsumer
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom

import kotlin.reflect.KClass

/**
 * Passes only if exactly one value equal to expected arrived, with no error and a completion
 * signal.
 */
fun <T, U : BaseTestConsumer<T, U>> BaseTestConsumer<T, U>.assertSingleValue(expected: T): U {
    return assertValue(expected)
            .assertNoErrors()
            .assertComplete()
}

/**
 * The returned observer is not registered here, so the caller must add it to a Lifecycle for it to
 * have any effect.
 */
fun Disposable.disposeWhenNot(state: Lifecycle.State): LifecycleObserver {
    return object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        private fun onEvent(source: LifecycleOwner, event: Lifecycle.Event) {
            // For example, with state RESUMED, ON_PAUSE leaves currentState at STARTED, which is
            // below RESUMED, so the observer removes itself and disposes once.
            if (!source.lifecycle.currentState.isAtLeast(state)) {
                source.lifecycle.removeObserver(this)
                this@disposeWhenNot.dispose()
            }
        }
    }
}

/**
 * Disposes the subscription, if there is one.
 */
fun Disposable?.dispose() {
    // After the null check, the member dispose is chosen over this extension, so the call does not
    // recurse.
    this?.dispose()
}

fun <T> Flowable<T>.expand(
    expandStrategy: ExpandStrategy = ExpandStrategy.DEPTH_FIRST,
    expander: (T) -> Flowable<T>
): Flowable<T> {
    // Each emitted item is also passed to expander, and every item from that result is expanded
    // again in turn.
    return this.compose(FlowableTransformers.expand({ t -> expander(t) }, expandStrategy))
}

fun <T> Observable<T>.expand(
    expandStrategy: ExpandStrategy = ExpandStrategy.DEPTH_FIRST,
    backpressureStrategy: BackpressureStrategy = BackpressureStrategy.DROP,
    expander: (T) -> Flowable<T>
): Observable<T> {
    // With the default DROP, upstream items that arrive while nothing has been requested
    // downstream are discarded.
    return this.toFlowable(backpressureStrategy)
            .expand(expandStrategy, expander)
            .toObservable()
}

fun <T> Single<T>.expand(
    expandStrategy: ExpandStrategy = ExpandStrategy.DEPTH_FIRST,
    expander: (T) -> Flowable<T>
): Observable<T> {
    return this.toFlowable()
            .expand(expandStrategy, expander)
            .toObservable()
}

// The first pair waits for both sources; after that only emissions of this source produce pairs.
fun <T : Any, U : Any> Observable<T>.combineWithLatestFrom(other: Observable<U>): Observable<Pair<T, U>> {
    // If this emits a1 and a2 before other emits b1, this yields (a2, b1) once b1 arrives. Here
    // this is subscribed twice, so a cold source runs twice.
    val firstPair = Observables.combineLatest(this, other).take(1)
    // skip(1) leaves the first item of this to combineLatest. Later items that arrive before other
    // has any value produce no pair.
    val notFirstWithLatest = this.skip(1).withLatestFrom(other)
    return Observable.merge(firstPair, notFirstWithLatest)
}

fun <T, U> Observable<T>.flatMapWith(selector: (T) -> Observable<U>): Observable<Pair<T, U>> {
    // flatMap merges the inner streams, so pairs from different outer items may interleave.
    return this.flatMap { t -> selector.invoke(t).map { u -> Pair(t, u) } }
}

fun <T, U> Observable<T>.flatMapSingleWith(selector: (T) -> Single<U>): Observable<Pair<T, U>> {
    return this.flatMapSingle { t -> selector.invoke(t).map { u -> Pair(t, u) } }
}

fun <T, U> Observable<T>.flatMapMaybeWith(selector: (T) -> Maybe<U>): Observable<Pair<T, U>> {
    // An empty Maybe from selector produces no pair for that item.
    return this.flatMapMaybe { t -> selector.invoke(t).map { u -> Pair(t, u) } }
}

fun <T, U> Single<T>.flatMapWith(selector: (T) -> Single<U>): Single<Pair<T, U>> {
    return this.flatMap { t -> selector.invoke(t).map { u -> Pair(t, u) } }
}

fun <T, U> Single<T>.flatMapObservableWith(selector: (T) -> Observable<U>): Observable<Pair<T, U>> {
    return this.flatMapObservable { t -> selector.invoke(t).map { u -> Pair(t, u) } }
}

fun <T, U> Maybe<T>.flatMapWith(selector: (T) -> Maybe<U>): Maybe<Pair<T, U>> {
    return this.flatMap { t -> selector.invoke(t).map { u -> Pair(t, u) } }
}

fun <T, U> Flowable<T>.flatMapWith(selector: (T) -> Flowable<U>): Flowable<Pair<T, U>> {
    return this.flatMap { t -> selector.invoke(t).map { u -> Pair(t, u) } }
}

fun <T : Any, U : Any> Observable<T>.combineLatestWith(other: Observable<U>): Observable<Pair<T, U>> {
    return Observables.combineLatest(this, other)
}

fun <T> T?.toSingle(): Single<T> {
    // A null receiver gives a Single that fails with NullPointerException when subscribed.
    return if (this == null) Single.error(NullPointerException()) else Single.just(this)
}

fun <T> T?.toMaybe(): Maybe<T> {
    return if (this == null) Maybe.empty() else Maybe.just(this)
}

fun <T> BehaviorRelay<T>.requireValue(): T {
    // Throws NullPointerException if the relay has no value yet.
    return this.value!!
}

fun <T> BehaviorRelay<T>.updateValue(transform: T.() -> T) {
    // A null result from transform throws before accept, so the relay keeps its old value.
    this.accept(requireValue().transform()!!)
}

inline fun <T : Any, reified U : T> Observable<T>.filterType(clazz: KClass<U>): Observable<U> {
    // The reified type check filters the items; clazz is used only for the cast.
    return this.filter { it is U }.cast(clazz.java)
}

fun Observable<Boolean>.filterTrue(): Observable<Boolean> {
    return this.filter { it }
}

fun Observable<Boolean>.filterFalse(): Observable<Boolean> {
    return this.filter { !it }
}

fun <T, U : Any> Observable<T>.mapNotNull(mapper: (T) -> U?): Observable<U> {
    // Null mapper results become empty Maybes and are dropped.
    return this.flatMapMaybe { mapper(it).toMaybe() }
}

@CheckReturnValue
@SchedulerSupport(SchedulerSupport.NONE)
fun <T, T1, T2, T3> Observable<T>.withLatestFrom(
        o1: ObservableSource<T1>,
        o2: ObservableSource<T2>,
        o3: ObservableSource<T3>
): Observable<NTuple4<T, T1, T2, T3>> {
    // Emits only after o1, o2 and o3 have each emitted, pairing each item of this with their
    // latest values.
    return withLatestFrom<T1, T2, T3, NTuple4<T, T1, T2, T3>>(o1, o2, o3) { t, t1, t2, t3 -> NTuple4(t, t1, t2, t3) }
}

@CheckReturnValue
@SchedulerSupport(SchedulerSupport.NONE)
fun <T, T1, T2, T3, T4> Observable<T>.withLatestFrom(
        o1: ObservableSource<T1>,
        o2: ObservableSource<T2>,
        o3: ObservableSource<T3>,
        o4: ObservableSource<T4>
): Observable<NTuple5<T, T1, T2, T3, T4>> {
    return withLatestFrom<T1, T2, T3, T4, NTuple5<T, T1, T2, T3, T4>>(o1, o2, o3, o4) { t, t1, t2, t3, t4 -> NTuple5(t, t1, t2, t3, t4) }
}
