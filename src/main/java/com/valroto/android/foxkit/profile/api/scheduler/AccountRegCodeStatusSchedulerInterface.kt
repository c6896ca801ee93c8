package com.valroto.android.foxkit.profile.api.scheduler

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback

/**
 * Receives each result of the recurring reg code status call, and optionally when the scheduler
 * starts or stops.
 */
interface AccountRegCodeStatusSchedulerInterface<T : EmptyStateInfo> : FoxKitResponseCallback<T> {

    /** Called when polling starts; nothing is needed by default. */
    fun onSchedulerStart() {}

    /** Called when polling stops; nothing is needed by default. */
    fun onSchedulerStop() {}
}
