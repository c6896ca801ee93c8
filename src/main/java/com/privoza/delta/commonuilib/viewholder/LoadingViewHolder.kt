/*
 * Holds the loading row shown in a list.
 */
package com.privoza.delta.commonuilib.viewholder

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.commonuilib.R

class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    init {
        // Tints the spinner white once, at creation; the null checks skip the tint if the view or
        // drawable is missing.
        view.findViewById<ProgressBar>(R.id.progressBar)?.indeterminateDrawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
    }
}
