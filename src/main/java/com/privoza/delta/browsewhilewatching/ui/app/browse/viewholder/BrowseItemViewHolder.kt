package com.privoza.delta.browsewhilewatching.ui.app.browse.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the player's browse list.
 */
abstract class BrowseItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
