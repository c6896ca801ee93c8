/*
 * Declares how bookmark and favorite responses are written to storage and read back: each insert
 * takes a response together with the Enum.ResponseType describing it, and both getters default
 * contentId to null.
 */
package com.valroto.android.foxkit.profile.api.room.internal

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity
import com.valroto.android.foxkit.profile.api.room.entity.FavoriteEntity
import com.valroto.android.foxkit.profile.api.room.enums.Enum

interface Updater {

    fun insertBookmarks(response: EmptyStateInfo, responseType: Enum.ResponseType)
    fun insertFavorites(response: EmptyStateInfo, responseType: Enum.ResponseType)
    fun getBookmarks(contentId: String? = null): List<BookmarkEntity>
    fun getFavorites(contentId: String? = null): List<FavoriteEntity>
}
