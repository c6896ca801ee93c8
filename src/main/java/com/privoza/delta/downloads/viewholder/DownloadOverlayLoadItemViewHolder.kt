package com.privoza.delta.downloads.viewholder

import android.view.View

/**
 * The download overlay's loading row; binding it is what asks for the next page.
 */
class DownloadOverlayLoadItemViewHolder(itemView: View) : DownloadItemViewHolder(itemView)
