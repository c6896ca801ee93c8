package com.privoza.delta.home.showcase

import android.view.ViewGroup

/** Builds the view holder of one showcase item. */
interface ViewHolderFactory<VH> {
    fun createViewHolder(parent: ViewGroup, isLocalStation: Boolean, isInCarousel: Boolean): VH
}
