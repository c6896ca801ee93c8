/*
 * Describes an offline video download: identifiers, size and progress figures, time windows and
 * expiry values, plus a mutable Metadata holder whose uiStatus the default methods replace. The
 * companion maps an integer status code back to an AssetStatus constant.
 */
package com.privoza.delta.offlinevideo

import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

interface Asset {

    val assetId: String

    val uuid: String

    val url: String

    val expectedSize: Double

    val currentSize: Double

    val contentLength: Double

    val downloadProgress: Int

    var startWindow: Long

    var endWindow: Long

    var expiryAfterPlay: Long

    var downloadExpiry: Long

    val completionTime: Long

    var metaData: Metadata

    val lastPermissionResponse: AssetPermission?

    val downloadStatus: AssetStatus?

    fun updateUiStatusNew(isNewForUser: Boolean) {
        // Each update method swaps in a whole new UiStatus with one flag set, so a flag set by an
        // earlier call is not kept and the others take whatever defaults UiStatus declares.
        metaData.uiStatus = UiStatus(newForUser = isNewForUser)
    }

    fun updateUiStatusExpired(isExpiredForUser: Boolean) {
        metaData.uiStatus = UiStatus(expiredForUser = isExpiredForUser)
    }

    fun updateUiStatusError(downloadErrorForUser: Boolean) {
        metaData.uiStatus = UiStatus(downloadErrorForUser = downloadErrorForUser)
    }

    @JsonClass(generateAdapter = true)
    class Metadata(@Json(name = METADATA_SERIES_NAME) @SerializedName(METADATA_SERIES_NAME) var seriesName: String? = null,
                   @SerializedName(METADATA_TITLE) var title: String? = null,
                   var playerScreenVideoItem: PlayerScreenVideoItem? = null,
                   var uiStatus: UiStatus? = null,
                   var expectedSize: Double? = null)

    companion object {
        const val METADATA_SERIES_NAME = "series_name"

        const val METADATA_TITLE = "title"


        /**
         * Linear scan that returns the first constant whose status equals the code, or null when
         * no constant matches.
         */
        fun getAssetStatus(status: Int): AssetStatus? {
            val values = AssetStatus.values()
            for (mStatus in values) {
                if (mStatus.status == status) {
                    return mStatus
                }
            }
            return null
        }
    }
}
