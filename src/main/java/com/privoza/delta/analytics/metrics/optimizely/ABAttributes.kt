/*
 * Contract for building string-keyed attribute maps, per experiment or from caller params.
 */
package com.privoza.delta.analytics.metrics.optimizely

interface ABAttributes {

    fun getAttributes(experiment: OptimizelyABExperiment): Map<String, Any>

    fun getAttributes(params: Map<String, Any> = mapOf()): Map<String, Any>
}
