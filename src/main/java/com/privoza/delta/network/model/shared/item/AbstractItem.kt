/*
 * Base model for network items that carry a JSON "@id" and "@type", mapped for both Gson and Moshi
 * and able to be written to and rebuilt from a Parcel. Identity rests on refId alone: equals,
 * hashCode and areContentsTheSame compare only it, so two items with the same id but different
 * types count as equal.
 */
package com.privoza.delta.network.model.shared.item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * All items
 */
open class AbstractItem(source: Parcel? = null) : Parcelable {

    @SerializedName("@id")
    @Json(name = "@id")
    open var refId: String = ""

    @SerializedName("@type")
    @Json(name = "@type")
    open var refType: String = ""

    init {
        // A null source, as used for EMPTY, leaves both fields empty; reads must follow
        // writeToParcel's order, id then type.
        source?.run {
            refId = readString() ?: ""
            refType = readString() ?: ""
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbstractItem) return false
        return refId == other.refId
    }

    override fun hashCode(): Int {
        return refId.hashCode()
    }

    override fun toString(): String {
        return "AbstractItem{" +
                "refId='" + refId + '\''.toString() +
                ", refType='" + refType + '\''.toString() +
                '}'.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(refId)
        dest.writeString(refType)

    }

    companion object {
        /**
         * This is one shared mutable list, so adding to it changes it for every caller.
         */
        @JvmField
        val EMPTY_ABSTRACT_ITEMS_LIST = ArrayList<AbstractItem>()

        @JvmField
        val CREATOR: Parcelable.Creator<AbstractItem> = object : Parcelable.Creator<AbstractItem> {
            override fun createFromParcel(source: Parcel) = AbstractItem(source)

            override fun newArray(size: Int) = arrayOfNulls<AbstractItem>(size)
        }

        @JvmField
        var EMPTY: AbstractItem = AbstractItem(null)
    }

    open fun areContentsTheSame(other: AbstractItem?): Boolean {
        return (other != null && other.refId == refId)
    }
}
