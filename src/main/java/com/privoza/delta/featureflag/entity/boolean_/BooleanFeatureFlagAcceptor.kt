package com.privoza.delta.featureflag.entity.boolean_

import com.jakewharton.rxrelay2.BehaviorRelay
import com.privoza.delta.featureflag.entity.FeatureFlagAcceptor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds a flag's on/off state. A null start value leaves the relay empty until the first accept.
 */
class BooleanFeatureFlagAcceptor(initialValue: Boolean?) : FeatureFlagAcceptor<Boolean> {
    private val mutableFlow = MutableStateFlow(initialValue)
    override var flow: StateFlow<Boolean?> = mutableFlow
    override var rxBehaviorRelay: BehaviorRelay<Boolean> =
        initialValue?.let { BehaviorRelay.createDefault(it) } ?: BehaviorRelay.create()
    override var value: Boolean? = initialValue
        set(value) {
            field = value
            mutableFlow.value = value
        }
}
