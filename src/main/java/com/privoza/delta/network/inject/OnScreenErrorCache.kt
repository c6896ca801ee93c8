package com.privoza.delta.network.inject

import javax.inject.Qualifier

/**
 * The preferences where the last error codes read are kept.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OnScreenErrorCache
