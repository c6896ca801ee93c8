/*
 * Holds one entry of a screen-panel response as a flat, mutable record in which every property is
 * optional and no logic reads or transforms the values. Property names serve as the JSON keys
 * under Gson's default naming, except houseIdLinked, which the Gson annotation binds to the key
 * houseIDLinked. Nested values reuse shared model types, most from the simplified common models
 * and three from the original common models. A single all-default instance in the companion object
 * acts as the empty marker. isEmpty compares against it through the data class's generated equals,
 * so an entry counts as empty only while every property still holds its default.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.screenpanel

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.rulesengine.responses.original.models.common.RequiredEntitlements
import com.valroto.android.foxkit.rulesengine.responses.original.models.common.Series
import com.valroto.android.foxkit.rulesengine.responses.original.models.common.VideoType
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.AnalyticsData
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.CatchUpClip
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.Channel
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.ContentSkus
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.Cta
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.FavoritableItem
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.Gracenote
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.HouseIdLinked
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.Images
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.Link
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.OldestEpisode
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.PreviewBackground
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.RatingStringData
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.TrailerVideo
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.VideoTitleData
import com.google.gson.annotations.SerializedName

/**
 * Every property is a var that defaults to null, except ctas, which defaults to an empty list. The
 * generated equals, hashCode, copy and toString cover every constructor parameter, so adding or
 * removing one also changes what isEmpty treats as empty. Because the properties are mutable, the
 * hashCode of an instance changes when any field is reassigned, so an instance must not be mutated
 * while it sits in a hash-based set or map. durationInSeconds is typed Any?, so it holds whatever
 * type the source value turns into; under Gson, a JSON number read into an Any-typed field becomes
 * a Double and a JSON string stays a String. Callers must check the runtime type before using
 * durationInSeconds. houseIdLinked and link are lists of nested models, and seasonsAvailable is a
 * list of plain ints.
 */
data class SimplifiedSubMember (
    var id                          : String?                       = null,
    var type                        : String?                       = null,
    var _type                       : String?                       = null,
    var alternativeHeadline         : String?                       = null,
    var availableDate               : String?                       = null,
    var displayDate                 : String?                       = null,
    var countdownTo                 : String?                       = null,
    var ctaText                     : String?                       = null,
    var genre                       : String?                       = null,
    var headline                    : String?                       = null,
    var promoType                   : String?                       = null,
    var siteScanUrl                 : String?                       = null,
    var sportEventUri               : String?                       = null,
    var subDescription              : String?                       = null,
    var url                         : String?                       = null,
    var airDate                     : String?                       = null,
    var startDate                   : String?                       = null,
    var endDate                     : String?                       = null,
    var datePublished               : String?                       = null,
    var description                 : String?                       = null,
    var displayBrand                : String?                       = null,
    var expirationDate              : String?                       = null,
    var network                     : String?                       = null,
    var callSign                    : String?                       = null,
    var detailUrl                   : String?                       = null,
    var categoryType                : String?                       = null,
    var seriesScreenUrl             : String?                       = null,
    var seriesType                  : String?                       = null,
    var currentSeasonHeadline       : String?                       = null,
    var seriesName                  : String?                       = null,
    var showName                    : String?                       = null,
    var showCode                    : String?                       = null,
    var name                        : String?                       = null,
    var playlist                    : String?                       = null,
    var nameOfProgram               : String?                       = null,
    var sportTag                    : String?                       = null,
    var stationId                   : String?                       = null,
    var tuneIn                      : String?                       = null,
    var videoType                   : String?                       = null,
    var homeTeam                    : String?                       = null,
    var awayTeam                    : String?                       = null,
    var customId                    : String?                       = null,
    var secondaryTitle              : String?                       = null,
    var releaseYear                 : Int?                          = null,
    var durationInSeconds           : Any?                          = null,
    var currentSeasonNumber         : Int?                          = null,
    var freeEpisodeCount            : Int?                          = null,
    var fullEpisodeCount            : Int?                          = null,
    var seasonCount                 : Int?                          = null,
    var episodeNumber               : Int?                          = null,
    var networkTpvValue             : Int?                          = null,
    var priority                    : Int?                          = null,
    var releaseTypesCount           : Int?                          = null,
    var creditCuePoint              : Int?                          = null,
    var eventShowType               : Int?                          = null,
    var sportsdataEventId           : Int?                          = null,
    var bookmarkSeconds             : Double?                       = null,
    var displaySeasonAndEpisodeCounts: Boolean?                     = null,
    var populated                   : Boolean?                      = null,
    var evergreen                   : Boolean?                      = null,
    var requiresMvpdAuth            : Boolean?                      = null,
    var hasBonusFeeds               : Boolean?                      = null,
    var audioOnly                   : Boolean?                      = null,
    var timeShiftedLiveRestart      : Boolean?                      = null,
    var seasonsAvailable            : List<Int>?                    = null,
    var genres                      : List<String>?                 = null,
    var streamTypes                 : List<String>?                 = null,
    var contentFlags                : List<String>?                 = null,
    var images                      : Images?                       = null,
    var favoritableItems            : List<FavoritableItem>?        = null,

    @SerializedName("houseIDLinked" )var houseIdLinked            : List<HouseIdLinked>?          = null,
    var link                        : List<Link>?                   = null,

    var previewBackground           : PreviewBackground?            = null,
    var oldestEpisode               : OldestEpisode?                = null,
    var trailerVideo                : TrailerVideo?                 = null,
    var videoTitleData              : VideoTitleData?               = null,
    var ratingStringData            : RatingStringData?             = null,
    var analyticsData               : AnalyticsData?                = null,
    var requiredEntitlements        : RequiredEntitlements?         = null,
    var contentSkus                 : ContentSkus?                  = null,
    var autoPlayStill               : VideoType?                    = null,
    var autoPlayVideo               : VideoType?                    = null,
    var series                      : Series?                       = null,
    var channel                     : Channel?                      = null,
    var catchUpClip                 : CatchUpClip?                  = null,
    var gracenote                   : Gracenote?                    = null,
    var ctas                        : List<Cta>?                     = emptyList(),
) : EmptyStateInfo {
    // The result comes from the generated data-class equals, which compares all properties with
    // EMPTY field by field. An instance created with no arguments returns true. Setting only id to
    // "x" makes it return false. Setting ctas to null also makes it return false, because EMPTY
    // holds an empty list there and null is not equal to it. Any other empty list in ctas still
    // returns true, because list equality compares elements and not the list class. The check is
    // only correct while EMPTY keeps all its default values.
    override fun isEmpty(): Boolean = this == EMPTY

    // The companion object holds the single instance that isEmpty compares against. Callers can
    // also use that instance as a ready-made placeholder.
    companion object {
        /**
         * Built from the constructor defaults, so it always matches a freshly constructed
         * instance. It is shared and mutable. Assigning any of its properties would change the
         * result of isEmpty for every other instance.
         */
        val EMPTY = SimplifiedSubMember()
    }
}
