package com.valroto.playbacktypemodels

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaybackTypeWithDataTest {
    private val live = PlaybackTypeWithData.LiveEdge.LiveEdgeWithRestartRights(
        "restart-url", true, "live-url", false, "news", "v1", "site")

    private fun throughParcel(bundle: Bundle): Bundle {
        val parcel = Parcel.obtain()
        bundle.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return Bundle.CREATOR.createFromParcel(parcel)
    }

    @Test
    fun aLockedLiveTypeSurvivesABundleAndStaysLive() {
        val locked = PlaybackTypeWithData.AuthPrompt(live)
        val restored = PlaybackTypeWithData.fromBundleSafely(
            throughParcel(Bundle().apply { putParcelable("EXTRA_PLAYBACK_TYPE_WITH_DATA", locked) }),
            "EXTRA_PLAYBACK_TYPE_WITH_DATA"
        )
        assertEquals(locked, restored)
        assertTrue(isLiveType(restored))
        assertEquals("live-url", restored!!.preferredPlayerScreenUrl)
        assertEquals("v1", restored.id)
        assertTrue(restored.usesLiveEntitlements && restored.supportsLiveRestart)
    }

    @Test
    fun bundlesWithoutAPlaybackTypeGiveNull() {
        assertNull(PlaybackTypeWithData.fromBundleSafely(null, "k"))
        assertNull(PlaybackTypeWithData.fromBundleSafely(Bundle().apply { putParcelable("k", Bundle()) }, "k"))
    }

    @Test
    fun onDemandTypesAreNotLiveAndOnlyResumesResumeAtAPoint() {
        val watch = PlaybackTypeWithData.OnDemand.OnDemandWatch("url", true, "news", "e1", "site")
        val resume = PlaybackTypeWithData.OnDemand.OnDemandResume("url", true, "news", "e1", 600L, "site")
        assertFalse(watch.isLiveType() || resume.isLiveType() || isLiveType(null))
        assertFalse(watch.supportsResumeAtProgressPoint)
        assertTrue(resume.supportsResumeAtProgressPoint && resume.supportsScrubbing)
        assertTrue(PlaybackTypeWithData.LiveRestart.LiveRestartWithOnDemand("l", "r", false, null, null, null).isLiveType())
        assertFalse(PlaybackTypeWithData.Empty.isLiveType())
    }
}
