package com.privoza.delta.downloads.viewmodel

import android.os.Bundle
import androidx.core.os.bundleOf
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.offlinevideo.ui.model.DownloadBrowseItem
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadMoreItem

/**
 * A row that is one button: its label, and whether it can be tapped.
 */
abstract class DownloadButtonItemViewModel(item: DownloadItem) : DownloadItemViewModel(item) {
    open val buttonLabel: String
        get() = item.title

    open val isEnabled: Boolean
        get() = true
}

/**
 * The button under a show's downloaded episodes that leads to all of its episodes. It can only be
 * tapped when the show's detail screen is known.
 */
class DownloadMoreItemViewModel(
    private val moreItem: DownloadMoreItem,
    private val stringProvider: StringProvider,
) : DownloadButtonItemViewModel(moreItem) {

    override val isEnabled: Boolean
        get() = !moreItem.seriesScreenUrl.isNullOrBlank()

    /**
     * The detail screen's navigation arguments for the show.
     */
    val series: Bundle
        get() = bundleOf(
            stringProvider.getString(R.string.ARG_DATA) to moreItem.seriesScreenUrl,
            stringProvider.getString(R.string.ARG_COLLECTION_TITLE) to moreItem.collectionTitle,
            stringProvider.getString(R.string.ARG_COLLECTION_TYPE) to moreItem.collectionType,
            "series type" to moreItem.type,
        )
}

/**
 * The button shown when nothing is downloaded, leading to content to download.
 */
class DownloadBrowseItemViewModel(item: DownloadBrowseItem) : DownloadButtonItemViewModel(item)
