/*
 * Runs a background job that passes a request URL and an opt-out flag from the work input data to
 * the injected delegate, then turns the delegate's outcome into a WorkManager result. doWork
 * checks the attempt count first, calls the delegate only while attempts remain, and maps Success
 * to success and Failure to retry. The nested Factory keeps one delegate and hands it to each
 * worker it creates.
 */
package com.privoza.delta.myaccount.ccpa

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.privoza.delta.common.scheduledjobs.JobWorkerCreator
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

class CcpaTrackingRequestWorker(context: Context,
                                params: WorkerParameters,
                                private val requestDelegate: CcpaTrackingRequestDelegate) : CoroutineWorker(context, params) {

    /**
     * Callers must store the URL and flag under these two keys, or doWork falls back to its
     * defaults.
     */
    companion object {
        const val DATA_INPUT_REQUEST_URL = "data_input_request_url"
        const val DATA_INPUT_OPT_OUT_VALUE = "data_input_opt_out_value"
        const val LOG_TAG = "CCPA TRACKING REQUEST"
        private const val RETRY_MAX_VALUE = 3
    }

    override suspend fun doWork(): Result = coroutineScope {
        // runAttemptCount starts at 0, so attempts 0 through 3 send the request; at 4 the job
        // fails without calling the delegate.
        if (runAttemptCount > RETRY_MAX_VALUE) {
            Timber.tag(LOG_TAG).d("Retrying request attempt $runAttemptCount out of $RETRY_MAX_VALUE")
            Result.failure()
        } else {
            // A missing URL becomes an empty string and is still sent on; a missing flag reads as
            // false.
            val urlString = inputData.getString(DATA_INPUT_REQUEST_URL)?:""
            val hasOptedOut = inputData.getBoolean(DATA_INPUT_OPT_OUT_VALUE, false)
            val result = createTrackingRequestUrl(urlString, hasOptedOut)
            val workResult = when (result) {
                is CcpaTrackingRequestDelegate.TrackingRequestResult.Success -> Result.success()
                is CcpaTrackingRequestDelegate.TrackingRequestResult.Failure -> Result.retry()
            }
            Timber.tag(LOG_TAG).d("Result type $result")
            workResult
        }
    }

    private suspend fun createTrackingRequestUrl(urlString: String, hasOptedOut: Boolean): CcpaTrackingRequestDelegate.TrackingRequestResult {
        return requestDelegate.performRequest(urlString, hasOptedOut)
    }

    class Factory @Inject constructor(
            private val requestDelegate: CcpaTrackingRequestDelegate
    ) : JobWorkerCreator {
        override fun create(appContext: Context, params: WorkerParameters)
                : ListenableWorker =
                CcpaTrackingRequestWorker(
                        appContext,
                        params,
                        requestDelegate
                )
    }

}
