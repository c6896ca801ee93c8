/*
 * Exercises VideoSessionRepository on its own, with no policies, so each request keeps whatever
 * state the repository gives it. The tests check the set of sessions kept and which one is active:
 * the latest request is active, updates are matched by video id, cancels pick sessions by
 * activity, class, origin or id, and the active video's state round-trips through a Bundle.
 */
package com.privoza.delta.videoplayer.videosession

import android.os.Bundle
import com.privoza.delta.common.navigation.NavigationOrigin
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoSessionRepositoryTest {

    /**
     * JUnit makes a new instance for each test, so every test starts from an empty repository.
     */
    private val repository = VideoSessionRepository()
    private fun video(id: String) = Video(id = id, refType = CollectionItemType.RefType.VIDEO, isLive = false, isUserAuthEntitled = true)
    private fun active() = repository.activeVideoSession.blockingFirst()

    @Test
    fun `a request waits as pending and becomes the active session`() {
        // Before any request the active session is Empty; after two requests both are kept, and
        // the later one, b, is active as PendingVideo with its options.
        assertEquals(VideoSession.Empty, active())
        repository.requestPlayback(video("a"))
        repository.requestPlayback(video("b"), PlaybackOptions(startPosition = 30))

        assertEquals(VideoSession.PendingVideo(video("b"), PlaybackOptions(startPosition = 30)), active())
        assertEquals(2, repository.allVideoSessions.blockingFirst().size)
    }

    @Test
    fun `an update replaces the session of its id and keeps its active flag`() {
        repository.requestPlayback(video("a"))
        repository.requestPlayback(video("b"))
        // Replaces a's PendingVideo by id with Unauthenticated; a stays inactive because b was
        // requested last, which isActive = false in the expected value states.
        repository.updateVideoSession(VideoSession.Unauthenticated(video("a"), PlaybackOptions()))

        val sessions = repository.allVideoSessions.blockingFirst()
        assertEquals(setOf(VideoSession.Unauthenticated(video("a"), PlaybackOptions(), isActive = false),
            VideoSession.PendingVideo(video("b"), PlaybackOptions())), sessions)
    }

    @Test
    fun `cancelling by active, class, origin and id removes just those sessions`() {
        repository.requestPlayback(video("a"), PlaybackOptions(navigationOrigin = NavigationOrigin.EPG))
        repository.requestPlayback(video("b"))
        repository.requestPlayback(video("c"))
        repository.updateVideoSession(VideoSession.Unauthenticated(video("b"), PlaybackOptions()))

        // Removes only c, the last and active request; the class filter then removes b, and the
        // origin filter removes a, which was requested from the EPG, so the active session becomes
        // Empty.
        repository.cancelActiveVideoSession()
        assertEquals(setOf("a", "b"), repository.allVideoSessions.blockingFirst().map { it.id }.toSet())
        repository.cancelVideoSessions(VideoSession.Unauthenticated::class.java)
        assertEquals(listOf("a"), repository.allVideoSessions.blockingFirst().map { it.id })
        repository.cancelVideoSessions(NavigationOrigin.EPG)
        assertEquals(VideoSession.Empty, active())

        repository.requestPlayback(video("d"))
        // An id with no session changes nothing; cancelling d's id empties the repository again.
        repository.cancelVideoSessions("x")
        repository.cancelVideoSessions("d")
        assertEquals(VideoSession.Empty, active())
    }

    @Test
    fun `start from beginning resets the active start position and state survives a bundle`() {
        repository.requestPlayback(video("a"), PlaybackOptions(startPosition = 42))
        repository.updateVideoSession(VideoSession.PlayVideo(video("a"), PlaybackOptions(startPosition = 42)))
        // Resets the active session's start position from 42 to 0.
        repository.startFromBeginning()
        assertEquals(0L, (active() as VideoSession.HasVideoItem).playbackOptions.startPosition)

        val bundle = Bundle()
        // The bundle keeps the active video with default options, so the reset position comes back
        // and not 42; a null bundle gives a null video.
        repository.saveSessionState(bundle)
        assertEquals(video("a") to PlaybackOptions(), repository.getSessionState(bundle))
        assertNull(repository.getSessionState(null).first)
    }

    @Test
    fun `offline playback replaces every session`() {
        repository.requestPlayback(video("a"))
        // Requesting an offline asset drops a's session; only the offline one remains.
        repository.requestPlayback(VideoSession.PlayOfflineVideo("asset", PlaybackOptions(startPosition = 5)))
        assertEquals(setOf(VideoSession.PlayOfflineVideo("asset", PlaybackOptions(startPosition = 5))), repository.allVideoSessions.blockingFirst())
    }
}
