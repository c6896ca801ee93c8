/*
 * Extension helpers that pull the player URL, entitlement, thumbnail, favorites and duration out
 * of a FoxKitEpgListing.
 */
package com.privoza.delta.epg.channels

import com.privoza.delta.profile.inject.FavoriteItemDto
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitCta
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitEpgListing

private const val CTA_TYPE_WATCH_LIVE = 1

/**
 * Returns an empty string, not null, when ctas is null or has no watch-live entry.
 */
internal fun FoxKitEpgListing.getLivePlayerUrl(): String {
    return ctas?.firstOrNull { cta ->
        cta.type == CTA_TYPE_WATCH_LIVE
    }?.url.orEmpty()
}

/**
 * True only when some CTA has userCanPlayVideo exactly true; null counts as false.
 */
internal fun FoxKitEpgListing.getIsUserEntitled(): Boolean {
    return getValidCta() != null
}

internal fun FoxKitEpgListing.getValidCta(): FoxKitCta? {
    return ctas?.firstOrNull { cta ->
        cta.userCanPlayVideo == true
    }
}

internal fun FoxKitEpgListing.getThumbnail(): String? {
    return images?.episodeThumb ?: images?.listThumb
}

internal fun FoxKitEpgListing.getFavoritableItems(): List<FavoriteItemDto>? {
    return favoritableItems?.map { item ->
        FavoriteItemDto(
            item.id,
            item.type
        )
    }
}

/**
 * durationInSeconds may be an Int or a String; a non-numeric string throws NumberFormatException
 * from toInt.
 */
internal fun FoxKitEpgListing.getDurationInSeconds(): Int? {
    return when (val duration = durationInSeconds) {
        is Int -> duration
        is String -> duration.toInt()
        else -> null
    }
}
