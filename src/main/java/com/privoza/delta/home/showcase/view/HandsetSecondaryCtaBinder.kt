/*
 * Shows the info icon with the call-to-action's content description, or hides it with GONE when
 * the action is null.
 */
package com.privoza.delta.home.showcase.view

import android.view.View
import android.widget.ImageView
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta

class HandsetSecondaryCtaBinder(
    private val infoIconView: ImageView
) : ShowcaseCtaBinder {

    override fun bind(cta: ShowcaseCta?) {
        val view = infoIconView
        if (cta == null) {
            view.visibility = View.GONE
            return
        }

        view.visibility = View.VISIBLE
        view.contentDescription = cta.contentDescription
    }

}
