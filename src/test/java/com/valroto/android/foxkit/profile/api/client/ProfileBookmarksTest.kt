/*
 * Exercises bookmarks through signed-in profile clients. createBookmarkV2 saves to the replacement
 * server and getBookmarks reads back from it. A local cache that follows the client's database
 * serves getBookmarksFromCache and tells each registered BookmarkCacheObserver about changes.
 * Cache and observer effects are awaited with runMainLooperUntil rather than read at once. One
 * test writes straight to the database through BookmarkRepositoryInterface so that the cache is
 * newer than the server. The last test drives FoxKitBookmarkScheduler with a hand-set lifecycle
 * and a receiver that records each callback as a string.
 */
package com.valroto.android.foxkit.profile.api.client

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.profile.api.requests.CreateBookmarkRequest
import com.valroto.android.foxkit.profile.api.requests.GetBookmarkRequest
import com.valroto.android.foxkit.profile.api.responses.CreateBookmarkResponse
import com.valroto.android.foxkit.profile.api.responses.GetBookmarksResponse
import com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity
import com.valroto.android.foxkit.profile.api.room.enums.Enum
import com.valroto.android.foxkit.profile.api.room.repository.BookmarkRepositoryInterface
import com.valroto.android.foxkit.profile.api.scheduler.BookmarkSchedulerInterface
import com.valroto.android.foxkit.profile.api.scheduler.FoxKitBookmarkScheduler
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ReplacementServerRule

/** Bookmarks: saving and reading them, the local cache and its staleness rule, and the recurring bookmark scheduler. */
@RunWith(RobolectricTestRunner::class)
class ProfileBookmarksTest {
    @get:Rule
    val server = ReplacementServerRule()

    /**
     * The helper builds a save request for one video at a playhead given in seconds, always for
     * the android platform.
     */
    private fun bookmark(profileId: String, videoId: String, seconds: Float) =
        CreateBookmarkRequest.Builder().setVideoId(videoId).setBookmarkTime(seconds).setProfileId(profileId).setPlatform("android").create()

    /**
     * Lists a profile's bookmarks as uid and time pairs, passing an empty contentId when no filter
     * is wanted. The !! fails the test if the response has no details.
     */
    private fun FoxKitProfileApiClient.list(profileId: String, contentId: String = "") = await<GetBookmarksResponse> {
        getBookmarks(GetBookmarkRequest.Builder().setProfileId(profileId).filterByContentId(contentId).create(), it)
    }.data().bookmarkDetails!!.map { it.uid to it.bookmarkTime }

    /**
     * A saved bookmark comes back with the video id as its uid and its platform wrapped in a list.
     * The listing holds both saves in order. A matching content id keeps only that bookmark, and a
     * content id that matches nothing leaves the full list.
     */
    @Test
    fun aSavedBookmarkIsListedAndCachedAndTheObserverIsTold() {
        val (client, user) = signedInClient(server.base, "bo@example.com")
        val told = CopyOnWriteArrayList<String?>()
        client.registerBookmarkCacheObserver(object : BookmarkCacheObserver {
            override fun observe(bookmarks: List<CreateBookmarkResponse>) { bookmarks.forEach { told.add(it.uid) } }
        })
        val saved = await<CreateBookmarkResponse> { client.createBookmarkV2(bookmark(user.profileId!!, "video-1", 12.5f), it) }.data()
        assertEquals("video-1", saved.uid)
        assertEquals(listOf("android"), saved.platforms)
        await<CreateBookmarkResponse> { client.createBookmarkV2(bookmark(user.profileId!!, "video-2", 3f), it) }

        assertEquals(listOf("video-1" to 12.5f, "video-2" to 3f), client.list(user.profileId!!))
        assertEquals(listOf("video-2" to 3f), client.list(user.profileId!!, "video-2"))
        // video-9 matches no bookmark, so both saved bookmarks are returned.
        assertEquals(2, client.list(user.profileId!!, "video-9").size)

        // The observer may also be told about other uids, so only the two saved ones are compared.
        runMainLooperUntil { told.containsAll(listOf("video-1", "video-2")) }
        assertEquals(setOf("video-1", "video-2"), told.filter { it == "video-1" || it == "video-2" }.toSet())
        // The cache keeps whole seconds, rounded.
        assertEquals(13f, client.getBookmarksFromCache("video-1").single().bookmarkTime)
    }

    /**
     * The observer is registered only after the first save has reached the cache. The 40 s entry
     * it sees must therefore come from the second save moving the same video's playhead.
     */
    @Test
    fun theObserverIsToldWhenASavedBookmarkMoves() {
        val (client, user) = signedInClient(server.base, "ed@example.com")
        await<CreateBookmarkResponse> { client.createBookmarkV2(bookmark(user.profileId!!, "video-5", 10f), it) }
        runMainLooperUntil { client.getBookmarksFromCache("video-5").singleOrNull()?.bookmarkTime == 10f }
        val told = CopyOnWriteArrayList<Pair<String?, Float?>>()
        client.registerBookmarkCacheObserver(object : BookmarkCacheObserver {
            override fun observe(bookmarks: List<CreateBookmarkResponse>) { bookmarks.forEach { told.add(it.uid to it.bookmarkTime) } }
        })

        await<CreateBookmarkResponse> { client.createBookmarkV2(bookmark(user.profileId!!, "video-5", 40f), it) }
        runMainLooperUntil { told.contains("video-5" to 40f) }
        assertTrue(told.contains("video-5" to 40f))
    }

    /**
     * A row is written straight to the database with a modified time 60 000 ms later than the
     * server's. getBookmarks then answers with the cached 95 s for that video instead of the
     * server's 20 s.
     */
    @Test
    fun aCachedBookmarkNewerThanTheServersIsAnsweredInstead() {
        val (client, user) = signedInClient(server.base, "cy@example.com")
        val saved = await<CreateBookmarkResponse> { client.createBookmarkV2(bookmark(user.profileId!!, "video-3", 20f), it) }.data()
        // The entity is given a whole number of seconds, in line with the rounding the cache
        // applies.
        val newer = BookmarkEntity(uid = "video-3", bookmarkTime = 95, modified = saved.modified!! + 60_000)
        BookmarkRepositoryInterface.get(RuntimeEnvironment.getApplication()).performDatabaseOperation(Enum.DatabaseOperation.INSERT, newer)
        // The listing waits until the cache shows the inserted row, so that the comparison is made
        // against the newer entry.
        runMainLooperUntil { client.getBookmarksFromCache("video-3").singleOrNull()?.bookmarkTime == 95f }

        assertEquals(listOf("video-3" to 95f), client.list(user.profileId!!, "video-3"))
    }

    /**
     * A scheduler with interval 0 saves the playhead the receiver reports, 30, instead of the
     * request's 1. It is stopped after the first save, so the receiver hears start, one save and
     * stop in that order, and the server keeps 30.
     */
    @Test
    fun theSchedulerSavesThePlayheadUntilStopped() {
        val (client, user) = signedInClient(server.base, "di@example.com")
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        val events = CopyOnWriteArrayList<String>()
        val receiver = object : BookmarkSchedulerInterface<CreateBookmarkResponse> {
            override fun getPlayheadInSeconds(uid: String) = 30
            override fun onSuccess(uid: String, foxKitResponse: FoxKitResponse.Success<CreateBookmarkResponse>) { events.add("saved $uid ${foxKitResponse.response.bookmarkTime}") }
            override fun onFailure(uid: String, foxKitFailure: FoxKitResponse.Failure<CreateBookmarkResponse>) { events.add("failed $uid") }
            override fun onSchedulerStart(uid: String) { events.add("start $uid") }
            override fun onSchedulerStop(uid: String) { events.add("stop $uid") }
            override fun onSchedulerPause(uid: String) { events.add("pause $uid") }
        }
        val scheduler = FoxKitBookmarkScheduler(client, owner.lifecycle)
        scheduler.createBookmarkScheduler(bookmark(user.profileId!!, "video-4", 1f), interval = 0, schedulerInterface = receiver)
        scheduler.start("video-4")
        runMainLooperUntil { events.any { it.startsWith("saved") } }
        // The exact event list asserted below allows no second save between the first save and
        // this stop.
        scheduler.stop("video-4")

        assertEquals(listOf("start video-4", "saved video-4 30.0", "stop video-4"), events)
        assertFalse(scheduler.isRunning("video-4"))
        assertEquals(listOf("video-4" to 30f), client.list(user.profileId!!))
    }
}
