package com.privoza.delta.offlinevideo.ui.model

/**
 * A row of the downloads screens. Rows are the same row when their ids match; their contents are
 * the same when title and data line match too.
 */
open class DownloadItem(
    val id: String,
    val title: String = "",
    var data: String = ""
) {
    open fun areItemsTheSame(other: DownloadItem): Boolean = id == other.id

    open fun areContentsTheSame(other: DownloadItem): Boolean = title == other.title && data == other.data
}
