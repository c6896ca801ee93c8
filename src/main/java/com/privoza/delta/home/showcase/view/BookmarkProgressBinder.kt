/*
 * Binds a showcase's bookmark progress data to its views.
 */
package com.privoza.delta.home.showcase.view

import com.privoza.delta.home.showcase.viewmodel.bookmark.ShowcaseBookmarkProgressData

interface BookmarkProgressBinder {
    fun bind(showcaseBookmarkProgressData: ShowcaseBookmarkProgressData)
}
