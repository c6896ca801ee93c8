package com.privoza.delta.common.inject

import javax.inject.Qualifier

/**
 * Marks the instance a component keeps for its screen (for example a view model held by the
 * activity's view model store), as opposed to a freshly built one.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Scoped
