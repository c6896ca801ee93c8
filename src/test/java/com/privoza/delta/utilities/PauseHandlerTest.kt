/*
 * Exercises a PauseHandler subclass that adds each message's what to its owner's list. The
 * Robolectric main looper is drained after every send and resume, so delivery has finished before
 * the next assertion. The sequence checks that messages sent before the first resume, or after
 * pause, are held and then delivered in send order on the next resume.
 */
package com.privoza.delta.utilities

import android.os.Looper
import android.os.Message
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Onboarding's transactions wait while its activity is paused and run, in order, once it resumes. */
@RunWith(RobolectricTestRunner::class)
class PauseHandlerTest {

    private class Owner { val handled = mutableListOf<Int>() }

    private val handler = object : PauseHandler<Owner>() {
        override fun processMessage(owner: Owner, message: Message) {
            owner.handled += message.what
        }
    }

    private fun send(what: Int) {
        handler.sendMessage(Message.obtain().apply { this.what = what })
        // Idling the main looper runs whatever the handler has posted, so the effect is visible at
        // once.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun messagesWaitUntilTheOwnerResumesAndWhileItIsPaused() {
        val owner = Owner()
        send(1)
        assertEquals(emptyList<Int>(), owner.handled)

        handler.resume(owner)
        shadowOf(Looper.getMainLooper()).idle()
        send(2)
        handler.pause()
        send(3)
        // Message 3 was sent after pause, so it is still held here.
        assertEquals(listOf(1, 2), owner.handled)

        handler.resume(owner)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2, 3), owner.handled)
    }
}
