/*
 * Carries a type and id pair that moves between Android components as a Parcelable and turns into
 * a FavoriteItemDto; writing and reading must keep the same order, type then id.
 */
package com.privoza.delta.network.model.shared.item

import android.os.Parcel
import android.os.Parcelable
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.google.gson.annotations.SerializedName

data class FavoritableItem(
    @SerializedName("@type") val type: String?,
    @SerializedName("id") val id: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toFavoriteItem(): FavoriteItemDto? {
        // Yields null unless both fields are set, so callers get a DTO only when an id and a type
        // are present.
        return if (id != null && type != null) {
            FavoriteItemDto(
                id = id,
                type = type
            )
        } else {
            null
        }
    }

    /**
     * Android finds this object by the CREATOR name to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FavoritableItem> {
        override fun createFromParcel(parcel: Parcel): FavoritableItem {
            return FavoritableItem(parcel)
        }

        override fun newArray(size: Int): Array<FavoritableItem?> {
            return arrayOfNulls(size)
        }
    }
}
