/*
 * Builds policies with LoadErrorHandlingPolicyFactory from a segment download limit setting, a
 * PolicyResult subject and a lifecycle owner held in RESUMED. It then asks each policy about
 * hand-built LoadErrorInfo values. With the limit enabled, segment request failures get their own
 * blacklist durations and retry delays, and media loads get a minimum retry count of 10. With no
 * setting, segment errors get C.TIME_UNSET and a count of 3.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.LoadErrorInfo
import com.privoza.delta.configuration.models.LimitHlsMpegTsSegmentDownloadTimes
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.exception.TsRequestException
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.factory.LoadErrorHandlingPolicyFactory
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy.PolicyResult
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadErrorHandlingPolicyTest {

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @After
    fun destroy() {
        owner.registry.currentState = Lifecycle.State.DESTROYED
    }

    private fun policy(config: LimitHlsMpegTsSegmentDownloadTimes?) =
        LoadErrorHandlingPolicyFactory().createLoadErrorHandlingPolicy(config, PublishSubject.create<PolicyResult>(), owner)

    private fun error(exception: IOException, errorCount: Int): LoadErrorInfo {
        val uri = Uri.parse("https://cdn.test/seg.ts")
        // Only the exception and the error count differ between calls; the event info and media
        // data are the same for every error.
        return LoadErrorInfo(
            LoadEventInfo(1, DataSpec(uri), uri, emptyMap(), 0, 500, 0),
            MediaLoadData(C.DATA_TYPE_MEDIA), exception, errorCount
        )
    }

    @Test
    fun enabledLimitExcludesHigherResolutionsAfterASegmentFails() {
        val policy = policy(LimitHlsMpegTsSegmentDownloadTimes(enableLimitingTsSegmentRequests = true))
        val segment = TsRequestException("https://cdn.test/hls/A3_0001.ts?token=x")

        // The blacklist duration changes with the failing URL and the error count, so these two
        // checks vary both.
        assertEquals(16_000L, policy.getBlacklistDurationMsFor(error(segment, 1)))
        assertEquals(2_000L, policy.getBlacklistDurationMsFor(error(TsRequestException("https://cdn.test/B1_7.ts"), 2)))
        // The delay is 3000 ms at the third error but only 4000 ms at the ninth, so it does not
        // grow in step with the count.
        assertEquals(3_000L, policy.getRetryDelayMsFor(error(segment, 3)))
        assertEquals(4_000L, policy.getRetryDelayMsFor(error(segment, 9)))
        assertEquals(10, policy.getMinimumLoadableRetryCount(C.DATA_TYPE_MEDIA))
        // Errors that are not segment requests keep ExoPlayer's default handling.
        assertEquals(C.TIME_UNSET, policy.getBlacklistDurationMsFor(error(IOException("other"), 1)))
    }

    @Test
    fun withoutTheSettingSegmentErrorsKeepTheDefaultPolicy() {
        val policy = policy(null)
        val segment = TsRequestException("https://cdn.test/hls/A3_0001.ts")

        assertEquals(C.TIME_UNSET, policy.getBlacklistDurationMsFor(error(segment, 1)))
        // 3 here against 10 above shows that the enabled setting raises the minimum retry count
        // for media loads.
        assertEquals(3, policy.getMinimumLoadableRetryCount(C.DATA_TYPE_MEDIA))
    }
}
