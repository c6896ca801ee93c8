/*
 * Wraps one CollectionItem for display in a home collection, turning its nullable fields into
 * non-null display strings, a resized WebP image URI and the Bundles handed to info-icon
 * navigation and playback. Subclasses supply the image, its description and the playback data.
 * Both bundles are built here and share one set of analytics keys. A contentId and a
 * visual-equality check are provided to ViewModelDiffable.
 */
package com.privoza.delta.home.foundation.viewmodel

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.network.model.shared.CategoryType
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import timber.log.Timber

abstract class CollectionItemViewModel(
    open val item: CollectionItem,
    protected open val imageTargetWidthPx: Int,
    protected open val stringProvider: StringProvider = CommonStringsProvider
) : ViewModel(), ViewModelDiffable {

    override val contentId: String
        get() = item.refId ?: ""

    /**
     * Compares only ref, series and video types and the image list, not title or ids, so items
     * that differ only in text count as visually the same. Any other ViewModel type gives false.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        return other is CollectionItemViewModel &&
                other.item.refType == item.refType &&
                other.item.seriesType == item.seriesType &&
                other.item.videoType == item.videoType &&
                other.item.itemImages == item.itemImages
    }

    abstract val imageUri: Uri?

    abstract val imageContentDescription: String?

    open val title: String
        get() = item.title ?: ""

    /**
     * Uses uId unless it is null or empty, then falls back to showCode, then id, then "". For
     * example, uId "" with showCode "ABC" gives "ABC".
     */
    val collectionItemId: String
        get() = if (item.uId.isNullOrEmpty()) (item.showCode ?: item.id ?: "") else (item.uId ?: "")

    abstract val playbackTypeWithData: PlaybackTypeWithData

    protected fun getImageUriFromUrl(originalImageUrl: String?): Uri? {

        // Null or blank input returns null without building an image URL.
        if (originalImageUrl.isNullOrBlank()) {
            return null
        }

        // The URL is requested at imageTargetWidthPx in WebP form, and a parse that equals
        // Uri.EMPTY is turned into null.
        return Uri.parse(ImageUrl.fixedWidth(originalImageUrl, imageTargetWidthPx).asWebP().url)
            .takeIf { it != Uri.EMPTY }
    }

    private val detailScreenUrl: String
        get() = item.detailScreenUrl ?: ""

    /**
     * The icon is shown only when the item carries a non-empty detail screen URL.
     */
    fun shouldDisplayInfoIcon(): Boolean {
        return detailScreenUrl.isNotEmpty()
    }


    /**
     * Null when seriesName is null; otherwise the accessibility string is formatted with the
     * series name as its argument.
     */
    val infoIconContentDescription: String?
        get() = item.seriesName?.let {
            stringProvider.getString(R.string.accessibility_infoIconCTA).format(it)
        }

    /**
     * False if any one of detail URL, title or contentId is empty.
     */
    val isInfoIconNavClickEventBundleValid: Boolean
        get() = detailScreenUrl.isNotEmpty() && title.isNotEmpty() && contentId.isNotEmpty()


    private val collectionType: String
        get() = item.collectionType ?: ""


    /**
     * Three keys come from string resources rather than literals, so the receiving screen must
     * read them through the same resources.
     */
    open val infoIconClickEventNavigationBundle: Bundle
        get() =
            bundleOf(
                "ref_id" to contentId,
                stringProvider.getString(R.string.ARG_DATA) to detailScreenUrl,
                stringProvider.getString(R.string.ARG_COLLECTION_TITLE) to (item.collectionItemMetadata?.collectionTitle
                    ?: ""),
                stringProvider.getString(R.string.ARG_COLLECTION_TYPE) to collectionType,
            ).apply {
                // getAnalyticBundle adds its keys to this same bundle in place, and its return
                // value is not needed.
                getAnalyticBundle(this)
            }


    /**
     * Falls back to showCode only when uId is null; an empty uId is kept, unlike collectionItemId.
     */
    open val playbackBundle: Bundle
        get() =
            bundleOf(
                "EXTRA_PLAYBACK_TYPE_WITH_DATA" to playbackTypeWithData,
                "page_video_uid" to (item.uId ?: item.showCode),
            ).apply {
                getAnalyticBundle(this)
            }

    /**
     * Every key is written even when its value is null, so missing metadata shows up as keys
     * mapped to null rather than absent keys.
     */
    private fun getAnalyticBundle(bundle: Bundle): Bundle = bundle.apply {
        putAll(bundleOf(
            "collection_title" to item.collectionItemMetadata?.collectionTitle,
            "collection_index" to item.collectionItemMetadata?.collectionPosition,
            "collection_item_index" to item.collectionItemMetadata?.collectionItemPosition,
            "collection_playlist_length" to item.collectionItemMetadata?.collectionSize,
            "collection_item_show_code" to item.showCode,
            "collection_item_series_name" to item.seriesName,
            "collection_item_video_title" to item.title,
            "collection_item_video_type" to item.videoType,
            "collection_item_id" to item.id,
            "collection_item_uid" to item.uId,
            "collection_item_guid" to item.guId,
            "EXTRA_RECOMMENDATION_ID" to item.recommendationId,
            "collection_type" to item.collectionType,
            "series type" to item.seriesType,
            "page_collection_id" to item.collectionItemMetadata?.collectionId,
            "collection_count" to item.collectionItemMetadata?.totalNumberOfCollections,
            "page_recs_source_id" to item.collectionItemMetadata?.pageRecsSourceId,
            "page_recs_configuration_id" to item.collectionItemMetadata?.pageRecsConfigurationId,
            "page_recs_result_set_id" to item.collectionItemMetadata?.pageRecsResultSetId,
            "page_recs_collection" to item.collectionItemMetadata?.pageRecsCollection
        ))
    }

    open val categoryType: CategoryType
        get() = CategoryType.getCategoryTypeFrom(item.categoryType)

    val tvNetworkIdType: TvNetworkId
        get() = TvNetworkId.getByValue(item.network)

    /**
     * The base class reports no valid URL; subclasses override this to report one.
     */
    open fun hasValidPlaybackUrl(): Boolean {
        return false
    }


    open val contentBadgeLabel: String
        get() {
            // Audio-only items always get the audio-only badge text, and item.contentBadgeLabel is
            // ignored for them.
            return if (item.audioOnly) {
                stringProvider.getString(R.string.badge_audioOnlyText)
            } else {
                Timber.d("##### ${item.contentBadgeLabel}")
                item.contentBadgeLabel ?: ""
            }
        }

    /**
     * The flag is read from the static reader on every access, not cached.
     */
    val isEnableDetailScreenFragment: Boolean
        get() = StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.ENABLE_DETAIL_FRAGMENT_NAVIGATION)


}
