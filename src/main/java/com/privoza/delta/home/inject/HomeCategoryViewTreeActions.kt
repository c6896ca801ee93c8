package com.privoza.delta.home.inject

import com.privoza.delta.autoplay.AutoPlayRecyclerView
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.dcgdelta.R

/** The home category's list, whose autoplay follows the screen's lifecycle. */
internal fun ViewTreeNode.autoPlayAction(): AutoPlayRecyclerView = requireViewById(R.id.categoryRecyclerView)

/** With a screen reader on, the home category's list plays nothing by itself. */
internal fun ViewTreeNode.talkBackStateAction() {
    findViewById<AutoPlayRecyclerView>(R.id.categoryRecyclerView)?.setAutoPlayEnabled(false)
}
