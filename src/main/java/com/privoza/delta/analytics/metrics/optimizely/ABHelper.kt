package com.privoza.delta.analytics.metrics.optimizely

/**
 * The app's A/B test helper, handed to the home, find and search screens (and their view models
 * and adapters) as one shared instance of the application graph.
 */
interface ABHelper
