/*
 * Runs the pending, unauthenticated, refetch and fetch session policies as one composite over a
 * shared VideoSessionRepository, sometimes with the Belsario policy as well, and checks which
 * session a requested video ends in. All Rx work runs on one TestScheduler, so nothing moves until
 * a test triggers it. The fakes' lambdas read the test's mutable fields (flags, isD2C, signedIn,
 * items) and subjects (castState, authState) each time they run, so a test steers the policies by
 * changing those between requests. Every request goes through request(), which queues playback,
 * drains the scheduler and reads the active session.
 */
package com.privoza.delta.videoplayer.videosession

import com.privoza.delta.acdcauth.state.AcdcAuthState
import com.privoza.delta.acdcauth.state.TvProvider
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.fake
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.policies.CompositePolicy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.repository.VideoDataRepository
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.profile.NoAccount
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.videoplayer.EchoMediaLoader
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.model.CastData
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A requested video moves from pending to where it plays, through the app's session policies run
 * together on one repository, as the application runs them.
 */
@RunWith(RobolectricTestRunner::class)
class VideoSessionPoliciesTest {

    /**
     * Backs ui, io and computation alike, so work that any policy schedules runs only when a test
     * calls triggerActions, never on a background thread.
     */
    private val scheduler = TestScheduler()
    private val schedulers = object : SchedulerProvider {
        override fun ui() = scheduler
        override fun io() = scheduler
        override fun computation() = scheduler
    }
    /**
     * Shared by every policy a test starts; the tests read outcomes from it, not from the
     * policies.
     */
    private val repository = VideoSessionRepository()

    /**
     * The fake FeatureFlagReader answers from this set; ENABLE_TVE is on by default, which makes
     * an unentitled video wait for a TV provider sign-in.
     */
    private var flags = setOf(FeatureFlagKey.ENABLE_TVE)
    private var isD2C = false
    /**
     * Starts as NotConnected; a test pushes Connected to make the gateway's CastData stream report
     * a connected screen.
     */
    private val castState = BehaviorSubject.createDefault<CastConnectedState>(CastConnectedState.NotConnected)
    private var signedIn = false
    /**
     * The sign-in test pushes a state with a current provider here to wake the session that waits
     * on authentication.
     */
    private val authState = BehaviorSubject.createDefault(AcdcAuthState())
    /**
     * The fake VideoDataRepository serves items from this map by player-screen URL.
     */
    private val items = mutableMapOf<String, PlayerScreenVideoItem>()

    /**
     * Each lambda reads signedIn and authState when it runs, so a later change to them reaches the
     * policies.
     */
    private val authManager = fake<AuthManager>("isAuthenticated" to { _ -> signedIn }, "getAuthState" to { _ -> authState })
    /**
     * isBelsarioEnabled is always true here, so cast handling turns only on castState; video
     * progress never emits.
     */
    private val castGateway = fake<ICastGateway>(
        "isBelsarioEnabled" to { _ -> true },
        "getCastData" to { _ -> castState.toFlowable(BackpressureStrategy.LATEST).map { CastData(it) } },
        "observeVideoProgress" to { _ -> Flowable.never<Any>() }
    )
    /**
     * args[0] is the requested URL: a mapped item gives a one-item Single, a missing one an
     * IOException naming the URL, which the URL test relies on.
     */
    private val videoData = fake<VideoDataRepository>("getPlayerScreenUrl" to { args ->
        items[args[0]]?.let { Single.just(it) } ?: Single.error<PlayerScreenVideoItem>(IOException("no item at ${args[0]}"))
    })

    /**
     * Builds and applies the four policies as one CompositePolicy; call it before the first
     * request, since without policies a request just stays pending.
     */
    private fun startPolicies() = CompositePolicy(
        setOf(
            PendingVideoSessionPolicy(
                repository,
                fake<FrontDoorPlugin>("isD2C" to { _ -> isD2C }),
                fake<FeatureFlagReader>("isFeatureEnabled" to { args -> args[0] as FeatureFlagKey in flags }),
                fake<ProfileAccountInteractor>("getAccountState" to { _ -> Observable.just(NoAccount) }),
                authManager,
                castGateway,
                schedulers
            ),
            UnauthenticatedVideoSessionPolicy(repository, authManager, schedulers),
            RefetchVideoSessionPolicy(repository, videoData, schedulers),
            FetchVideoSessionPolicy(repository, videoData, schedulers)
        )
    ).apply()

    /**
     * Adds the policy that moves a session to a connected Belsario screen; its device
     * configuration and bookmark are fixed, and it is started after startPolicies in the tests
     * that need it.
     */
    private fun startBelsarioPolicy() = BelsarioVideoSessionPolicy(
        repository,
        castGateway,
        EchoMediaLoader(),
        Provider {
            MediaMetadataLoaderConfiguration.Builder(deviceHeight = 90, deviceWidth = 160, os = "Android", osv = "15",
                maxResolution = MediaMetadataLoaderConfiguration.MaxResolution.RES_720P)
        },
        fake<VideoBookmarkManager>("getBookmark" to { _ -> VideoBookmark.EMPTY }),
        schedulers,
        DateProvider.SYSTEM
    ).apply()

    /**
     * The playerScreenUrl is /watch/<id>, the same key the items map uses, so a refetch of this
     * video finds what a test put there.
     */
    private fun video(id: String, entitled: Boolean) =
        Video(id = id, refType = CollectionItemType.RefType.VIDEO, playerScreenUrl = "/watch/$id", isLive = false, isUserAuthEntitled = entitled)

    /**
     * Queues the video, drains the scheduler so every policy reacts, then returns the active
     * session; a policy still waiting on a later event leaves it in that waiting state, such as
     * Unauthenticated.
     */
    private fun request(video: Video): VideoSession {
        repository.requestPlayback(video)
        scheduler.triggerActions()
        return repository.activeVideoSession.blockingFirst()
    }

    @Test
    fun `a requested video plays when the viewer may watch it`() {
        startPolicies()
        assertEquals(VideoSession.PlayVideo(video("a", entitled = true), PlaybackOptions()), request(video("a", entitled = true)))
    }

    @Test
    fun `an item the viewer isn't entitled to waits for the sign-in, then plays with its fetched entitlement`() {
        startPolicies()
        // Unentitled, TVE on and signed out: the request turns into Unauthenticated, not
        // PlayVideo.
        assertEquals(VideoSession.Unauthenticated(video("a", entitled = false), PlaybackOptions()), request(video("a", entitled = false)))

        // The item the refetch will find at the video's URL; its name becomes the session's title.
        items["/watch/a"] = PlayerScreenVideoItem().apply { id = "a"; name = "A"; playerScreenUrl = "/watch/a" }
        signedIn = true
        // Signing in and pushing a provider wakes the waiting session; after the drain it is
        // expected to play as titled "A" and entitled.
        authState.onNext(AcdcAuthState(currentProvider = fake<TvProvider>()))
        scheduler.triggerActions()

        val session = repository.activeVideoSession.blockingFirst() as VideoSession.PlayVideo
        assertEquals("A" to true, session.videoItem.title to session.videoItem.isUserAuthEntitled)
    }

    @Test
    fun `no TV provider sign-in in a direct-to-consumer app or without TVE`() {
        // With isD2C true the unentitled video plays at once; with isD2C false but TVE off, the
        // next one also plays, so either condition alone skips the sign-in wait.
        isD2C = true
        startPolicies()
        assertTrue(request(video("a", entitled = false)) is VideoSession.PlayVideo)
        isD2C = false
        flags = emptySet()
        assertTrue(request(video("b", entitled = false)) is VideoSession.PlayVideo)
    }

    @Test
    fun `an unregistered viewer meets the road block and a connected Belsario screen takes the video`() {
        // Only the road block flag is on and the fake profile interactor reports NoAccount, so an
        // entitled video becomes ResumeUpsell; once the screen is connected, the next request
        // becomes RequestBelsario instead.
        flags = setOf(FeatureFlagKey.PROFILE_ROAD_BLOCK_UPSELL)
        startPolicies()
        assertTrue(request(video("a", entitled = true)) is VideoSession.ResumeUpsell)
        castState.onNext(CastConnectedState.Connected)
        assertTrue(request(video("b", entitled = true)) is VideoSession.RequestBelsario)
    }

    @Test
    fun `a Belsario screen that connects while a video plays here takes the video`() {
        startPolicies()
        startBelsarioPolicy()
        // Plays locally first, since the cast state is still NotConnected.
        assertTrue(request(video("a", entitled = true)) is VideoSession.PlayVideo)

        // After Connected and a drain, the Belsario policy turns the playing session into
        // PlayOnBelsario for the same video id, a.
        castState.onNext(CastConnectedState.Connected)
        scheduler.triggerActions()

        assertEquals("a", (repository.activeVideoSession.blockingFirst() as VideoSession.PlayOnBelsario).streamMedia.id)
    }

    @Test
    fun `a video whose media doesn't load for the Belsario screen stays requested and the next one plays there`() {
        // Pushed before the policies start, so the Belsario policy sees a connected screen from
        // its first drain.
        castState.onNext(CastConnectedState.Connected)
        startPolicies()
        startBelsarioPolicy()
        scheduler.triggerActions()

        // The session of "missing" stays RequestBelsario, and that failure does not stop the next
        // request, b, from reaching PlayOnBelsario.
        assertTrue(request(video("missing", entitled = true)) is VideoSession.RequestBelsario)
        assertTrue(request(video("b", entitled = true)) is VideoSession.PlayOnBelsario)
    }

    @Test
    fun `a video asked for by URL is fetched and requested in its place, an unknown URL is dropped`() {
        items["/watch/c"] = PlayerScreenVideoItem().apply { id = "c"; playerScreenUrl = "/watch/c" }
        startPolicies()
        // A URL instead of a Video: the policies fetch the item and request the video it
        // describes, which then plays as id c.
        repository.requestPlayback("/watch/c")
        scheduler.triggerActions()
        assertEquals(listOf("c"), repository.allVideoSessions.blockingFirst().map { (it as VideoSession.PlayVideo).id })

        // This URL is not in items, so the fetch fails with IOException; the sessions stay just c,
        // so a failed fetch adds nothing.
        repository.requestPlayback("/watch/missing")
        scheduler.triggerActions()
        assertEquals(listOf("c"), repository.allVideoSessions.blockingFirst().map { it.id })
    }
}
