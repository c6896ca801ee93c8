package com.valroto.android.video.player.api.ima.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The container the IMA SDK draws its ad UI in. It fills the player view it is injected into.
 */
class FoxImaAdUiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }
}
