/*
 * Binds a season title row and its top margin: the top row gets 0 and every other row gets the
 * dimension resource. Setting 0 explicitly resets a recycled holder that last showed a lower row,
 * and reassigning layoutParams makes the view apply the new margin.
 */
package com.privoza.delta.downloads.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.offlinevideo.ui.model.DownloadSeasonItem

class DownloadSeasonItemViewHolder(itemView: View) : DownloadItemViewHolder(itemView) {

    fun bind(item: DownloadSeasonItem, isTop: Boolean) {
        itemView.findViewById<TextView>(R.id.title)?.run {
            text = item.title

            // Apply top margin to every item except the top one.
            layoutParams?.also {
                if (it is ViewGroup.MarginLayoutParams) {
                    it.topMargin = if (isTop) 0 else itemView.context.resources.getDimensionPixelSize(R.dimen.dl_eps_rv_season_item_top_margin)
                    layoutParams = it
                }
            }
        }
    }
}
