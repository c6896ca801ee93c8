/*
 * Holds 23 optional strings that are read and written by Gson and passed between Android
 * components as a Parcelable. Three properties map to hyphenated JSON keys through SerializedName,
 * and the rest use their own property names. Parcelling writes the strings one after another. The
 * CREATOR rebuilds an instance by reading them back in that same sequence.
 */
package com.privoza.delta.network.adapter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so an instance with only some values set is valid, and any key
 * that is absent stays null.
 */
data class ItemAltTexts(
    val autoPlayStill: String? = null,
    val autoPlayStillPortraitHandset: String? = null,
    val autoPlayStillPortraitTablet: String? = null,
    val seriesList: String? = null,
    val videoList: String? = null,
    val header: String? = null,
    val headerImageNoText : String? = null,
    val still: String? = null,
    val seriesDetail: String? = null,
    val logo: String? = null,
    val logoCenter: String? = null,
    val keyArtTabletPortrait: String? = null,
    val imageSet : String? = null,
    val mainImage: String? = null,
    val seriesStill: String? = null,
    val markPoster: String? = null,
    val videoPoster: String? = null,
    val promoImage: String? = null,
    val seriesSquare : String? = null,
    @SerializedName("promo-burntIn-mobile")
    val promoBurntInPhone : String? = null,
    @SerializedName("promo-burntIn-portrait")
    val promoBurntInPortrait : String? = null,
    @SerializedName("promo-burntIn-landscape")
    val promoBurntInLandscape : String? = null,
    val videoDetail : String? = null
) : Parcelable {

    // All fields are parcelled, in declaration order.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * This must write exactly the sequence the Parcel constructor reads, because parcelled strings
     * carry no names. Adding, removing or reordering a property here without the same change there
     * shifts every later value into the wrong field. A null string is written as a null marker and
     * reads back as null.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // With a null parcel, nothing is written and no error is raised.
        if (parcel != null) {
            parcel.writeString(autoPlayStill)
            parcel.writeString(autoPlayStillPortraitHandset)
            parcel.writeString(autoPlayStillPortraitTablet)
            parcel.writeString(seriesList)
            parcel.writeString(videoList)
            parcel.writeString(header)
            parcel.writeString(headerImageNoText)
            parcel.writeString(still)
            parcel.writeString(seriesDetail)
            parcel.writeString(logo)
            parcel.writeString(logoCenter)
            parcel.writeString(keyArtTabletPortrait)
            parcel.writeString(imageSet)
            parcel.writeString(mainImage)
            parcel.writeString(seriesStill)
            parcel.writeString(markPoster)
            parcel.writeString(videoPoster)
            parcel.writeString(promoImage)
            parcel.writeString(seriesSquare)
            parcel.writeString(promoBurntInPhone)
            parcel.writeString(promoBurntInPortrait)
            parcel.writeString(promoBurntInLandscape)
            parcel.writeString(videoDetail)
        }
    }

    /**
     * Returns 0 because the contents are only strings and include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR because Android finds the Parcelable factory by that static field name.
     * createFromParcel hands off to the Parcel constructor above.
     */
    companion object CREATOR : Parcelable.Creator<ItemAltTexts> {
        override fun createFromParcel(parcel: Parcel): ItemAltTexts {
            return ItemAltTexts(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<ItemAltTexts?> {
            return arrayOfNulls(size)
        }
    }
}
