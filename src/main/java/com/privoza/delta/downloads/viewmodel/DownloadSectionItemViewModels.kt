package com.privoza.delta.downloads.viewmodel

import com.privoza.delta.offlinevideo.ui.model.DownloadOverlayLoadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlaySeasonItem
import com.privoza.delta.offlinevideo.ui.model.DownloadSeasonItem

/**
 * A season header among a show's downloaded episodes.
 */
class DownloadSeasonItemViewModel(item: DownloadSeasonItem) : DownloadItemViewModel(item)

/**
 * A season header among the episodes of the download overlay.
 */
class DownloadOverlaySeasonItemViewModel(item: DownloadOverlaySeasonItem) : DownloadItemViewModel(item)

/**
 * The loading row at the end of the download overlay, standing for the next page of episodes.
 */
class DownloadOverlayLoadItemViewModel(item: DownloadOverlayLoadItem) : DownloadItemViewModel(item)
