package com.privoza.delta.viewholder

import android.view.View
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayBinder

/**
 * Makes the autoplay binder of an item view that holds an autoplay player, its mute control and,
 * optionally, a loading view.
 */
interface AutoPlayBinderFactory {
    fun createAutoPlayBinder(itemView: View): AutoPlayBinder
}
