package com.privoza.delta.common.inject

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

/**
 * Annotates an object binding that indicates whether the current application is a D2C app.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IsD2CApp
