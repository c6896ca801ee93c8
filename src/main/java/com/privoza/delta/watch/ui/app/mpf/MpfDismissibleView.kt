package com.privoza.delta.watch.ui.app.mpf

/**
 * A view over the player that the user can close, such as the end card.
 */
interface MpfDismissibleView {
    fun dismiss()
}
