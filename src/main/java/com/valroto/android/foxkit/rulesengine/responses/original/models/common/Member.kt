/*
 * Maps one member object of a rules-engine JSON response onto Kotlin properties through Gson, with
 * each JSON key bound explicitly by SerializedName, including keys that start with "@" or "_".
 * Every property is nullable or has a default, so a sparse payload still deserializes. The class
 * implements EmptyStateInfo by comparing itself with a shared all-default instance, so callers can
 * tell a member that carries no data from a populated one.
 */
package com.valroto.android.foxkit.rulesengine.responses.original.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.AnalyticsData
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.Gracenote
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.View
import com.google.gson.annotations.SerializedName

/**
 * Being a data class gives structural equals over all constructor properties, which isEmpty
 * depends on. Because every parameter has a default, Kotlin also emits a no-argument constructor,
 * so Gson starts from these defaults and images stays an empty map when the key is absent.
 */
data class
Member(
  @SerializedName("@id") val _id: String? = null,
  @SerializedName("@type") val type: String? = null,
  @SerializedName("availableDate") val availableDate: String? = null,
  @SerializedName("_availabilityTags") val availabilityTags: List<String>? = null,
  @SerializedName("collectionCTA") val collectionCta: List<CollectionCta>? = null,
  @SerializedName("collectionTitleCTA") val collectionTitleCta: CollectionCta? = null,
  @SerializedName("cacheSetting") val cacheSetting: String? = null,
  @SerializedName("callSign") val callSign: String? = null,
  @SerializedName("collectionType") val collectionType: String? = null,
  @SerializedName("dateCreated") val dateCreated: String? = null,
  @SerializedName("dateModified") val dateModified: String? = null,
  @SerializedName("displayTemplate") val displayTemplate: String? = null,
  @SerializedName("expirationDate") val expirationDate: String? = null,
  @SerializedName("_environment") val environment: String? = null,
  @SerializedName("fullEpisodeCount") val fullEpisodeCount: Int? = null,
  @SerializedName("description") val description: String? = null,
  @SerializedName("headline") val headline: String? = null,
  @SerializedName("hideIfLessThan") val hideIfLessThan: Int? = null,
  @SerializedName("hideIfLoggedIn") val hideIfLoggedIn: Boolean? = null,
  @SerializedName("hideIfNotLoggedIn") val hideIfNotLoggedIn: Boolean? = null,
  @SerializedName("id") val id: String? = null,
  @SerializedName("images") val images: Map<String, ImageTypes> = emptyMap(),
  @SerializedName("imageTypes") val imageTypes: List<String>? = null,
  @SerializedName("_isCustom") val isCustom: Boolean? = null,
  @SerializedName("isTopNav") val isTopNav: Boolean? = null,
  @SerializedName("isInternal") val isInternal: Boolean? = null,
  @SerializedName("items") val items: Items? = null,
  @SerializedName("itemsPerPage") val itemsPerPage: Int? = null,
  @SerializedName("totalItems") val totalItems: Int? = null,
  @SerializedName("maxItems") val maxItems: Int? = null,
  @SerializedName("name") val name: String? = null,
  @SerializedName("network") val network: String? = null,
  @SerializedName("_overrides") val overrides: List<String>? = null,
  @SerializedName("@populated") val isPopulated: Boolean? = null,
  @SerializedName("panelType") val panelType: String? = null,
  @SerializedName("_platform") val platform: String? = null,
  @SerializedName("playlistingEnabled") val playlistingEnabled: Boolean? = null,
  @SerializedName("promoType") val promoType: String? = null,
  @SerializedName("recommended") val recommended: Boolean? = null,
  @SerializedName("screenContext") val screenContext: String? = null,
  @SerializedName("validFor") val validFor: Long? = null,
  @SerializedName("_versions") val versions: Versions? = null,
  @SerializedName("view") val view: View? = null,
  @SerializedName("gracenote") val gracenote: Gracenote? = null,
  @SerializedName("analyticsData") val analyticsData: AnalyticsData? = null
) : EmptyStateInfo {
  
  // Returns true only when every property equals its default, meaning all nullable fields are null
  // and images is empty; for example, a member with only headline set to "News" is not empty.
  override fun isEmpty(): Boolean = this == EMPTY
  
  companion object {
    /**
     * A single shared instance built entirely from defaults, used as the reference value for
     * isEmpty's equality check.
     */
    val EMPTY = Member()
  }
}
