package com.privoza.delta.network.model.search

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.privoza.delta.configuration.models.SearchModel
import com.privoza.delta.configuration.models.SearchResultItemDeserializer
import com.privoza.delta.configuration.models.SearchResultItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import stubs.server.ReplacementServerRule

/**
 * Search answers of the replacement server read as the app reads them: the config's search result
 * types (through SearchResultItemDeserializer) locate shelves in the SearchResponse's types.
 */
class SearchResponseTest {

    @get:Rule
    val server = ReplacementServerRule()

    private val gson = GsonBuilder().registerTypeAdapter(SearchResultItemType::class.java, SearchResultItemDeserializer()).create()
    private lateinit var searchModel: SearchModel

    @Before
    fun readSearchTypesOfTheConfig() {
        val config = gson.fromJson(server.config(), com.google.gson.JsonObject::class.java)
        searchModel = gson.fromJson(config["search"], SearchModel::class.java)
    }

    /** The number of members at each configured type's data location. */
    private fun shelves(query: String): Map<String, Int> {
        val response = gson.fromJson(server.get("/content/search?q=$query"), SearchResponse::class.java)
        return searchModel.getValidSearchResultTypes().associate { type ->
            val shelf = type.dataLocation.fold(response.types as JsonElement?) { json, key -> json?.asJsonObject?.get(key) }
            type.type to (shelf?.asJsonObject?.getAsJsonArray("member")?.size() ?: -1)
        }
    }

    @Test
    fun aQueryMatchingTitlesOrDescriptionsFillsTheirShelves() {
        val shelves = shelves("market")

        assertEquals(mapOf("series" to 1, "fullEpisode" to 1, "clip" to 0), shelves - "epglisting")
        // Three listings a day hold "market"; a day from now takes in three or four of them.
        assertTrue(shelves.getValue("epglisting") >= 3)
    }

    @Test
    fun aQueryWithNoMatchGivesEmptyShelves() {
        assertEquals(mapOf("series" to 0, "fullEpisode" to 0, "clip" to 0, "epglisting" to 0), shelves("zebra"))
    }
}
