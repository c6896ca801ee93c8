package com.privoza.delta.home.previews

import android.os.Parcel
import android.os.Parcelable
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * One page of the previews screen: a show with its art, how many episodes it has (none yet: a
 * reminder can be set instead of playing), and what its favourite toggle saves.
 */
@Parcelize
@TypeParceler<FavoriteItemDto, FavoriteItemParceler>
data class PreviewPage(
    val id: String?,
    val type: String?,
    val showId: String?,
    val logoUrl: String?,
    val backgroundImage: String?,
    val keyArtUrl: String?,
    val description: String?,
    val title: String?,
    val seriesType: String?,
    val episodes: Int,
    val playbackTypeWithData: PlaybackTypeWithData,
    val favoriteItem: FavoriteItemDto,
    val detailScreenUrl: String
) : Parcelable

internal object FavoriteItemParceler : Parceler<FavoriteItemDto> {
    override fun create(parcel: Parcel) = FavoriteItemDto(id = parcel.readString(), type = parcel.readString())

    override fun FavoriteItemDto.write(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
    }
}
