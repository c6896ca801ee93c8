package com.privoza.delta.common.util

import android.content.res.Configuration
import android.content.res.Resources

private const val TABLET_SMALLEST_WIDTH_DP = 600

/** A screen whose smallest side is at least 600dp counts as a tablet. */
fun Resources.isTablet(): Boolean = configuration.smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP

fun Resources.isLandscape(): Boolean = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
