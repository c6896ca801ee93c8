/*
 * Binds an optional ShowcaseCta to a TextView: null hides it with GONE so it takes no space,
 * otherwise it is shown with the CTA's title.
 */
package com.privoza.delta.home.showcase.view

import android.view.View
import android.widget.TextView
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta

class TabletSecondaryCtaBinder(private val button: TextView) : ShowcaseCtaBinder {
    override fun bind(cta: ShowcaseCta?) {
        if (cta == null) {
            button.visibility = View.GONE
        } else {
            button.visibility = View.VISIBLE
            button.text = cta.title
        }
    }
}
