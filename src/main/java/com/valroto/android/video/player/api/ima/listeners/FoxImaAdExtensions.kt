/*
 * Converts IMA SDK ad events into the player's own FoxAdEvent model. createFoxAdEvent is the only
 * public entry point; it logs the raw event and then combines three private adapters for the event
 * type, the ad and the ad data map. The ad adapter in turn calls the companion, universal id and
 * pod info adapters. A null value from IMA becomes an empty list, an empty map, or a null FoxAd or
 * FoxAdPodInfo, depending on the field.
 */
package com.valroto.android.video.player.api.ima.listeners

import com.valroto.android.video.player.FoxAd
import com.valroto.android.video.player.FoxAdEvent
import com.valroto.android.video.player.FoxAdEventType
import com.valroto.android.video.player.FoxAdPodInfo
import com.valroto.android.video.player.FoxCompanionAd
import com.valroto.android.video.player.FoxUniversalAdId
import com.valroto.android.video.player.api.ima.logger.imaDebugLog
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.*
import com.google.ads.interactivemedia.v3.api.AdPodInfo

/**
 * Each call sends a block of lines to imaDebugLog before converting, with empty lines that set the
 * event apart from the surrounding output.
 */
fun AdEvent.createFoxAdEvent(): FoxAdEvent {
    imaDebugLog("")
    imaDebugLog("----> NEW EVENT <----")
    imaDebugLog("onAdEvent => Event Type: $type")
    imaDebugLog("")
    imaDebugLog("onAdEvent => Event: $this")
    imaDebugLog("onAdEvent => AdData: $ad")
    imaDebugLog("onAdEvent => AdDataMAP: $adData")
    imaDebugLog("")
    return FoxAdEvent(
        adaptAdEventTypeToFoxAdEventType(this),
        adaptToFoxAd(this),
        adaptAdData(this)
    )
}

private fun adaptAdEventTypeToFoxAdEventType(adEvent: AdEvent): FoxAdEventType {
    // Each IMA type maps to the Fox type of the same name; any type not listed here becomes
    // UNKNOWN, so this mapping never throws.
    return when (adEvent.type) {
        ALL_ADS_COMPLETED -> FoxAdEventType.ALL_ADS_COMPLETED
        AD_BREAK_FETCH_ERROR -> FoxAdEventType.AD_BREAK_FETCH_ERROR
        CLICKED -> FoxAdEventType.CLICKED
        COMPLETED -> FoxAdEventType.COMPLETED
        CUEPOINTS_CHANGED -> FoxAdEventType.CUEPOINTS_CHANGED
        CONTENT_PAUSE_REQUESTED -> FoxAdEventType.CONTENT_PAUSE_REQUESTED
        CONTENT_RESUME_REQUESTED -> FoxAdEventType.CONTENT_RESUME_REQUESTED
        FIRST_QUARTILE -> FoxAdEventType.FIRST_QUARTILE
        LOG -> FoxAdEventType.LOG
        AD_BREAK_READY -> FoxAdEventType.AD_BREAK_READY
        MIDPOINT -> FoxAdEventType.MIDPOINT
        PAUSED -> FoxAdEventType.PAUSED
        RESUMED -> FoxAdEventType.RESUMED
        SKIPPABLE_STATE_CHANGED -> FoxAdEventType.SKIPPABLE_STATE_CHANGED
        SKIPPED -> FoxAdEventType.SKIPPED
        STARTED -> FoxAdEventType.STARTED
        TAPPED -> FoxAdEventType.TAPPED
        ICON_TAPPED -> FoxAdEventType.ICON_TAPPED
        ICON_FALLBACK_IMAGE_CLOSED -> FoxAdEventType.ICON_FALLBACK_IMAGE_CLOSED
        THIRD_QUARTILE -> FoxAdEventType.THIRD_QUARTILE
        LOADED -> FoxAdEventType.LOADED
        AD_PROGRESS -> FoxAdEventType.AD_PROGRESS
        AD_BUFFERING -> FoxAdEventType.AD_BUFFERING
        AD_BREAK_STARTED -> FoxAdEventType.AD_BREAK_STARTED
        AD_BREAK_ENDED -> FoxAdEventType.AD_BREAK_ENDED
        AD_PERIOD_STARTED -> FoxAdEventType.AD_PERIOD_STARTED
        AD_PERIOD_ENDED -> FoxAdEventType.AD_PERIOD_ENDED
        else -> FoxAdEventType.UNKNOWN
    }
}

private fun adaptToFoxAd(adEvent: AdEvent): FoxAd? {
    // An event with no ad gives a null FoxAd. Arguments are positional, so their order must match
    // FoxAd's constructor; the three empty strings and the repeated description fill their slots
    // as written, and toList copies the wrapper id arrays into lists.
    return adEvent.ad?.let { imaAd ->
        FoxAd(
            imaAd.adId,
            "",
            "",
            imaAd.contentType,
            imaAd.creativeAdId,
            imaAd.creativeId,
            "",
            imaAd.description,
            imaAd.description,
            imaAd.title,
            imaAd.traffickingParameters,
            imaAd.isUiDisabled,
            imaAd.isLinear,
            imaAd.isSkippable,
            imaAd.duration,
            imaAd.skipTimeOffset,
            imaAd.width,
            imaAd.height,
            imaAd.vastMediaHeight,
            imaAd.vastMediaWidth,
            imaAd.vastMediaBitrate,
            imaAd.adWrapperCreativeIds.toList(),
            imaAd.adWrapperIds.toList(),
            imaAd.adWrapperSystems.toList(),
            adaptCompanionAds(imaAd),
            adaptUniversalAdIds(imaAd),
            adaptAdPodInfo(imaAd.adPodInfo)
        )
    }
}

private fun adaptAdData(adEvent: AdEvent): Map<String, String> {
    // A null adData becomes emptyMap(), so FoxAdEvent always receives a non-null map.
    return adEvent.adData ?: emptyMap()
}

/**
 * Null companionAds gives an empty list; otherwise there is one FoxCompanionAd per entry, in IMA's
 * order, so two companions give a two-item list.
 */
private fun adaptCompanionAds(ad: Ad): List<FoxCompanionAd> =
    ad.companionAds?.map { companionAd ->
        FoxCompanionAd(
            companionAd.apiFramework,
            companionAd.resourceValue,
            companionAd.width,
            companionAd.height
        )
    } ?: emptyList()

/**
 * Follows the same null-to-empty rule as the companion ads; each universal id keeps only its
 * registry and value.
 */
private fun adaptUniversalAdIds(ad: Ad): List<FoxUniversalAdId> =
    ad.universalAdIds?.map { universalAdId ->
        FoxUniversalAdId(
            universalAdId.adIdRegistry,
            universalAdId.adIdValue
        )
    } ?: emptyList()

/**
 * A null pod info stays null instead of being given defaults, so callers must check for it; inside
 * let, adPodInfo is smart-cast to non-null.
 */
private fun adaptAdPodInfo(adPodInfo: AdPodInfo?): FoxAdPodInfo? =
    adPodInfo?.let {
        FoxAdPodInfo(
            adPodInfo.adPosition,
            adPodInfo.podIndex,
            adPodInfo.totalAds,
            adPodInfo.isBumper,
            adPodInfo.maxDuration,
            adPodInfo.timeOffset
        )
    }
