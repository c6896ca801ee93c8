package com.privoza.delta.featureflag

import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * A flag with its current state. The source says who set it; a higher source wins (50 default,
 * 100 AB test, 150 experiment service, 200 config, 250 device prefs, 300 local broadcast, 400
 * developer drawer).
 */
sealed class FeatureFlag<T : Any>(
    val key: FeatureFlagKey,
    initialValue: T,
    val overrideSource: Int,
    val internal: Boolean
) {
    val state: BehaviorRelay<T> = BehaviorRelay.createDefault(initialValue)

    companion object {
        const val SOURCE_DEFAULT = 50
    }
}

class BooleanFeatureFlag @JvmOverloads constructor(
    key: FeatureFlagKey,
    value: Boolean,
    overrideSource: Int = SOURCE_DEFAULT,
    internal: Boolean = false
) : FeatureFlag<Boolean>(key, value, overrideSource, internal)

class StringFeatureFlag @JvmOverloads constructor(
    key: FeatureFlagKey,
    value: String,
    overrideSource: Int = SOURCE_DEFAULT,
    internal: Boolean = false
) : FeatureFlag<String>(key, value, overrideSource, internal)
