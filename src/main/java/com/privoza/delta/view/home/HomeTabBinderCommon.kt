package com.privoza.delta.view.home

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

/**
 * The home screen's views that its tab bar binders style: the app bar, its tabs and the content
 * below them.
 */
class HomeTabBinderCommon(
    val appBar: AppBarLayout,
    val tabLayout: TabLayout,
    val homeContentLayout: View
)
