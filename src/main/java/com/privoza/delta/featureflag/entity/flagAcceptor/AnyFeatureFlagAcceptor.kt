package com.privoza.delta.featureflag.entity.flagAcceptor

import com.jakewharton.rxrelay2.BehaviorRelay
import com.privoza.delta.featureflag.entity.FeatureFlagAcceptor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds a feature variable's value, of whatever type its source gave. A null start value leaves
 * the relay empty until the first accept.
 */
class AnyFeatureFlagAcceptor(initialValue: Any?) : FeatureFlagAcceptor<Any> {
    private val mutableFlow = MutableStateFlow<Any?>(initialValue)
    override var flow: StateFlow<Any?> = mutableFlow
    override var rxBehaviorRelay: BehaviorRelay<Any> = initialValue?.let { BehaviorRelay.createDefault(it) } ?: BehaviorRelay.create()
    override var value: Any? = initialValue
        set(value) {
            field = value
            mutableFlow.value = value
        }
}
