package com.privoza.delta.analytics.metrics.optimizely

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import javax.inject.Inject

/**
 * The [ABHelper] backed by the experiment service's feature flags ([FeatureFlagReader]) and the
 * Segment client ([SegmentWrapper]); the application graph keeps one for all screens.
 */
class OptimizelyABHelper @Inject constructor(
    private val segmentWrapper: SegmentWrapper,
    private val featureFlagReader: FeatureFlagReader
) : ABHelper
