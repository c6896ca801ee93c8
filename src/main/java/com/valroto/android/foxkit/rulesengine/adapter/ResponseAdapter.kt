/*
 * Fills simplified rules-engine models from the matching parts of a ScreenPanelResponse, one
 * populateWith overload per target type, each changing its target in place and returning nothing.
 * The caller picks the overload by the pair it holds: EpgData with the whole response, EpgNetwork
 * or ScreenPanel with a Member, EpgListing or SimplifiedSubMember with a SubMember. The container
 * overloads assign unconditionally, so a null in the source clears the target field, while the
 * item overloads only fill gaps and can run after other code has set fields. contentSkus is the
 * only field computed rather than copied, through the private SubMember.contentSkus helper.
 */
package com.valroto.android.foxkit.rulesengine.adapter

import com.valroto.android.foxkit.rulesengine.responses.original.models.common.Member
import com.valroto.android.foxkit.rulesengine.responses.original.models.common.SubMember
import com.valroto.android.foxkit.rulesengine.responses.original.screenpanel.ScreenPanelResponse
import com.valroto.android.foxkit.rulesengine.responses.simplified.epg.EpgData
import com.valroto.android.foxkit.rulesengine.responses.simplified.epg.EpgListing
import com.valroto.android.foxkit.rulesengine.responses.simplified.epg.EpgNetwork
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.ContentSkus
import com.valroto.android.foxkit.rulesengine.responses.simplified.screenpanel.ScreenPanel
import com.valroto.android.foxkit.rulesengine.responses.simplified.screenpanel.SimplifiedItems
import com.valroto.android.foxkit.rulesengine.responses.simplified.screenpanel.SimplifiedSubMember

/**
 * Copies what the simplified models take over unchanged from the original response. Containers
 * (screen, panel, network) are copied whole; an item keeps what the rules already wrote and takes
 * the original's value only where the rules left a field null.
 */
internal fun populateWith(epgData: EpgData, response: ScreenPanelResponse) {
    // Only the id and type come from the response; any other EpgData fields stay as the caller set
    // them.
    epgData._id = response._id
    epgData.type = response.type
}

/**
 * Every field is assigned as is, so calling this on a network that already holds values replaces
 * them, including with nulls from the member.
 */
internal fun populateWith(epgNetwork: EpgNetwork, member: Member) {
    epgNetwork._id = member._id
    epgNetwork.type = member.type
    epgNetwork.callSign = member.callSign
    epgNetwork.dateCreated = member.dateCreated
    epgNetwork.dateModified = member.dateModified
    epgNetwork.headline = member.headline
    epgNetwork.id = member.id
    epgNetwork.itemsPerPage = member.itemsPerPage
    epgNetwork.name = member.name
    epgNetwork.network = member.network
    epgNetwork.panelType = member.panelType
    epgNetwork.validFor = member.validFor
    epgNetwork.gracenote = member.gracenote
    epgNetwork.analyticsData = member.analyticsData
}

/**
 * The panel's items get their paging fields here; ScreenPanelModeler adds the simplified
 * sub-members. A member without items leaves items null.
 */
internal fun populateWith(screenPanel: ScreenPanel, member: Member) {
    // The panel takes member.id but, unlike EpgNetwork above, gets no _id from this call.
    screenPanel.id = member.id
    screenPanel.type = member.type
    screenPanel.availableDate = member.availableDate
    screenPanel.collectionCta = member.collectionCta
    screenPanel.collectionType = member.collectionType
    screenPanel.dateCreated = member.dateCreated
    screenPanel.dateModified = member.dateModified
    screenPanel.displayTemplate = member.displayTemplate
    screenPanel.expirationDate = member.expirationDate
    screenPanel.description = member.description
    screenPanel.headline = member.headline
    screenPanel.imageTypes = member.imageTypes
    // items is rebuilt rather than reused: only type, itemsPerPage, totalItems and view go into
    // the new SimplifiedItems, so no other field of the member's items reaches the panel.
    screenPanel.items = member.items?.let { items ->
        SimplifiedItems(type = items.type, itemsPerPage = items.itemsPerPage, totalItems = items.totalItems, view = items.view)
    }
    screenPanel.itemsPerPage = member.itemsPerPage
    screenPanel.maxItems = member.maxItems
    screenPanel.name = member.name
    screenPanel.panelType = member.panelType
    screenPanel.playlistingEnabled = member.playlistingEnabled
    screenPanel.recommended = member.recommended
    screenPanel.validFor = member.validFor
    screenPanel.gracenote = member.gracenote
    screenPanel.analyticsData = member.analyticsData
}

/**
 * Each line keeps the listing's value when it is non-null and otherwise takes the sub-member's.
 * For example, a listing whose description is "Live" keeps it even if the sub-member has "Replay";
 * a listing with a null description takes "Replay"; if both are null it stays null. Running this
 * twice with the same sub-member changes nothing the second time.
 */
internal fun populateWith(epgListing: EpgListing, subMember: SubMember) = with(epgListing) {
    // id and type follow the same rule, so an id the listing already carries is never replaced by
    // the sub-member's, even when they differ.
    id = id ?: subMember.id
    type = type ?: subMember.type
    startDate = startDate ?: subMember.startDate
    endDate = endDate ?: subMember.endDate
    airDate = airDate ?: subMember.airDate
    description = description ?: subMember.description
    displayBrand = displayBrand ?: subMember.displayBrand
    callSign = callSign ?: subMember.callSign
    showCode = showCode ?: subMember.showCode
    seriesType = seriesType ?: subMember.seriesType
    sportTag = sportTag ?: subMember.sportTag
    releaseYear = releaseYear ?: subMember.releaseYear
    seriesScreenUrl = seriesScreenUrl ?: subMember.seriesScreenUrl
    sportEventUri = sportEventUri ?: subMember.sportEventUri
    eventShowType = eventShowType ?: subMember.eventShowType
    sportsdataEventId = sportsdataEventId ?: subMember.sportsdataEventId
    durationInSeconds = durationInSeconds ?: subMember.durationInSeconds
    evergreen = evergreen ?: subMember.evergreen
    requiresMvpdAuth = requiresMvpdAuth ?: subMember.requiresMvpdAuth
    isSeriesDetailAvailable = isSeriesDetailAvailable ?: subMember.isSeriesDetailAvailable
    hasBonusFeeds = hasBonusFeeds ?: subMember.hasBonusFeeds
    // An empty collection, empty string or false still counts as a value here; only null lets the
    // sub-member's value in.
    streamTypes = streamTypes ?: subMember.streamTypes
    houseIdLinked = houseIdLinked ?: subMember.houseIdLinked
    link = link ?: subMember.link
    favoritableItems = favoritableItems ?: subMember.favoritableItems
    analyticsData = analyticsData ?: subMember.analyticsData
    requiredEntitlements = requiredEntitlements ?: subMember.requiredEntitlements
    // The right side runs only when contentSkus is null, so new ContentSkus are built only then.
    // The helper keeps the non-null base ids of contentSkuResolved: entries with base ids "a",
    // null and "b" give baseIds ["a", "b"]; an empty list gives ContentSkus with no ids rather
    // than null; a null contentSkuResolved leaves contentSkus null.
    contentSkus = contentSkus ?: subMember.contentSkus()
}

/**
 * The same fill-only rule over a longer field list; a SimplifiedSubMember whose fields are all
 * null takes the sub-member's value for each field listed here.
 */
internal fun populateWith(simplifiedSubMember: SimplifiedSubMember, subMember: SubMember) = with(simplifiedSubMember) {
    id = id ?: subMember.id
    type = type ?: subMember.type
    alternativeHeadline = alternativeHeadline ?: subMember.alternativeHeadline
    availableDate = availableDate ?: subMember.availableDate
    displayDate = displayDate ?: subMember.displayDate
    countdownTo = countdownTo ?: subMember.countdownTo
    ctaText = ctaText ?: subMember.ctaText
    genre = genre ?: subMember.genre
    headline = headline ?: subMember.headline
    promoType = promoType ?: subMember.promoType
    siteScanUrl = siteScanUrl ?: subMember.siteScanUrl
    sportEventUri = sportEventUri ?: subMember.sportEventUri
    subDescription = subDescription ?: subMember.subDescription
    url = url ?: subMember.url
    airDate = airDate ?: subMember.airDate
    startDate = startDate ?: subMember.startDate
    endDate = endDate ?: subMember.endDate
    datePublished = datePublished ?: subMember.datePublished
    description = description ?: subMember.description
    displayBrand = displayBrand ?: subMember.displayBrand
    expirationDate = expirationDate ?: subMember.expirationDate
    network = network ?: subMember.network
    callSign = callSign ?: subMember.callSign
    detailUrl = detailUrl ?: subMember.detailUrl
    categoryType = categoryType ?: subMember.categoryType
    seriesScreenUrl = seriesScreenUrl ?: subMember.seriesScreenUrl
    seriesType = seriesType ?: subMember.seriesType
    seriesName = seriesName ?: subMember.seriesName
    showName = showName ?: subMember.showName
    showCode = showCode ?: subMember.showCode
    name = name ?: subMember.name
    playlist = playlist ?: subMember.playlist
    sportTag = sportTag ?: subMember.sportTag
    stationId = stationId ?: subMember.stationId
    tuneIn = tuneIn ?: subMember.tuneIn
    videoType = videoType ?: subMember.videoType
    homeTeam = homeTeam ?: subMember.homeTeam
    awayTeam = awayTeam ?: subMember.awayTeam
    customId = customId ?: subMember.customId
    secondaryTitle = secondaryTitle ?: subMember.secondaryTitle
    releaseYear = releaseYear ?: subMember.releaseYear
    durationInSeconds = durationInSeconds ?: subMember.durationInSeconds
    freeEpisodeCount = freeEpisodeCount ?: subMember.freeEpisodeCount
    fullEpisodeCount = fullEpisodeCount ?: subMember.fullEpisodeCount
    seasonCount = seasonCount ?: subMember.seasonCount
    episodeNumber = episodeNumber ?: subMember.episodeNumber
    networkTpvValue = networkTpvValue ?: subMember.networkTpvValue
    priority = priority ?: subMember.priority
    releaseTypesCount = releaseTypesCount ?: subMember.releaseTypesCount
    creditCuePoint = creditCuePoint ?: subMember.creditCuePoint
    eventShowType = eventShowType ?: subMember.eventShowType
    sportsdataEventId = sportsdataEventId ?: subMember.sportsdataEventId
    bookmarkSeconds = bookmarkSeconds ?: subMember.bookmarkSeconds
    displaySeasonAndEpisodeCounts = displaySeasonAndEpisodeCounts ?: subMember.displaySeasonAndEpisodeCounts
    populated = populated ?: subMember.populated
    evergreen = evergreen ?: subMember.evergreen
    requiresMvpdAuth = requiresMvpdAuth ?: subMember.requiresMvpdAuth
    hasBonusFeeds = hasBonusFeeds ?: subMember.hasBonusFeeds
    audioOnly = audioOnly ?: subMember.audioOnly
    timeShiftedLiveRestart = timeShiftedLiveRestart ?: subMember.timeShiftedLiveRestart
    seasonsAvailable = seasonsAvailable ?: subMember.seasonsAvailable
    genres = genres ?: subMember.genres
    streamTypes = streamTypes ?: subMember.streamTypes
    contentFlags = contentFlags ?: subMember.contentFlags
    favoritableItems = favoritableItems ?: subMember.favoritableItems
    houseIdLinked = houseIdLinked ?: subMember.houseIdLinked
    link = link ?: subMember.link
    requiredEntitlements = requiredEntitlements ?: subMember.requiredEntitlements
    // Derived from contentSkuResolved only when the target has no contentSkus, as in the
    // EpgListing overload.
    contentSkus = contentSkus ?: subMember.contentSkus()
    autoPlayStill = autoPlayStill ?: subMember.autoPlayStill
    autoPlayVideo = autoPlayVideo ?: subMember.autoPlayVideo
    series = series ?: subMember.series
    gracenote = gracenote ?: subMember.gracenote
    analyticsData = analyticsData ?: subMember.analyticsData
}

/**
 * The base ids of the item's resolved content SKUs, or null when it has none.
 */
private fun SubMember.contentSkus(): ContentSkus? =
    contentSkuResolved?.let { skus -> ContentSkus(baseIds = skus.mapNotNull { it.baseId }) }
