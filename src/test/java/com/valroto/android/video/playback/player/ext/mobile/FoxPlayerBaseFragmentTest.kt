/*
 * Checks that a player fragment holding no play item, when told a cast session is starting, calls
 * the listener set with setPlayerCoreToCastListener and starts no activity.
 */
package com.valroto.android.video.playback.player.ext.mobile

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.google.android.gms.cast.framework.Session
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FoxPlayerBaseFragmentTest {

    /** A player screen given no play item, which addBaseFragmentArgs allows. */
    class NoItemPlayerFragment : FoxPlayerFragment() {
        init {
            val media = ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, "id").build()
            // Set in init, so the arguments are in place before the fragment is added and created.
            arguments = Bundle().also { addBaseFragmentArgs(it, DefaultPlayerFragmentParameters.Builder(media).build(), null) }
        }
    }

    @Test
    fun aCastSessionStartingBeforeAnyPlayItemOpensNothingAndTellsTheListener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var told = false
        val fragment = NoItemPlayerFragment().apply { setPlayerCoreToCastListener { told = true } }
        // commitNow runs the add at once, and setMaxLifecycle keeps the fragment at CREATED, never
        // started or resumed, when the session event arrives.
        activity.supportFragmentManager.beginTransaction().add(fragment, "player")
            .setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow()

        // Session is abstract; its three methods are left empty because the session is only handed
        // to onSessionStarting.
        fragment.onSessionStarting(object : Session(activity, "cast", "session") {
            override fun start(extras: Bundle) {}
            override fun resume(extras: Bundle) {}
            override fun end(stopCasting: Boolean) {}
        })

        assertTrue(told)
        // No Intent was started from the activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
