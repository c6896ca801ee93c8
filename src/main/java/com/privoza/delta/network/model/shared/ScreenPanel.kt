/*
 * Holds one screen panel as a Gson-mapped, Parcelable model. Instances come from JSON (keys such
 * as "@id" and "@type" map through @SerializedName), from the Parcel constructor, from the copy
 * constructor, or from empty(). writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order, with dates stored as epoch milliseconds or -1 and booleans stored as
 * single bytes. Identity rests on refId alone, so copy and copyAsOverrunPanel give shallow copies
 * with new items that still compare equal to their source.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable
import com.privoza.delta.network.model.shared.item.Images
import com.google.gson.annotations.SerializedName
import java.util.Date

open class ScreenPanel : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenPanel> = object : Parcelable.Creator<ScreenPanel> {
            override fun createFromParcel(`in`: Parcel): ScreenPanel {
                return ScreenPanel(`in`)
            }

            override fun newArray(size: Int): Array<ScreenPanel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Built once when the companion initialises. Because this is a var, code can swap the
         * shared instance, and that affects every later reader of empty.
         */
        var empty: ScreenPanel = empty()

        /**
         * Returns a new instance on every call. Images, imageTypes and both AutoPlay fields are
         * non-null. refId stays "", so all such panels are equal to each other under equals.
         */
        fun empty(): ScreenPanel {
            return ScreenPanel().apply {
                items = Items.EMPTY
                images = Images()
                imageTypes = ArrayList()
                autoPlayVideo = AutoPlay()
                autoPlayStill = AutoPlay()
            }
        }

        /**
         * A null panel yields false, because let is skipped and null == true is false. A non-null
         * panel whose panelType is null throws at the !! instead of returning false.
         */
        fun isOfType(panelType: ScreenPanelType, panel: ScreenPanel?): Boolean {
            return panel?.let { panelType == ScreenPanelType.Companion.from(it.panelType!!) } == true
        }
    }

    @SerializedName(value = "@id")
    var refId: String = ""
        internal set
    var items: Items = Items.EMPTY
    var customViews: List<CustomView> = emptyList()
        internal set
    /**
     * The getter replaces a null backing field with a new Images on every read, so callers never
     * see null. The Parcel constructor can still store null here, and each such read then gives a
     * different object.
     */
    var images: Images? = Images()
        get() = field ?: Images()
        internal set
    var collectionCTA: List<CollectionCTA> = emptyList()
        internal set
    @SerializedName(value = "@type")
    var refType: String? = null
        internal set
    var externalId: List<String>? = null
        internal set
    var panelType: String? = null
    var imageTypes: List<String>? = null
        internal set
    internal var showAllItems: Boolean = false
    var itemsPerPage: Int = 0
        internal set
    var headline: String? = null
        internal set
    var name: String? = null
        internal set
    var hideIfLoggedIn: Boolean = false
        internal set
    var hideIfNotLoggedIn: Boolean = false
        internal set
    @SerializedName(value = "validFor")
    var validFor: Long = 0
        internal set
    var callSign: String? = null
        internal set
    var id: String? = null
        internal set
    var scrubbingEnabled: Boolean = false
        internal set
    var autoPlayStill: AutoPlay? = null
        internal set
    var autoPlayVideo: AutoPlay? = null
        internal set
    internal var headerTextOnly: String? = null
    var availableDate: Date? = null
        internal set
    var expirationDate: Date? = null
        internal set
    var collectionType: String? = null
        internal set
    var contentSKU: List<String>? = null
        internal set
    var description: String? = null
    var ctaText: String? = null
        internal set
    var alternativeHeadline: String? = null
        internal set
    var promoType: String? = null
        internal set
    var members: List<ScreenPanel>? = null
        internal set
    var isStale: Boolean = false
    @SerializedName(value = "displayTemplate")
    var displayTemplate: String? = null
        internal set
    @SerializedName(value = "collectionTitleCTA")
    var collectionTitleCta: CollectionTitleCta? = null
        internal set
    var recommended: Boolean = false
    /**
     * Only copyAsOverrunPanel sets this to true. The Parcel constructor and the copy constructor
     * carry it over, and the setter is private.
     */
    var isOverrunPanel = false
        private set

    /**
     * Leaves every field at its declared default. empty() uses this constructor before filling in
     * its non-null parts.
     */
    constructor()

    /**
     * Each read here must match the write at the same position in writeToParcel. For example, if
     * headline were read before itemsPerPage, the int and string slots would shift, and every
     * later field would be decoded from the wrong bytes.
     */
    protected constructor(`in`: Parcel) {
        refId = `in`.readString() ?: ""
        refType = `in`.readString()
        externalId = `in`.createStringArrayList()
        panelType = `in`.readString()
        imageTypes = `in`.createStringArrayList()
        // Any non-zero byte reads as true here, while isStale, recommended and isOverrunPanel test
        // == 1. writeToParcel only writes 0 or 1, so both checks agree on data written by this
        // class.
        showAllItems = `in`.readByte().toInt() != 0
        itemsPerPage = `in`.readInt()
        headline = `in`.readString()
        name = `in`.readString()
        hideIfLoggedIn = `in`.readByte().toInt() != 0
        hideIfNotLoggedIn = `in`.readByte().toInt() != 0
        // A missing parcelable falls back to Items.EMPTY, so items is never null after
        // unparcelling.
        items = `in`.readParcelable(Items::class.java.classLoader) ?: Items.EMPTY
        customViews = `in`.createTypedArrayList(CustomView.CREATOR) ?: emptyList()
        validFor = `in`.readLong()
        images = `in`.readParcelable(Images::class.java.classLoader)
        callSign = `in`.readString()
        id = `in`.readString()
        scrubbingEnabled = `in`.readByte().toInt() != 0
        autoPlayStill = `in`.readParcelable(AutoPlay::class.java.classLoader)
        autoPlayVideo = `in`.readParcelable(AutoPlay::class.java.classLoader)
        headerTextOnly = `in`.readString()
        // -1 stands for a null date. A Date whose time is exactly -1 ms (1 ms before the epoch)
        // would therefore come back as null.
        val alongAvailableDate = `in`.readLong()
        availableDate =
            if (alongAvailableDate == -1L) null else Date(alongAvailableDate)
        val dateNullableDate = `in`.readLong()
        expirationDate =
            if (dateNullableDate == -1L) null else Date(dateNullableDate)
        collectionCTA = `in`.createTypedArrayList(CollectionCTA.CREATOR)
            ?: emptyList()
        collectionType = `in`.readString()
        contentSKU = `in`.createStringArrayList()
        description = `in`.readString()
        ctaText = `in`.readString()
        alternativeHeadline = `in`.readString()
        promoType = `in`.readString()
        // This can stay null if null was written, unlike customViews and collectionCTA, which
        // default to empty lists.
        members = `in`.createTypedArrayList(CREATOR)
        isStale = `in`.readByte().toInt() == 1
        displayTemplate = `in`.readString()
        collectionTitleCta = `in`.readParcelable(CollectionTitleCta::class.java.classLoader)
        recommended = `in`.readByte().toInt() == 1
        isOverrunPanel = `in`.readByte().toInt() == 1
    }

    /**
     * Makes a shallow copy: lists, Items, Images, AutoPlay, dates and members are shared with
     * other. Changing a shared mutable object through one panel shows in both.
     */
    constructor(other: ScreenPanel) {
        refId = other.refId
        refType = other.refType
        externalId = other.externalId
        panelType = other.panelType
        imageTypes = other.imageTypes
        showAllItems = other.showAllItems
        itemsPerPage = other.itemsPerPage
        headline = other.headline
        name = other.name
        hideIfLoggedIn = other.hideIfLoggedIn
        hideIfNotLoggedIn = other.hideIfNotLoggedIn
        items = other.items
        customViews = other.customViews
        validFor = other.validFor
        images = other.images
        callSign = other.callSign
        id = other.id
        scrubbingEnabled = other.scrubbingEnabled
        autoPlayStill = other.autoPlayStill
        autoPlayVideo = other.autoPlayVideo
        headerTextOnly = other.headerTextOnly
        availableDate = other.availableDate
        expirationDate = other.expirationDate
        collectionCTA = other.collectionCTA
        collectionType = other.collectionType
        contentSKU = other.contentSKU
        description = other.description
        ctaText = other.ctaText
        alternativeHeadline = other.alternativeHeadline
        promoType = other.promoType
        members = other.members
        isStale = other.isStale
        displayTemplate = other.displayTemplate
        collectionTitleCta = other.collectionTitleCta
        isOverrunPanel = other.isOverrunPanel
        recommended = other.recommended
    }

    /**
     * Sets only id. refId stays "", so panels made this way are all equal to each other no matter
     * what id they hold.
     */
    constructor(id: String) {
        this.id = id
    }

    /**
     * Open so that subclasses can return their own type. copyAsOverrunPanel goes through this
     * method, so an override also decides the overrun copy's class.
     */
    open fun copy(newItems: Items): ScreenPanel {
        val copy = ScreenPanel(this)
        copy.items = newItems
        return copy
    }

    /**
     * Gives the same shallow copy as copy(newItems) and then flags it as an overrun panel. That
     * flag survives parcelling and the copy constructor.
     */
    fun copyAsOverrunPanel(newItems: Items): ScreenPanel {
        val copy = copy(newItems)
        copy.isOverrunPanel = true
        return copy
    }

    /**
     * The write order here defines the wire format read by the Parcel constructor. Adding a field
     * means adding it at the same position in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(refId)
        dest.writeString(refType)
        dest.writeStringList(externalId)
        dest.writeString(panelType)
        dest.writeStringList(imageTypes)
        dest.writeByte((if (showAllItems) 1 else 0).toByte())
        dest.writeInt(itemsPerPage)
        dest.writeString(headline)
        dest.writeString(name)
        dest.writeByte((if (hideIfLoggedIn) 1 else 0).toByte())
        dest.writeByte((if (hideIfNotLoggedIn) 1 else 0).toByte())
        // Lists and parcelables may be null. The reader maps a null items to Items.EMPTY and a
        // null customViews to an empty list.
        dest.writeParcelable(items, flags)
        dest.writeTypedList(customViews)
        dest.writeLong(validFor)
        // Reads the backing field through the getter, so a null field is written as a fresh empty
        // Images rather than null.
        dest.writeParcelable(images, flags)
        dest.writeString(callSign)
        dest.writeString(id)
        dest.writeByte((if (scrubbingEnabled) 1 else 0).toByte())
        dest.writeParcelable(autoPlayStill, flags)
        dest.writeParcelable(autoPlayVideo, flags)
        dest.writeString(headerTextOnly)
        // For example, a date with time 1000 is written as 1000, and a null date as -1, which the
        // reader turns back into null.
        dest.writeLong(availableDate?.time ?: -1)
        dest.writeLong(
            if (expirationDate != null) expirationDate!!.time else -1
        )
        dest.writeTypedList(collectionCTA)
        dest.writeString(collectionType)
        dest.writeStringList(contentSKU)
        dest.writeString(description)
        dest.writeString(ctaText)
        dest.writeString(alternativeHeadline)
        dest.writeString(promoType)
        dest.writeTypedList(members)
        dest.writeByte((if (isStale) 1 else 0).toByte())
        dest.writeString(displayTemplate)
        dest.writeParcelable(collectionTitleCta, flags)
        dest.writeByte((if (recommended) 1 else 0).toByte())
        dest.writeByte((if (isOverrunPanel) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only refId is compared. Two panels with the same refId but different items or flags are
     * equal, and this holds for copies made by copy().
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is ScreenPanel) return false
        return refId == obj.refId
    }

    /**
     * Kept in line with equals, so hash-based sets and maps treat panels with the same refId as
     * one key.
     */
    override fun hashCode(): Int {
        return refId.hashCode()
    }

    /**
     * Leaves out availableDate, expirationDate and isOverrunPanel. Nested items and members are
     * printed through their own toString.
     */
    override fun toString(): String {
        return "ScreenPanel{" +
            "refId='" + refId + '\''.toString() +
            ", refType='" + refType + '\''.toString() +
            ", externalId=" + externalId +
            ", panelType='" + panelType + '\''.toString() +
            ", imageTypes=" + imageTypes +
            ", showAllItems=" + showAllItems +
            ", itemsPerPage=" + itemsPerPage +
            ", headline='" + headline + '\''.toString() +
            ", name='" + name + '\''.toString() +
            ", hideIfLoggedIn=" + hideIfLoggedIn +
            ", hideIfNotLoggedIn=" + hideIfNotLoggedIn +
            ", items=" + items +
            ", customViews=" + customViews +
            ", validFor=" + validFor +
            ", images=" + images +
            ", callSign='" + callSign + '\''.toString() +
            ", id='" + id + '\''.toString() +
            ", scrubbingEnabled=" + scrubbingEnabled +
            ", autoPlayStill=" + autoPlayStill +
            ", autoPlayVideo=" + autoPlayVideo +
            ", headerTextOnly='" + headerTextOnly + '\''.toString() +
            ", collectionCTA=" + collectionCTA +
            ", collectionType='" + collectionType + '\''.toString() +
            ", description='" + description + '\''.toString() +
            ", members=" + members +
            ", contentSKU=" + contentSKU +
            ", ctaText='" + ctaText + '\''.toString() +
            ", alternativeHeadline='" + alternativeHeadline + '\''.toString() +
            ", promoType='" + promoType + '\''.toString() +
            ", displayTemplate='" + displayTemplate + '\''.toString() +
            ", isStale=" + isStale +
            ", recommended=" + recommended +
            '}'.toString()
    }
}
