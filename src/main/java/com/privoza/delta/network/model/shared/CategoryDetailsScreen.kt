/*
 * Holds a category detail screen that Gson fills from JSON, on top of the properties inherited
 * from DetailScreen, and makes copies of it with new panels. Both panel-replacing copy overloads
 * start from the no-argument copy. That copy rebuilds the constructor fields and then assigns the
 * inherited properties one by one, so a field added to either class needs a matching line there or
 * copies will lose it. Copies are shallow: lists and nested objects are shared references, not
 * cloned.
 */
package com.privoza.delta.network.model.shared

import com.privoza.delta.network.model.detail.DetailScreen
import com.privoza.delta.network.model.shared.item.FavoritableItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every constructor parameter has a default, so the class can be built with no arguments;
 * autoPlayStill and latestVideoItem start as empty objects rather than null.
 */
class CategoryDetailsScreen(

        @SerializedName("customId")
        var customId: String? = null,

        @SerializedName("autoPlayStill")
        var autoPlayStill: AutoPlay? = AutoPlay(),

        @SerializedName("categoryType")
        var categoryType: String? = null,

        @SerializedName("categoryTags")
        var categoryTags: ArrayList<String>? = null,

        @SerializedName("description")
        var description: String? = null,

        @SerializedName("detailUrl")
        var detailUrl: String? = null,

        @SerializedName("headline")
        var headline: String? = null,

        @SerializedName("latestVideo")
        var latestVideoItem: VideoItem? = VideoItem(),

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("sortName")
        var sortName: String? = null,

        @SerializedName("dateCreated")
        var dateCreated: String? = null,

        @SerializedName("dateModified")
        var dataModified: String? = null,

        @SerializedName("favoritableItems")
        var favoritableItems: List<FavoritableItem>? = null
) : DetailScreen() {

    /**
     * Gets the new panels from the existing panels object's own copy method instead of
     * constructing them here.
     */
    override fun copy(newPanels: List<ScreenPanel>): CategoryDetailsScreen {
        val result = copy()
        result.panels = panels.copy(newPanels)
        return result
    }

    /**
     * Replaces the whole panels object on the copy and leaves the original screen untouched.
     */
    override fun copy(newPanels: Panels): CategoryDetailsScreen {
        val result = copy()
        result.panels = newPanels
        return result
    }

    /**
     * The constructor only covers this class's own fields, so the inherited properties are copied
     * in the also block.
     */
    fun copy(): CategoryDetailsScreen {
        return CategoryDetailsScreen(
                customId = customId,
                autoPlayStill = autoPlayStill,
                categoryType = categoryType,
                categoryTags = categoryTags,
                description = description,
                detailUrl = detailUrl,
                headline = headline,
                latestVideoItem = latestVideoItem,
                name = name,
                sortName = sortName,
                dateCreated = dateCreated,
                dataModified = dataModified,
                favoritableItems = favoritableItems
        ).also {
            // These inherited properties are not constructor parameters; without these assignments
            // the copy would keep DetailScreen's initial values.
            it.refBrand = refBrand
            it.refPlatform = refPlatform
            it.refContext = refContext
            it.refId = refId
            it.refType = refType
            it.published = published
            it.publishedKey = publishedKey
            it.panels = panels
            it.trackingData = trackingData
            it.id = id
            it.upsellPromoUrl = upsellPromoUrl
            it.error = error
            it.images = images
        }
    }
}
