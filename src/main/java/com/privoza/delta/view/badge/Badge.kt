package com.privoza.delta.view.badge

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * A content badge: its label (null or blank hides it), background and text colour.
 */
interface Badge {
    fun getText(resources: Resources): String?

    @get:DrawableRes
    val background: Int

    @get:ColorRes
    val textColor: Int
}
