package com.valroto.android.foxkit.profile.api.scheduler

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.core.response.FoxKitResponse

/**
 * Receives each result of the recurring bookmark call and the scheduler's changes, each with the
 * uid of the video the bookmark is for, so one receiver can serve several videos.
 */
interface BaseBookmarkSchedulerInterface<T : EmptyStateInfo> {
    fun onSuccess(uid: String, foxKitResponse: FoxKitResponse.Success<T>)
    fun onFailure(uid: String, foxKitFailure: FoxKitResponse.Failure<T>)
    fun onSchedulerStart(uid: String)
    fun onSchedulerStop(uid: String)
    fun onSchedulerPause(uid: String)
}
