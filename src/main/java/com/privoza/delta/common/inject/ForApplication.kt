package com.privoza.delta.common.inject

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

/**
 * Qualifies bindings that belong to the application, such as the lifecycle observers it adds to
 * the process lifecycle.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForApplication
