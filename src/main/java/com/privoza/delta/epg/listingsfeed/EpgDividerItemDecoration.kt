package com.privoza.delta.epg.listingsfeed

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A vertical list's divider drawn with the given drawable between the rows.
 */
class EpgDividerItemDecoration(context: Context, @DrawableRes dividerRes: Int) :
    DividerItemDecoration(context, VERTICAL) {

    init {
        ContextCompat.getDrawable(context, dividerRes)?.let { setDrawable(it) }
    }
}
