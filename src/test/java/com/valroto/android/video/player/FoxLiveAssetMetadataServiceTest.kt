/*
 * Tests FoxLiveAssetMetadataService by feeding it ID3 TXXX text frames. Each frame's text carries
 * an asset id, the loader answers from the assets map through the main looper, and the listener
 * writes each callback into events. A test can then assert the whole order of loads, boundaries,
 * content starts and ends, and slates. receive idles the main looper after each frame, so a load
 * finishes before the next frame arrives. Two tests check other code: Id3Listener reading PRIV and
 * TDRL frames, and the service dropping ad breaks that hold no ads.
 */
package com.valroto.android.video.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.valroto.android.video.player.args.ParcelableStreamAd
import com.valroto.android.video.player.args.ParcelableStreamAds
import com.valroto.android.video.player.args.ParcelableStreamAssetInfo
import com.valroto.android.video.player.args.ParcelableStreamBreak
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.PlaybackEvent
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.args.StreamTrackingData
import com.valroto.android.video.player.epg.delta.Meta
import com.valroto.android.video.player.loaders.LiveAssetMetadataLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class FoxLiveAssetMetadataServiceTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A lifecycle owner whose registry the test moves by hand; the player is built on its
     * lifecycle.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }
    private val media = ParcelableStreamMedia.Builder(StreamMedia.MediaType.Live, "channel").setName("Channel").build()
    private val player = RecordingFoxPlayer(context, owner.lifecycle)
    private val events = mutableListOf<String>()
    /**
     * What the loader returns for each asset id; an id not put here loads as null.
     */
    private val assets = mutableMapOf<String, StreamAssetInfo>()

    private val loader = object : LiveAssetMetadataLoader {
        override fun maybeLoadLiveAssetMetadata(assetId: String, originalMedia: StreamMedia,
                                                callback: LiveAssetMetadataLoader.OnLoadCompleteListener) {
            // Posting makes the load finish later, as a separate step. Nothing reaches the
            // listener until the main looper runs, which receive makes it do.
            Handler(Looper.getMainLooper()).post { callback.onLiveAssetMetadataLoaded(null, assets[assetId], originalMedia, assetId) }
        }
    }

    private val listener = object : FoxLiveAssetMetadataService.LiveAssetEventListener {
        override fun onLiveAssetMetadataLoading(position: Long, assetId: String, streamMedia: StreamMedia) { events += "loading $assetId" }
        override fun onLiveContentBoundary(position: Long, streamMedia: StreamMedia, trackingData: StreamTrackingData?) { events += "boundary" }
        override fun onLiveContentStart(position: Long, streamMedia: StreamMedia) { events += "contentStart" }
        override fun onLiveContentEnd(position: Long, streamMedia: StreamMedia) { events += "contentEnd" }
        override fun onBlackoutSlateStart(position: Long, streamMedia: StreamMedia, trackingData: StreamTrackingData?, assetInfo: StreamAssetInfo) { events += "blackoutStart" }
        override fun onEventExitSlateStart(position: Long, streamMedia: StreamMedia, trackingData: StreamTrackingData?, assetInfo: StreamAssetInfo) { events += "exitStart" }
    }

    private fun service(): FoxLiveAssetMetadataService {
        // The owner is resumed and the player is given a successful load of media before the
        // PlaybackEvent is built from the player; the service is then built from that event.
        owner.registry.currentState = Lifecycle.State.RESUMED
        player.onMediaPlaybackLoadSuccess(media, null, null, "http://127.0.0.1:9/live.m3u8", null, null, null, false)
        val event = PlaybackEvent.Builder(context, player, 0, media, false).build()
        return FoxLiveAssetMetadataService(event, loader, listener)
    }

    private fun asset(id: String, slate: StreamAssetInfo.AssetType) {
        // unknown stands for no slate here, and such an asset is built as live. A slate type is
        // used both as the asset type and as the meta's slateType.
        val type = if (slate == StreamAssetInfo.AssetType.unknown) StreamAssetInfo.AssetType.live else slate
        assets[id] = ParcelableStreamAssetInfo.Builder(type, id)
            .setMeta(Meta().apply { slateType = slate }.toStreamMeta()).build()
    }

    private fun FoxLiveAssetMetadataService.receive(value: String) {
        // A frame with ID TXXX and no description; value is the text the service parses.
        onMetadata(Metadata(TextInformationFrame("TXXX", null, value)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        // Only a lifecycle that was created is moved to DESTROYED; tests that never call service()
        // leave it at INITIALIZED.
        if (owner.registry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            owner.registry.currentState = Lifecycle.State.DESTROYED
        }
    }

    @Test
    fun anAssetIdInTheStreamLoadsItsMetadataAndStartsTheContent() {
        val service = service()
        asset("show1", StreamAssetInfo.AssetType.unknown)
        asset("show2", StreamAssetInfo.AssetType.unknown)

        // In these frames the asset id is the text before the first underscore.
        service.receive("show1_12:00_x")
        // The same id again gives no new events.
        service.receive("show1_12:01_x")
        // With no underscore there is no asset id, and no events follow.
        service.receive("not an asset frame")
        // A new id first ends show1's content (contentEnd), then loads show2.
        service.receive("show2_12:02_x")

        assertEquals(listOf("loading show1", "boundary", "contentStart", "contentEnd", "loading show2", "boundary", "contentStart"), events)
    }

    @Test
    fun anAssetWithoutMetaStartsTheContent() {
        val service = service()
        // Built without setMeta, so the loaded asset has no meta; it still gets boundary and
        // contentStart.
        assets["show1"] = ParcelableStreamAssetInfo.Builder(StreamAssetInfo.AssetType.live, "show1").build()

        service.receive("show1_12:00_x")

        assertEquals(listOf("loading show1", "boundary", "contentStart"), events)
    }

    @Test
    fun slatesStartByTypeAndExitEventIdsTurnThemIntoTheExitSlate() {
        val service = service()
        asset("dark", StreamAssetInfo.AssetType.blackout)
        asset("bye", StreamAssetInfo.AssetType.blackout)
        // bye is a blackout asset listed as an exit event id, so it gets exitStart instead of
        // blackoutStart.
        player.setExitEventIds(listOf("bye"))

        service.receive("dark_1_x")
        service.receive("bye_2_x")

        // Slates get no boundary or contentStart, and moving from dark to bye gives no contentEnd.
        assertEquals(listOf("loading dark", "blackoutStart", "loading bye", "exitStart"), events)
    }

    @Test
    fun id3TagsOfTheStreamGiveTheNielsenTagAndTheWallClock() {
        val tags = mutableListOf<String>()
        // Built on its own, without the service; it reports to the TagEventListener given here.
        val id3 = Id3Listener(object : Id3Listener.TagEventListener {
            override fun onNielsenDTVRTag(data: String) { tags += data }
            override fun onWallClockTag(date: Date) { tags += date.time.toString() }
        })

        // The first PRIV frame's payload comes through with its trailing space trimmed. The PRIV
        // frame with another owner and the TDRL text that is not a time give nothing.
        id3.onMetadata(Metadata(
            PrivFrame("www.nielsen.com", "tag-1 ".toByteArray()),
            PrivFrame("com.other", "ignored".toByteArray()),
            TextInformationFrame("TDRL", null, "1970-01-01T00:00:10"),
            TextInformationFrame("TDRL", null, "not a time")
        ))

        // The TDRL text 1970-01-01T00:00:10 becomes a Date whose time is 10000 ms, ten seconds
        // after the epoch.
        assertEquals(listOf("tag-1", "10000"), tags)
    }

    @Test
    fun breaksWithoutAdsAreDroppedFromTheLiveInventory() {
        val service = service()
        val ad = ParcelableStreamAd(null, null, null, "c", listOf(), "asset", listOf(), 30.0, "ad", null)
        val full = ParcelableStreamBreak("full", listOf(ad), 30.0, 0.0, 0.0, 0.0, null, null, 30.0)
        val empty = ParcelableStreamBreak("empty", listOf(), 0.0, 0.0, 0.0, 0.0, null, null, 0.0)

        // The empty break comes first; setLiveAdInventory drops it and keeps full, which is read
        // back through liveAdInventory.
        service.setLiveAdInventory(ParcelableStreamAds(mutableListOf<StreamBreak>(empty, full)))

        assertEquals(listOf("full"), service.liveAdInventory.breaks!!.map { it.breakId })
    }
}
