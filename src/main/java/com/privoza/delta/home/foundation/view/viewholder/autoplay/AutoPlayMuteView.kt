/*
 * Builds a horizontal pill that shows a mute icon and, only while muted, a text label. Assigning
 * muted swaps the icon and shows or hides the label.
 */
package com.privoza.delta.home.foundation.view.viewholder.autoplay

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.privoza.delta.dcgdelta.R

class AutoPlayMuteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val imageView: ImageView
    private val textView: TextView

    /**
     * The default is true, but a Kotlin setter does not run for the initial value, so the layout's
     * own icon and text show until muted is first assigned.
     */
    var muted: Boolean = true
        set(value) {
            field = value
            if (value) {
                imageView.setImageResource(R.drawable.ic_muted)
                textView.visibility = View.VISIBLE
            } else {
                imageView.setImageResource(R.drawable.ic_unmuted)
                textView.visibility = View.GONE
            }
        }

    init {
        inflate(context, R.layout.view_auto_play_mute, this)

        imageView = findViewById(R.id.autoplay_mute_image)
        textView = findViewById(R.id.autoplay_mute_text)

        orientation = LinearLayout.HORIZONTAL
        // Animates the label appearing and disappearing whenever muted switches its visibility.
        layoutTransition = LayoutTransition()
        gravity = Gravity.CENTER_VERTICAL
        background = ContextCompat.getDrawable(context, R.drawable.bg_autoplay_mute)
    }
}
