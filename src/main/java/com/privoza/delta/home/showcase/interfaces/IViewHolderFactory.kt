package com.privoza.delta.home.showcase.interfaces

/** Builds one view holder from the data [D] that its kind of row needs. */
interface IViewHolderFactory<D, VH> {
    fun createViewHolder(data: D): VH
}
