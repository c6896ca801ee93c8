/*
 * Converts between favorite request and response models and the single "type:id" string held by
 * ConsolidatedFavoritesDto. The two format overloads build DTO lists from create and delete
 * requests, and construct splits those strings back into separate type and id fields on a
 * response. isEqual matches a content ID against the id part of such a string, and
 * appendRequestParameters joins values with commas. Nothing is shared between calls except the
 * template constants below, so any method can be called on its own in any order.
 */
package com.valroto.android.foxkit.profile.api.utils

import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.profile.api.client.internal.model.ConsolidatedFavoritesDto
import com.valroto.android.foxkit.profile.api.requests.CreateConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.DeleteConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.responses.ConsolidatedFavoriteDetails
import com.valroto.android.foxkit.profile.api.responses.ConsolidatedFavoritesResponse

private const val TAG = "Utils"

/**
 * Template filled by replacing the type placeholder first and then the id placeholder, so type
 * "movie" with id "42" yields "movie:42".
 */
private const val FORMATTED_FAVORITE_ID="{FAVORITE_TYPE}:{FAVORITE_ID}"

private const val PLACEHOLDER_FAVORITE_TYPE="{FAVORITE_TYPE}"

private const val PLACEHOLDER_FAVORITE_ID="{FAVORITE_ID}"

object Utils {

    /**
     * Formats the CreateConsolidatedFavoritesRequest into a list of ConsolidatedFavoritesDto.
     * @param favoritesRequest The CreateConsolidatedFavoritesRequest to format.
     * @return The formatted list of ConsolidatedFavoritesDto.
     */
    fun format(favoritesRequest: CreateConsolidatedFavoritesRequest): List<ConsolidatedFavoritesDto> {
        val consolidatedFavorites: MutableList<ConsolidatedFavoritesDto> = mutableListOf()
        // With no list items, the request's top-level favoriteOrder, favoriteType and favoriteId
        // produce exactly one DTO.
        if (favoritesRequest.favorites.isEmpty()) {
            consolidatedFavorites.add(
                ConsolidatedFavoritesDto(
                    favoriteOrder = favoritesRequest.favoriteOrder,
                    favoriteId = FORMATTED_FAVORITE_ID
                        .replace(PLACEHOLDER_FAVORITE_TYPE, favoritesRequest.favoriteType)
                        .replace(PLACEHOLDER_FAVORITE_ID, favoritesRequest.favoriteId)
                )
            )
        }
        else {
            val length = favoritesRequest.favorites.size
            for (i in 0  until length) {
                // A missing order falls back to the item's list index, so the third item without
                // an order gets 2. A missing type or id becomes an empty string, so type "show"
                // with a null id yields "show:".
                consolidatedFavorites.add(
                    ConsolidatedFavoritesDto(favoriteOrder = favoritesRequest.favorites[i].favoriteOrder ?: i,
                        favoriteId =
                        FORMATTED_FAVORITE_ID
                            .replace(PLACEHOLDER_FAVORITE_TYPE, favoritesRequest.favorites[i].favoriteType ?: "")
                            .replace(PLACEHOLDER_FAVORITE_ID,  favoritesRequest.favorites[i].favoriteId ?: "")
                    )
                )
            }
        }
        return consolidatedFavorites
    }

    /**
     * Formats the DeleteConsolidatedFavoritesRequest into a list of ConsolidatedFavoritesDto.
     * @param favoritesRequest The DeleteConsolidatedFavoritesRequest to format.
     * @return The formatted list of ConsolidatedFavoritesDto.
     */
    fun format(favoritesRequest: DeleteConsolidatedFavoritesRequest): List<ConsolidatedFavoritesDto> {
        val consolidatedFavorites: MutableList<ConsolidatedFavoritesDto> = mutableListOf()
        // Builds the same ids as the create variant but sets no favoriteOrder, because this path
        // only identifies favorites to remove.
        if (favoritesRequest.favorites.isEmpty()) {
            consolidatedFavorites.add(
                ConsolidatedFavoritesDto(
                    favoriteId = FORMATTED_FAVORITE_ID
                        .replace(PLACEHOLDER_FAVORITE_TYPE, favoritesRequest.favoriteType)
                        .replace(PLACEHOLDER_FAVORITE_ID, favoritesRequest.favoriteId
                    )
                )
            )
        }
        else {
            val length = favoritesRequest.favorites.size
            for (i in 0 until length) {
                consolidatedFavorites.add(
                    ConsolidatedFavoritesDto(
                        favoriteId = FORMATTED_FAVORITE_ID
                            .replace(PLACEHOLDER_FAVORITE_TYPE, favoritesRequest.favorites[i].favoriteType ?: "")
                            .replace(PLACEHOLDER_FAVORITE_ID,  favoritesRequest.favorites[i].favoriteId ?: "")
                    )
                )
            }
        }
        return consolidatedFavorites
    }

    /**
     * Constructs ConsolidatedFavoritesResponse by parsing the response.
     * @param response The ConsolidatedFavoritesResponse to construct.
     * @return The constructed ConsolidatedFavoritesResponse.
     */
    fun construct(response: ConsolidatedFavoritesResponse): ConsolidatedFavoritesResponse {
        val consolidatedFavorites: MutableList<ConsolidatedFavoriteDetails> = mutableListOf()
        val length = response.consolidatedFavorites.size
        for (i in 0 until length) {
            var favoriteType = ""
            var favoriteId = ""
            try {
                // Only the first two colon-separated parts are used, so "movie:42:x" gives type
                // "movie" and id "42". Ids without a colon keep the response's own type and id
                // fields, with nulls turned into empty strings.
                if (response.consolidatedFavorites[i].favoriteId.orEmpty().contains(":")) {
                    val favoriteIds = response.consolidatedFavorites[i].favoriteId.orEmpty().split(":")
                    favoriteType = favoriteIds.get(0)
                    favoriteId = favoriteIds.get(1)
                }
                else {
                    favoriteType = response.consolidatedFavorites[i].favoriteType.orEmpty()
                    favoriteId = response.consolidatedFavorites[i].favoriteId.orEmpty()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e(TAG, e.message , e)
            }
            // An entry is added for every input item, even if parsing threw, so the output keeps
            // the same count and order along with each item's order and domains.
            consolidatedFavorites.add(
                ConsolidatedFavoriteDetails(favoriteType, favoriteId, response.consolidatedFavorites[i].order, response.consolidatedFavorites[i].domains)
            )
        }
        // Mutates the passed response rather than copying it, so callers holding the original
        // object see the parsed list too.
        response.consolidatedFavorites = consolidatedFavorites
        return response
    }

    /**
     * Checks if the provided content ID and favorite ID are equal.
     * @param contentId The content ID to compare.
     * @param favoriteId The favorite ID to compare.
     * @return True if the content ID and favorite ID are equal, false otherwise.
     */
    fun isEqual(contentId: String, favoriteId: String? = null): Boolean {
        val id = favoriteId.orEmpty()
        try {
            // A prefixed id is matched on its second segment, so contentId "42" equals "movie:42".
            val fvd = id.split(":")
            if (fvd.size > 1) {
                return fvd[1] == contentId
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(TAG, e.message , e)
        }

        // Reached when there is no colon, so the whole string is compared. A null favoriteId
        // always gives false because contentId cannot be null.
        return favoriteId == contentId
    }

    /**
     * Appends request parameters into a comma-separated string.
     * @param params The list of parameters to append.
     * @return The comma-separated string of parameters.
     */
    fun appendRequestParameters(params: List<String>): String {
        val sb = StringBuilder()
        for(param in params) {
            sb.append(param)
            sb.append(',')
        }
        // Drops the trailing comma, so ["a","b"] gives "a,b". An empty list skips this step and
        // returns "".
        if(sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

}
