/*
 * Base model for a screen response read by Gson, holding reference fields, panels, images,
 * tracking data and an optional error that replaces content on failure. Subclasses reuse the copy
 * constructor to duplicate every field, and the copy methods return a new screen with other
 * panels. Equality and hashing depend only on refId.
 */
package com.privoza.delta.network.model.shared

import com.privoza.delta.network.model.shared.item.Images
import com.google.gson.annotations.SerializedName

open class AbstractScreen {

    companion object {

        @JvmField
        val EMPTY = AbstractScreen()

        /**
         * Sets id, publishedKey, panels and trackingData to non-null values, so callers reading an
         * error screen do not meet nulls there.
         */
        fun error(t: Throwable) = AbstractScreen().apply {
            this.id = ""
            this.panels = Panels()
            this.publishedKey = ""
            this.trackingData = TrackingData()
            error = t
        }
    }

    @SerializedName("@brand")
    internal open var refBrand: String? = null

    @SerializedName("@platform")
    internal open var refPlatform: String? = null

    @SerializedName("@context")
    internal open var refContext: String? = null

    /**
     * internal set lets only code in this module assign the value, while the getter stays public.
     */
    @SerializedName("@id")
    open var refId: String? = null
        internal set

    @SerializedName("@type")
    open var refType: String? = null
        internal set

    open var published: Boolean = false
        internal set

    open var publishedKey: String? = null
        internal set

    open var panels: Panels = Panels.EMPTY

    @SerializedName("images")
    open var images: Images = Images()

    open var trackingData: TrackingData? = null
        protected set

    open var id: String? = null
        internal set

    internal open var upsellPromoUrl: String? = null

    open var error: Throwable? = null

    /**
     * Lets callers tell a failed load from a normal one without a null check on error.
     */
    fun hasError(): Boolean = error != null

    constructor()

    /**
     * Shallow copy: panels, images, trackingData and error are the same references as in the
     * source, not duplicates.
     */
    constructor(other: AbstractScreen) : this() {
        // Copies every property declared in this class, so a field added to the class must also be
        // assigned here or copies will lose it.
        refBrand = other.refBrand
        refPlatform = other.refPlatform
        refContext = other.refContext
        refId = other.refId
        refType = other.refType
        published = other.published
        publishedKey = other.publishedKey
        panels = other.panels
        images = other.images
        trackingData = other.trackingData
        id = other.id
        upsellPromoUrl = other.upsellPromoUrl
        error = other.error
    }

    open fun copy(newPanels: List<ScreenPanel>): AbstractScreen {
        return AbstractScreen(this).apply {
            this.panels = this@AbstractScreen.panels.copy(newPanels)
        }
    }

    /**
     * Uses the given Panels as it is instead of deriving it from this screen's panels.
     */
    open fun copy(newPanels: Panels): AbstractScreen {
        return AbstractScreen(this).apply {
            this.panels = newPanels
        }
    }

    /**
     * Only refId is compared. Two screens with a null refId are equal, and a subclass instance
     * equals a base instance with the same refId.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbstractScreen) return false
        return refId == other.refId
    }

    override fun hashCode(): Int {
        // Returns 0 for a null refId, which keeps it consistent with equals.
        return refId?.hashCode() ?: 0
    }

    override fun toString(): String {
        // Images and error are left out; string fields are quoted, so a null prints as 'null'.
        return "AbstractScreen{" +
                "refBrand='" + refBrand + '\''.toString() +
                ", refPlatform='" + refPlatform + '\''.toString() +
                ", refContext='" + refContext + '\''.toString() +
                ", refId='" + refId + '\''.toString() +
                ", refType='" + refType + '\''.toString() +
                ", published=" + published +
                ", publishedKey='" + publishedKey + '\''.toString() +
                ", panels=" + panels +
                ", trackingData=" + trackingData +
                ", id='" + id + '\''.toString() +
                ", upsellPromoUrl='" + upsellPromoUrl + '\''.toString() +
                '}'.toString()
    }
}
