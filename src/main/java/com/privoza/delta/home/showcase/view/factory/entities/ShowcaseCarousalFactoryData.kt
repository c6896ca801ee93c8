package com.privoza.delta.home.showcase.view.factory.entities

import android.view.ViewGroup
import androidx.lifecycle.ViewModel

/** What a showcase carousel holder is built from: its parent list, the list's rows and whether the screen is a local station's. */
data class ShowcaseCarousalFactoryData(
    val parent: ViewGroup,
    val viewModels: List<ViewModel>,
    val isLocalStation: Boolean
)
