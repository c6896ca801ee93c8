package com.privoza.delta.view.home.experiment

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout

/** Tab text colours from colour resources: [normalColor] and, for the selected tab, [selectedColor]. */
fun TabLayout.setTabTextColorsResource(@ColorRes normalColor: Int, @ColorRes selectedColor: Int) =
    setTabTextColors(ContextCompat.getColor(context, normalColor), ContextCompat.getColor(context, selectedColor))

fun TabLayout.setSelectedTabIndicatorColorResource(@ColorRes color: Int) =
    setSelectedTabIndicatorColor(ContextCompat.getColor(context, color))
