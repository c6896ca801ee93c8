package com.privoza.delta.viewholder

import android.view.View
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayBinder

/** Builds the autoplay binder of one item view, with its own player. */
interface AutoPlayBinderFactory {
    fun createAutoPlayBinder(itemView: View): AutoPlayBinder
}
