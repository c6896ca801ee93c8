/*
 * Classifies a content item from a network response into a CollectionItemType, a sealed hierarchy
 * whose subclasses carry indexes 0 to 14. The item-based overload reads refType, seriesType,
 * videoType, promoType, start date and linked house IDs from the concrete item subclass and passes
 * them to the string-based overload. That overload parses each string with a case-insensitive enum
 * lookup and chooses a type by refType first, then by the other fields. toAnalyticsLabel turns the
 * result into a fixed label string, and inputs that are unrecognised or null end in Unknown rather
 * than throwing.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.network.model.shared.HouseIDLinked
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.BurntInItem
import com.privoza.delta.network.model.shared.item.PromoItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import java.util.Date
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * Each subclass passes its own index. Series and Promo also carry a variant, and a Series with a
 * null variant is a plain series.
 */
sealed class CollectionItemType(val index: Int) {
    class Unknown : CollectionItemType(0)
    class Series(val variant: SeriesVariant? = null) : CollectionItemType(1)
    class Episode : CollectionItemType(2)
    class Live : CollectionItemType(3)
    class Special : CollectionItemType(4)
    class Clip : CollectionItemType(5)
    class Movie : CollectionItemType(6)
    class Upcoming : CollectionItemType(7)
    class Season : CollectionItemType(8)
    class SeeMore : CollectionItemType(9)
    class Category : CollectionItemType(10)
    class Promo(val variant: PromoVariant) : CollectionItemType(11)
    class BurntIn : CollectionItemType(12)
    class Preview : CollectionItemType(13)
    class Countdown : CollectionItemType(14)

    sealed class SeriesVariant(val index: Int) {
        object Movie : SeriesVariant(0)
        object Special : SeriesVariant(1)
    }

    sealed class PromoVariant(val index: Int) {
        object Video : PromoVariant(0)
        object Editorial : PromoVariant(1)
        object Countdown : PromoVariant(2)
    }

    /**
     * Only Video and Editorial promos and BurntIn get their own labels. Countdown promos and every
     * other type fall back to PAGE_ITEM_DEFAULT.
     */
    fun toAnalyticsLabel(): String = when (this) {
        is Promo -> when (variant) {
            is PromoVariant.Video -> PAGE_ITEM_VIDEO_PROMO
            is PromoVariant.Editorial -> PAGE_ITEM_EDITORIAL_PROMO
            PromoVariant.Countdown -> PAGE_ITEM_DEFAULT
        }
        is BurntIn -> PAGE_ITEM_BURNTIN
        else -> PAGE_ITEM_DEFAULT
    }

    companion object {
        const val PAGE_ITEM_DEFAULT = "no item type"
        const val PAGE_ITEM_VIDEO_PROMO = "hero-showcase-videopromo"
        const val PAGE_ITEM_EDITORIAL_PROMO = "hero-showcase-editorialpromo"
        const val PAGE_ITEM_BURNTIN = "hero-showcase-burntin"
        /**
         * Only VideoItem supplies videoType, startDate, the offset and houseIDLinked, and ShowItem
         * adds only seriesType. PromoItem and BurntInItem add promoType. A null item or any other
         * subclass contributes just its refType, so a null item ends in Unknown with a debug log.
         */
        @JvmStatic
        fun getCollectionItemType(
            item: AbstractItem?,
            startDateOffsetMillis: Long = 0L,
            collectionType: String? = ""
        ): CollectionItemType {
            return when (item) {
                is VideoItem -> getCollectionItemType(item.refType, item.seriesType, item.videoType, null, collectionType, item.startDate, startDateOffsetMillis, item.houseIDLinked)
                is ShowItem -> getCollectionItemType(item.refType, item.seriesType, null, null, collectionType, null, houseIDLinked = null)
                is PromoItem -> getCollectionItemType(item.refType, null, null, item.promoType, collectionType, null, houseIDLinked = null)
                is BurntInItem -> getCollectionItemType(item.refType, null, null, item.promoType, collectionType, null, houseIDLinked = null)
                else -> getCollectionItemType(item?.refType, null, null, null, collectionType, null, houseIDLinked = null)
            }
        }

        /**
         * Each null string is replaced with an empty one before parsing, so a missing field
         * behaves like an unmatched one. houseIDLinked has no default, so every caller must pass
         * it, even as null.
         */
        @JvmStatic
        fun getCollectionItemType(refType: String? = null, seriesType: String? = null, videoType: String? = null, promoType: String? = null, collectionType: String? = null, startDate: Date? = null, startDateOffsetMillis: Long? = 0L, houseIDLinked: List<HouseIDLinked>?): CollectionItemType {
            val ref = RefType.from(refType ?: "")
            val series = SeriesType.from(seriesType ?: "")
            val video = VideoType.from(videoType ?: "")
            val promo = PromoType.from(promoType ?: "")

            return when (ref) {
                RefType.SERIES -> when (series) {
                    SeriesType.SPECIAL -> Series(SeriesVariant.Special)
                    SeriesType.MOVIE -> Series(SeriesVariant.Movie)
                    else -> Series()
                }
                RefType.SEASON -> Season()
                RefType.SEE_MORE -> SeeMore()
                RefType.CATEGORY -> Category()
                // The checks run in priority order: a trailer collection wins over a special
                // series, which wins over videoType. For example, seriesType "Special" with
                // videoType "clip" in a non-trailer collection gives Special, not Clip.
                RefType.VIDEO -> when {
                    collectionType == CollectionItemsType.TRAILER.type -> Preview()
                    series == SeriesType.SPECIAL -> Special()
                    else -> when (video) {
                        VideoType.CLIP -> Clip()
                        VideoType.EPISODE -> Episode()
                        VideoType.MOVIE -> Movie()
                        else -> Unknown()
                    }
                }
                // Any non-null houseIDLinked list, even an empty one, gives Countdown before the
                // start date is looked at.
                RefType.EPG_LISTING -> when {
                    houseIDLinked != null -> Countdown()
                    isUpcomingEpgListing(startDate, startDateOffsetMillis ?: 0L) -> Upcoming()
                    else -> Live()
                }
                RefType.PROMO -> when (promo) {
                    PromoType.VIDEO -> Promo(variant = PromoVariant.Video)
                    PromoType.EDITORIAL -> Promo(variant = PromoVariant.Editorial)
                    PromoType.COUNTDOWN -> Promo(variant = PromoVariant.Countdown)
                    PromoType.BURNT_IN -> BurntIn()
                    else -> Unknown()
                }
                else -> {
                    Timber.d("Unknown ref collectionItemsType: $refType .")
                    Unknown()
                }
            }
        }

        /**
         * The offset moves the start earlier before it is compared with now. For example, start
         * 1,000,000 ms minus offset 300,000 gives 700,000, which exceeds a current time of
         * 600,000, so the result is Upcoming. A null start date counts as 0, so with a
         * non-negative offset it is never upcoming.
         */
        private fun isUpcomingEpgListing(startDate: Date?, startDateOffsetMillis: Long = 0L): Boolean = (startDate?.time ?: 0L) - startDateOffsetMillis > System.currentTimeMillis()
    }

    /**
     * The first value that matches while ignoring case wins, and anything else gives UNKNOWN. For
     * example, "epglisting" resolves to EPG_LISTING.
     */
    enum class RefType(val value: String) {
        UNKNOWN("Unknown"), SERIES("Series"), SEASON("Season"), VIDEO("Video"), EPG_LISTING("EPGListing"), SEE_MORE("SeeMore"), CATEGORY("Category"), PROMO("Promo");

        companion object {
            @JvmStatic
            fun from(type: String = "") = values().firstOrNull { it.value.equals(type, ignoreCase = true) } ?: RefType.UNKNOWN
        }
    }

    /**
     * SERIES and SPORTING_EVENT parse here, but the mapper only acts on SPECIAL and MOVIE, so
     * those two become a plain Series.
     */
    enum class SeriesType(val value: String) {
        UNKNOWN("Unknown"), SPECIAL("Special"), MOVIE("Movie"), SERIES("series"), SPORTING_EVENT("sportingEvent");

        companion object {
            @JvmStatic
            fun from(type: String = "") = values().firstOrNull { it.value.equals(type, ignoreCase = true) } ?: SeriesType.UNKNOWN
        }
    }

    /**
     * Only CLIP, EPISODE (matched from "fullEpisode") and MOVIE produce their own types. The other
     * video types resolve to Unknown.
     */
    enum class VideoType(val value: String) {
        UNKNOWN("Unknown"), CLIP("clip"), EPISODE("fullEpisode"), EXCLUSIVE("exclusive"), MOVIE("movie"), SERIES("series"), SPORTING_EVENT("sportingEvent"), SPECIAL("special"), NEWS("news"), ADVERTISEMENT("advertisement"), LIVE("live");

        companion object {
            @JvmStatic
            fun from(type: String? = "") = values().firstOrNull { it.value.equals(type, ignoreCase = true) } ?: VideoType.UNKNOWN
        }
    }

    /**
     * BURNT_IN maps to the BurntIn type rather than to a Promo variant.
     */
    enum class PromoType(val value: String) {
        UNKNOWN("Unknown"), VIDEO("showcaseVideoPromo"), EDITORIAL("showcaseEditorialPromo"), BURNT_IN("showcaseBurntIn"), COUNTDOWN("countdown");

        companion object {
            @JvmStatic
            fun from(type: String? = "") = values().firstOrNull { it.value.equals(type, ignoreCase = true) } ?: PromoType.UNKNOWN
        }
    }
}
