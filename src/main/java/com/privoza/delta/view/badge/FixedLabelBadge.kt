package com.privoza.delta.view.badge

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.privoza.delta.dcgdelta.R

/**
 * A badge with a fixed label; two badges of one kind are equal.
 */
abstract class FixedLabelBadge(@StringRes private val label: Int, @DrawableRes override val background: Int) : Badge {
    override fun getText(resources: Resources): String? = resources.getString(label)
    override val textColor: Int get() = R.color.content_badge_text
    override fun equals(other: Any?) = other != null && other.javaClass == javaClass
    override fun hashCode() = javaClass.hashCode()
}
