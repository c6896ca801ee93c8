package com.privoza.delta.common.inject

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

/**
 * Qualifies bindings that belong to an activity, such as the lifecycle observers it registers.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForActivity
