/*
 * Turns a category item into the image, alt text, playback and category values that a collection
 * cell shows. The display template decides which image slot to use: the two nation-channel
 * templates use the centered logo, and every other template uses the series-list image. The diff
 * check adds title and image-set equality to the base comparison. Playback data is always empty,
 * and the category type is parsed from the item's raw value.
 */
package com.privoza.delta.home.category

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.CategoryCollectionItem
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.network.model.shared.CategoryType
import com.valroto.playbacktypemodels.PlaybackTypeWithData

@StabilityInferred(parameters = 0)
class CategoryCollectionItemViewModel(
    override val item: CategoryCollectionItem,
    override val imageTargetWidthPx: Int,
    override val stringProvider: StringProvider,
    val displayTemplate: DisplayTemplate
) : CollectionItemViewModel(item, imageTargetWidthPx, stringProvider) {

    /**
     * The display template is not compared, so two items that differ only in template count as
     * visually the same.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        return super.areVisualRepresentationsTheSame(other)
            && other is CategoryCollectionItemViewModel
            && other.item.title == item.title
            && other.item.itemImages == item.itemImages
    }

    override val imageUri: Uri? get() {
        // STACKED and the else branch both choose seriesList, so only the two nation-channel
        // templates pick a different image.
        val imageUrl = when (displayTemplate) {
            DisplayTemplate.STACKED -> item.itemImages?.seriesList
            DisplayTemplate.NATION_CHANNELS,
            DisplayTemplate.NATION_CHANNELS_STACKED -> item.itemImages?.logoCenter
            else -> item.itemImages?.seriesList
        }

        return getImageUriFromUrl(imageUrl)
    }

    override val imageContentDescription: String? get() {
        val imageContentDescription = when (displayTemplate) {
            DisplayTemplate.STACKED -> item.itemAltTexts?.seriesList
            DisplayTemplate.NATION_CHANNELS,
            DisplayTemplate.NATION_CHANNELS_STACKED -> item.itemAltTexts?.logoCenter ?: (item.title.plus(" ").plus(stringProvider.getString(R.string.channel)))
            else -> item.itemAltTexts?.seriesList
        }

        // Falls back to the bare title whenever the chosen alt text is null. Non-channel templates
        // reach this when seriesList has no alt text.
        return imageContentDescription ?: item.title
    }

    override val playbackTypeWithData: PlaybackTypeWithData get() = PlaybackTypeWithData.Empty

    override val categoryType: CategoryType get() = CategoryType.getCategoryTypeFrom(item.categoryType)

    /**
     * Always uses the series-list image, whatever the template, unlike imageUri above.
     */
    fun getBackgroundImage(): Uri? {
        return getImageUriFromUrl(item.itemImages?.seriesList)
    }
}
