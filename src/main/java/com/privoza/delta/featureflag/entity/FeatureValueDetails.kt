package com.privoza.delta.featureflag.entity

import com.privoza.delta.featureflag.FeatureFlagKey
import kotlin.reflect.KClass

/**
 * A flag as the debug settings list it: its state, the source that set it and its variables.
 */
data class FeatureValueDetails(
    val value: Boolean?,
    val sourceFrom: Int,
    val featureKeyList: List<FeatureVariableDetails>,
    val title: String = "",
    val description: String = ""
)

data class FeatureVariableDetails(
    val name: String,
    val value: Any?
)

/**
 * A change of the flag or variable [key] to [value], made by [source].
 */
data class FlagUpdateData<T>(
    val key: String,
    val value: T,
    val source: Int
)

/**
 * Asks for the variable [featureVariable] of [featureKey], read as [type]; [fallback] stands when
 * no source holds it.
 */
data class GetFeatureVariableRequest<T>(
    val featureKey: FeatureFlagKey,
    val featureVariable: String,
    val type: KClass<*>,
    val fallback: T
)

/**
 * A variable request without its type, as callers name it before asking the reader.
 */
data class FeatureVariableRequest<T>(
    val featureKey: FeatureFlagKey,
    val featureVariable: String,
    val fallback: T
)
