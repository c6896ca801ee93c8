package com.privoza.delta.analytics.metrics.optimizely

/**
 * The experiments the app reports attributes for.
 */
enum class OptimizelyABExperiment {
    /** The main landing page experiment, targeted with install attribution. */
    MLP
}
