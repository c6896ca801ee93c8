/*
 * Derives display values for one browse video from its BrowseVideoItem, the shared
 * BrowseItemConfig and whether the collection is a local channel. The view holder reads these
 * during bind. isLocalClip chooses the subtitle format and suppresses the up-next badge.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.viewmodel

import android.net.Uri
import com.privoza.delta.browsewhilewatching.R
import com.privoza.delta.browsewhilewatching.ui.app.browse.BrowseItemConfig
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseVideoItem
import com.privoza.delta.common.constants.VideoConstants
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.modeladaptation.home.model.CollectionItemType

class BrowseVideoItemViewModel(
    val item: BrowseVideoItem,
    private val config: BrowseItemConfig,
    private val isLocalChannelCollection : Boolean) : BrowseItemViewModel() {

    /**
     * Local clips join headline and age, e.g. "Storm update" and "2h" give "Storm update • 2h"; a
     * blank headline gives just "2h". isBlank() here is called on the builder, which holds only
     * the headline at that point.
     */
    val subtitle: String? get() =
        if (isLocalClip()) {
            val headline = item.headline.orEmpty()
            val age = item.age.orEmpty()
            buildString {
                append(headline)
                if (!isBlank() && !age.isBlank()) {
                    append(" • ")
                }
                append(age)
            }
        } else {
            item.subTitle
        }

    fun shouldShowProgressBar() = VideoConstants.VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE.contains(item.percentWatched)

    fun getBadge(isFirst: Boolean): BrowseVideoItem.Badge? =
        if (isFirst && !isLocalClip()) {
            BrowseVideoItem.Badge(
                label = config.stringProvider.getString(R.string.badge_upNext_text),
                background = R.drawable.bg_browse_badge_dark)
        } else {
            item.badge
        }

    /**
     * A blank imageUrl returns null, so the holder shows its fallback; otherwise the width comes
     * from config.
     */
    fun getThumbnailUri(): Uri? = if (item.imageUrl.isBlank()) null else {
         Uri.parse(ImageUrl.fixedWidth(item.imageUrl, config.thumbnailWidthPx).asWebP().url)
    }

    fun isLocalClip() = isLocalChannelCollection && item.collectionItemType is CollectionItemType.Clip
}
