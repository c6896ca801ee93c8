/*
 * Holds a flag's latest value and pushes each accepted value to an RxJava relay that subscribers
 * can observe.
 */
package com.privoza.delta.featureflag.entity

import com.jakewharton.rxrelay2.BehaviorRelay
import kotlinx.coroutines.flow.StateFlow

interface FeatureFlagAcceptor<T> {
    var value: T?
    var flow: StateFlow<T?>
    var rxBehaviorRelay: BehaviorRelay<T>

    fun accept(value: T) {
        this.value = value
        rxBehaviorRelay.accept(value!!)
    }
}
