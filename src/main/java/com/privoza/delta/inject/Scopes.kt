package com.privoza.delta.inject

import javax.inject.Qualifier
import javax.inject.Scope

/** One instance for the application's lifetime. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope

/** Marks the application Context. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
