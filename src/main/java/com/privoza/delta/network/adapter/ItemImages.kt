/*
 * Holds the image references of one content item as nullable strings. Gson fills them from JSON,
 * and Android components pass them to each other as a Parcelable. The parcel constructor and
 * writeToParcel must move the same 26 strings in the same order. The CREATOR companion is the
 * entry point Android uses to rebuild an instance through that constructor. The get...Image
 * methods each pick one image by trying fields in a fixed order of preference.
 */
package com.privoza.delta.network.adapter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so any image missing from the JSON stays null, and with all
 * defaults Kotlin also emits a no-argument constructor. Only five properties carry an explicit
 * JSON key, because their keys contain hyphens, which a plain Kotlin property name cannot hold.
 */
public data class ItemImages(
        val autoPlayStill: String? = null,
        val autoPlayStillPortraitHandset: String? = null,
        val autoPlayStillPortraitTablet: String? = null,
        val seriesList: String? = null,
        val videoList: String? = null,
        val header: String? = null,
        val headerImageNoText: String? = null,
        val still: String? = null,
        val seriesDetail: String? = null,
        val logo: String? = null,
        val logoCenter: String? = null,
        val keyArtTabletPortrait: String? = null,
        val imageSet: String? = null,
        val mainImage: String? = null,
        val seriesStill : String? = null,
        val markPoster: String? = null,
        val videoPoster: String? = null,
        val promoImage: String? = null,
        val seriesSquare: String? = null,
        @SerializedName("promo-burntIn-mobile")
        val promoBurntInPhone: String? = null,
        @SerializedName("promo-burntIn-portrait")
        val promoBurntInPortrait: String? = null,
        @SerializedName("promo-burntIn-landscape")
        val promoBurntInLandscape: String? = null,
        @SerializedName("desktop-promo")
        val desktopPromo: String? = null,
        @SerializedName("mobile-promo")
        val mobilePromo: String? = null,
        val videoDetail: String? = null,
        val showcaseSquare: String? = null

) : Parcelable {
    // All fields are parcelled: the first 17 in declaration order, then desktopPromo and
    // mobilePromo, then the rest in declaration order.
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
            desktopPromo = parcel.readString(),
            mobilePromo = parcel.readString(),
            promoImage = parcel.readString(),
            seriesSquare = parcel.readString(),
            promoBurntInPhone = parcel.readString(),
            promoBurntInPortrait = parcel.readString(),
            promoBurntInLandscape = parcel.readString(),
            videoDetail = parcel.readString(),
            showcaseSquare = parcel.readString()) {
    }

    /**
     * Returns the first non-null of imageSet, seriesList and videoList. For example, imageSet null
     * and seriesList "s" gives "s", and all three null gives null.
     */
    fun getShowImage(): String? {
        return imageSet ?: seriesList ?: videoList ?: null
    }

    /**
     * Tries videoList, then mainImage, seriesList, still and seriesDetail, so videoList wins over
     * seriesList here, the reverse of getShowImage.
     */
    fun getVideoImage(): String? {
        return videoList ?: mainImage ?: seriesList ?: still ?: seriesDetail ?: null
    }

    /**
     * Uses seriesDetail first and falls back to still, giving null only when both are absent.
     */
    fun getSeasonImage(): String? {
        return seriesDetail ?: still ?: null
    }

    /**
     * Has no fallback, so a null seriesList yields null even when other images are set.
     */
    fun getCategoryImage(): String? {
        return seriesList
    }

    /**
     * Writes must stay in the same order as the constructor's reads: the first 17 properties in
     * declaration order, then desktopPromo and mobilePromo, then the rest in declaration order. A
     * new parcelled field goes in the same spot in both. A null parcel writes nothing.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {

        // writeString accepts null and readString returns it as null, so absent images stay null
        // after the round trip.
        parcel?.let {
            it.writeString(autoPlayStill)
            it.writeString(autoPlayStillPortraitHandset)
            it.writeString(autoPlayStillPortraitTablet)
            it.writeString(seriesList)
            it.writeString(videoList)
            it.writeString(header)
            it.writeString(headerImageNoText)
            it.writeString(still)
            it.writeString(seriesDetail)
            it.writeString(logo)
            it.writeString(logoCenter)
            it.writeString(keyArtTabletPortrait)
            it.writeString(imageSet)
            it.writeString(mainImage)
            it.writeString(seriesStill)
            it.writeString(markPoster)
            it.writeString(videoPoster)
            it.writeString(desktopPromo)
            it.writeString(mobilePromo)
            it.writeString(promoImage)
            it.writeString(seriesSquare)
            it.writeString(promoBurntInPhone)
            it.writeString(promoBurntInPortrait)
            it.writeString(promoBurntInLandscape)
            it.writeString(videoDetail)
            it.writeString(showcaseSquare)
        }

    }

    /**
     * Returns zero because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ItemImages> {
        override fun createFromParcel(parcel: Parcel): ItemImages {
            return ItemImages(parcel)
        }

        /**
         * The returned array has every slot set to null.
         */
        override fun newArray(size: Int): Array<ItemImages?> {
            return arrayOfNulls(size)
        }
    }

}
