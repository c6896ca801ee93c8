/*
 * Video item for the player screen that adds three auth flags and an up-next URL to VideoItem. In
 * a Parcel the superclass data comes first, then the flags as 1 or 0 ints, then upNextUrl.
 * writeToParcel calls super first, and init reads after the superclass constructor, so both sides
 * agree on the layout. The Gson and Moshi annotations let either library map the JSON.
 */
package com.privoza.delta.network.model.shared.item

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PlayerScreenVideoItem constructor(parcel: Parcel? = null) : VideoItem(parcel) {

    @SerializedName("requiresAuth")
    var requiresAuth: Boolean = false

    @SerializedName("requiresAuthLive")
    var requiresAuthLive: Boolean = false

    @SerializedName("requiresMVPDAuth")
    var requiresMvpdAuth: Boolean = false

    @SerializedName("upNextUrl")
    var upNextUrl: String? = ""

    /**
     * Without a parcel, the field defaults stand.
     */
    init {
        parcel?.run {
            requiresAuth = readInt() == 1
            requiresAuthLive = readInt() == 1
            requiresMvpdAuth = readInt() == 1
            upNextUrl = readString()
        }
    }

    /**
     * Clips never need auth; otherwise the live or non-live flag applies.
     */
    fun isAuthReallyRequired(): Boolean = when {
        "clip" == videoType -> false
        isLive() -> requiresAuthLive
        else -> requiresAuth
    }

    /**
     * True when the entitlement list for the current mode is empty or absent.
     */
    fun isUserAuthReallyEntitled(): Boolean = when {
        isLive() -> requiredEntitlements?.live?.isEmpty() ?: true
        else -> requiredEntitlements?.vod?.isEmpty() ?: true
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(if (requiresAuth) 1 else 0)
        dest.writeInt(if (requiresAuthLive) 1 else 0)
        dest.writeInt(if (requiresMvpdAuth) 1 else 0)
        dest.writeString(upNextUrl)
    }

    companion object CREATOR : Parcelable.Creator<PlayerScreenVideoItem> {
        override fun createFromParcel(parcel: Parcel): PlayerScreenVideoItem {
            return PlayerScreenVideoItem(parcel)
        }

        override fun newArray(size: Int): Array<PlayerScreenVideoItem?> {
            return arrayOfNulls(size)
        }
    }
}
