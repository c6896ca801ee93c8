package com.privoza.delta.favorites.edit.dagger

import android.view.View
import com.privoza.delta.favorites.edit.RemovableItemViewHolder
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * One graph per edit-favorites row: the row's view, and the holder built on it.
 */
@Subcomponent
internal interface RemovableItemComponent {

    fun viewHolder(): RemovableItemViewHolder

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun itemView(itemView: View): Builder
        fun build(): RemovableItemComponent
    }
}
