/*
 * Tests the content item converters through the Gson of the NetworkTestApp common graph. Items are
 * read as List<AbstractItem>, so each element goes through the registered AbstractItem converter.
 * That converter picks the model class from "@type", and for promos also from "promoType". Other
 * tests call the date and string-list adapters of NetworkManagerImpl directly, and check ref ids,
 * image kinds and parcelling on the items read.
 */
package com.privoza.delta.network.model.shared.item

import android.os.Parcel
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.privoza.delta.common.inject.getCommonComponent
import com.privoza.delta.configuration.forgetStartupInitializers
import com.privoza.delta.network.NetworkManagerImpl
import com.privoza.delta.network.NetworkTestApp
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.adapter.itemAltTexts
import com.privoza.delta.network.adapter.itemImages
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Content items read with the app's Gson set-up: the model each "@type" and promo type names, the
 * ref id a video plays from, what it keeps through a parcel, its images by kind, and the dates
 * and lists the converters accept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NetworkTestApp::class)
class ItemConvertersTest {

    private lateinit var gson: Gson

    @Before
    fun readTheBundledConfig() {
        // Unlike NetworkManagerImplTest, no config document is saved here. Only the startup
        // initializers are reset before the graph is first built.
        forgetStartupInitializers()
        gson = getCommonComponent(RuntimeEnvironment.getApplication()).gson
    }

    /**
     * The anonymous TypeToken keeps the element type, so every element is read as an AbstractItem
     * and goes through its converter.
     */
    private fun items(json: String): List<AbstractItem> = gson.fromJson(json, object : TypeToken<List<AbstractItem>>() {}.type)

    @Test
    fun eachItemIsReadAsTheModelItsTypeNames() {
        val items = items(
            """[
            {"@type": "Video", "id": "v", "videoType": "clip"},
            {"@type": "EPGListing", "id": "l", "startDate": "2024-05-01T10:00:00.000Z", "endDate": "2024-05-01T11:00:00.000Z",
             "requiresAuth": false, "requiresAuthLive": true},
            {"@type": "Series", "showCode": "s"},
            {"@type": "category", "name": "c"},
            {"@type": "Screen", "@id": "http://x/screens/news", "headline": "News"},
            {"@type": "Promo", "promoType": "showcaseVideoPromo", "videos": [{"@type": "Video", "id": "pv"}]},
            {"@type": "Promo", "promoType": "HERO"},
            {"@type": "Promo", "promoType": "countdown", "series": []},
            {"@type": "Promo"},
            {"name": "no type"}
            ]"""
        )

        // EPGListing gives PlayerScreenVideoItem, not VideoItem. A promo picks its class by
        // promoType, so HERO gives D2CWelcomeItem. A promo with no promoType, and an item with no
        // "@type", both give UnknownItem.
        assertEquals(
            listOf(
                VideoItem::class, PlayerScreenVideoItem::class, ShowItem::class, CategoryItem::class, ScreenItem::class,
                PromoItem::class, D2CWelcomeItem::class, CountdownItem::class, UnknownItem::class, UnknownItem::class
            ),
            items.map { it::class }
        )
        // For a screen item, the refId is the item's "@id".
        assertEquals("http://x/screens/news", items[4].refId)
        // A showcase promo's nested videos are read as items too, so their ids survive.
        assertEquals(listOf("pv"), (items[5] as PromoItem).videos!!.map { it.id })
    }

    @Test
    fun aListingWithoutAnEndDateIsStillRead() {
        // The destructuring takes the first element. A listing with no endDate still reads, and
        // casts to VideoItem.
        val (listing) = items("""[{"@type": "EPGListing", "id": "l", "startDate": "2024-05-01T10:00:00.000Z", "callSign": "WXYZ"}]""")

        assertEquals("l", (listing as VideoItem).id)
    }

    @Test
    fun aVideoPlaysFromItsLivePlayerUrlWhileLiveElseFromItsPlayerUrlElseItsOwnId() {
        val (live, vod, plain) = items(
            """[
            {"@type": "Video", "@id": "live-id", "livePlayerScreenUrl": "http://x/live", "playerScreenUrl": "http://x/vod",
             "startDate": "2024-05-01T10:00:00.000Z", "endDate": "2024-05-01T11:00:00.000Z"},
            {"@type": "Video", "@id": "vod-id", "livePlayerScreenUrl": "http://x/live", "playerScreenUrl": "http://x/vod"},
            {"@type": "Video", "@id": "plain-id"}
            ]"""
        )

        // The first video differs from the second only by its start and end dates, and those
        // select livePlayerScreenUrl. Without dates, playerScreenUrl is used. With neither URL,
        // the item's own "@id" is used.
        assertEquals(listOf("http://x/live", "http://x/vod", "plain-id"), listOf(live.refId, vod.refId, plain.refId))
        // A copy keeps the ref id the original plays from.
        assertEquals("http://x/live", VideoItem(live as VideoItem).refId)
    }

    @Test
    fun aVideoKeepsItsRecommendationMetadataThroughAParcel() {
        val (video) = items(
            """[{"@type": "Video", "id": "v", "trackingData": {"properties": {"title": "t", "modelMetaData": {"sourceId": "s", "modelId": "m"}}}}]"""
        )
        val parcel = Parcel.obtain()
        (video as VideoItem).writeToParcel(parcel, 0)
        // Rewinds the parcel before reading. Without this, reading would start after the written
        // data.
        parcel.setDataPosition(0)
        val restored = VideoItem.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        // The JSON "modelMetaData.modelId" ends up as trackingModelMetaData.pageRecsModelId once
        // the item has been through the parcel.
        assertEquals("m", restored.trackingData?.properties?.trackingModelMetaData?.pageRecsModelId)
        assertEquals(video.trackingData?.properties, restored.trackingData?.properties)
    }

    @Test
    fun aPlayerScreenItemSentAsAListIsReadFromItsFirstElement() {
        // The JSON is an array, yet it is read as a single item from its first element.
        val item = gson.fromJson("""[{"@type": "Video", "id": "p"}]""", PlayerScreenVideoItem::class.java)

        assertEquals("p", item.id)
    }

    @Test
    fun anItemsImagesAreSortedByKindWithTheirAltTexts() {
        val (video, countdown) = items(
            """[
            {"@type": "Video", "images": {"still": {"raw": "http://x/still.png", "altText": "A still"}, "videoList": "http://x/list.png"}},
            {"@type": "Promo", "promoType": "countdown", "series": [], "images": {"mobile-promo": "http://x/promo.png"}}
            ]"""
        )

        // An image can be an object with raw and altText, as "still" is, or a bare URL string, as
        // "videoList" is. Both give their URL.
        assertEquals(ItemImages(still = "http://x/still.png", videoList = "http://x/list.png"), video.itemImages)
        assertEquals("A still", video.itemAltTexts.still)
        // A bare string carries no alt text, so only "still" has one.
        assertNull(video.itemAltTexts.videoList)
        // For this item the raw thumbnail is the videoList URL.
        assertEquals("http://x/list.png", (video as VideoItem).getRawThumbnail())
        // The JSON key "mobile-promo" fills mobilePromo.
        assertEquals("http://x/promo.png", countdown.itemImages.mobilePromo)
    }

    @Test
    fun datesAreReadInTheAppsFormOrAsMillisAndAnythingElseIsEpochZero() {
        val dates = NetworkManagerImpl.DateAdapter()
        // The deserialization context is passed as null, so the adapter must read a date without
        // one.
        fun read(json: String): Date = dates.deserialize(JsonParser.parseString(json), Date::class.java, null)

        // Accepts the app's form, with milliseconds and Z, and also a millisecond count written as
        // a string.
        assertEquals(Date(1714557600000), read("\"2024-05-01T10:00:00.000Z\""))
        assertEquals(Date(1500000000000), read("\"1500000000000\""))
        // Text that is not a date, and even a JSON object, give DEFAULT_DATE rather than throwing.
        assertEquals(NetworkManagerImpl.DEFAULT_DATE, read("\"soon\""))
        assertEquals(NetworkManagerImpl.DEFAULT_DATE, read("{}"))
    }

    @Test
    fun aStringListIsReadFromAnArrayOrASingleValue() {
        val strings = NetworkManagerImpl.StringListConverter()

        // Array elements are read as strings, so the number 1 becomes "1".
        assertEquals(listOf("a", "1"), strings.deserialize(JsonParser.parseString("[\"a\", 1]"), NetworkManagerImpl.STRING_LIST_TYPE, null))
        // A single string is wrapped into a one-element list.
        assertEquals(listOf("a"), strings.deserialize(JsonParser.parseString("\"a\""), NetworkManagerImpl.STRING_LIST_TYPE, null))
    }

    @Test
    fun aShowWhoseEpisodesAreNullOrAnEmptyListIsStillRead() {
        // A null episode and an empty array where an episode might be expected do not stop the
        // show from being read.
        val (show) = items("""[{"@type": "Series", "latestEpisode": null, "oldestEpisode": [], "name": "After"}]""")

        assertEquals("After", (show as ShowItem).name)
    }
}
