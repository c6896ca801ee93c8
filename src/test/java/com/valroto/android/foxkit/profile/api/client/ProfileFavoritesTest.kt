/*
 * Tests consolidated favourites on the replacement server, the checks made by the request builder,
 * and two Utils helpers that read stored favourite ids. Saves, lists and deletes go through await
 * on a signed-in client. pairs() reduces each response to ordered type and id pairs so that lists
 * compare directly. The builder tests need no server, and the Utils test builds its response by
 * hand.
 */
package com.valroto.android.foxkit.profile.api.client

import com.valroto.android.foxkit.profile.api.model.ConsolidatedFavorites
import com.valroto.android.foxkit.profile.api.requests.CreateConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.DeleteConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.GetConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.responses.ConsolidatedFavoriteDetails
import com.valroto.android.foxkit.profile.api.responses.ConsolidatedFavoritesResponse
import com.valroto.android.foxkit.profile.api.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ReplacementServerRule

/** Favourites: saving, listing by domain and deleting them, the content id filter, and the request rules. */
@RunWith(RobolectricTestRunner::class)
class ProfileFavoritesTest {
    @get:Rule
    val server = ReplacementServerRule()

    /**
     * The pairs keep the response's order, so each assertion checks order as well as content.
     */
    private fun ConsolidatedFavoritesResponse.pairs() = consolidatedFavorites.map { it.favoriteType to it.favoriteId }

    /**
     * Two favourites are saved under different domains, and a listing for Nation and legacyV1
     * returns only the Nation one. Deleting that favourite answers with the Sports favourite, even
     * though the delete request names no domain.
     */
    @Test
    fun favouritesAreSavedListedByDomainAndDeleted() {
        val (client, _) = signedInClient(server.base, "fay@example.com")
        val saved = await<ConsolidatedFavoritesResponse> {
            client.createConsolidatedFavorite(
                CreateConsolidatedFavoritesRequest.Builder().setFavoriteType("series").setFavoriteId("42").setDomains(listOf("Nation")).create(), it
            )
        }.data()
        assertEquals(listOf("series" to "42"), saved.pairs())
        await<ConsolidatedFavoritesResponse> {
            client.createConsolidatedFavorite(
                CreateConsolidatedFavoritesRequest.Builder().setFavorites(listOf(ConsolidatedFavorites(favoriteType = "show", favoriteId = "7")))
                    .setDomains(listOf("Sports")).create(), it
            )
        }

        val inNation = await<ConsolidatedFavoritesResponse> {
            client.getConsolidatedFavorites(GetConsolidatedFavoritesRequest.Builder().setDomains(listOf("Nation", "legacyV1")).create(), it)
        }.data()
        assertEquals(listOf("series" to "42"), inNation.pairs())

        val left = await<ConsolidatedFavoritesResponse> {
            client.deleteConsolidatedFavorite(DeleteConsolidatedFavoritesRequest.Builder().setFavoriteType("series").setFavoriteId("42").create(), it)
        }.data()
        assertEquals(listOf("show" to "7"), left.pairs())
    }

    /**
     * A save's response is narrowed by its content id: saving 2 with content id 2 returns only
     * that favourite. Saving 2 again with an id that matches nothing returns both favourites, and
     * 2 still appears only once.
     */
    @Test
    fun aContentIdKeepsItsFavouriteAndOneThatMatchesNothingKeepsTheWholeList() {
        val (client, _) = signedInClient(server.base, "gus@example.com")
        fun save(id: String, contentId: String) = await<ConsolidatedFavoritesResponse> {
            client.createConsolidatedFavorite(
                CreateConsolidatedFavoritesRequest.Builder().setFavoriteType("series").setFavoriteId(id).setDomains(listOf("Nation"))
                    .filterByContentId(contentId).create(), it
            )
        }.data()
        save("1", "1")
        assertEquals(listOf("series" to "2"), save("2", "2").pairs())
        assertEquals(listOf("series" to "1", "series" to "2"), save("2", "none").pairs())
    }

    /**
     * Giving a builder both a single type and id and a list is refused with
     * IllegalArgumentException. A missing type or missing domains fail at create with
     * IllegalStateException.
     */
    @Test
    fun aRequestTakesOneFavouriteOrAListAndNeedsADomain() {
        val single = CreateConsolidatedFavoritesRequest.Builder().setFavoriteType("series").setFavoriteId("42")
        assertThrows(IllegalArgumentException::class.java) {
            // single already holds a type and an id, so adding a list here mixes the two forms.
            single.setFavorites(listOf(ConsolidatedFavorites(favoriteId = "1"))).setDomains(listOf("Nation")).create()
        }
        assertThrows(IllegalStateException::class.java) {
            CreateConsolidatedFavoritesRequest.Builder().setFavoriteId("42").setDomains(listOf("Nation")).create()
        }
        assertThrows(IllegalStateException::class.java) {
            CreateConsolidatedFavoritesRequest.Builder().setFavoriteType("series").setFavoriteId("42").create()
        }
    }

    /**
     * construct splits a stored id of the form type:id:rest into type and id and keeps the order.
     * isEqual matches a bare id against a type:id string, and an empty id does not match null.
     */
    @Test
    fun aStoredTypeAndIdAreSplitAndMatchedOnTheId() {
        val stored = ConsolidatedFavoritesResponse(listOf(ConsolidatedFavoriteDetails(favoriteId = "series:42:x", order = 2)))
        val parsed = Utils.construct(stored).consolidatedFavorites.single()
        assertEquals(listOf("series", "42", 2), listOf(parsed.favoriteType, parsed.favoriteId, parsed.order))
        assertTrue(Utils.isEqual("42", "series:42"))
        assertFalse(Utils.isEqual("", null))
    }
}
