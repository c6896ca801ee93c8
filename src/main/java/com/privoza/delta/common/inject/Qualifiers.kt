package com.privoza.delta.common.inject

import javax.inject.Qualifier

/** The state a store starts from, as the graph loads it (for example from persistence). */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class InitialState

/** The id this install sends to the services as its device id. */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class DeviceId
