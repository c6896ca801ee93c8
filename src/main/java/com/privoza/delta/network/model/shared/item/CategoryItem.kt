/*
 * Category model that Gson fills, with each field bound to its JSON key, and that also serves as a
 * thumbnail holder. As a data class, its generated equals and hashCode compare the constructor
 * fields rather than the inherited refId.
 */
package com.privoza.delta.network.model.shared.item

import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.AutoPlay
import com.google.gson.annotations.SerializedName

data class CategoryItem(
    @SerializedName("autoPlayStill")
    val autoPlayStill: AutoPlay?,
    @SerializedName("customId")
    val customId: String?,
    @SerializedName("categoryType")
    val categoryType: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("detailUrl")
    val detailUrl: String?,
    @SerializedName("headline")
    val headline: String?,
    @SerializedName("images")
    val images: Images? = Images(),
    @SerializedName("name")
    val name: String?,
    @SerializedName("sortName")
    val sortName: String?,
    @SerializedName("favoritableItems")
    var favoritableItems: List<FavoritableItem>? = null,
    @SerializedName("id")
    val id: String?,
    @SerializedName("network")
    val network: String?,
) : AbstractItem(), ThumbnailHolderItem {
    /**
     * Delegates to getItemImages(this) and returns its category image, which may be null.
     */
    override fun getRawThumbnail(): String? = getItemImages(this).getCategoryImage()
}
