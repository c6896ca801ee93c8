/*
 * Holds one set of playback tracking values that Gson fills from JSON and that Android can pass
 * between components as a Parcel. Gson reads each JSON key into the property named in its
 * SerializedName annotation. Parcelling is symmetric: writeToParcel writes every property in one
 * fixed order, and CREATOR hands the Parcel to the secondary constructor, which reads them back in
 * that same order. The class overrides equals and hashCode so that both cover all 32 properties
 * and agree with each other, while toString prints only some of them.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Several JSON keys differ from the property names, so rename a property only together with its
 * SerializedName value. For example, "authRequired" fills isAuthRequired, "CDN" fills cdn, the
 * "mux_" keys fill the camel-case mux properties, and "modelMetaData" fills trackingModelMetaData.
 * Every property has a default, so a key missing from the JSON or a constructor call leaves null,
 * 0.0 or false.
 */
data class TrackingProperties(

        @SerializedName(value = "containerId")
        val containerId: String? = null,

        @SerializedName(value = "duration")
        val duration: Double = 0.0,

        @SerializedName(value = "contentId")
        val contentId: String? = null,

        @SerializedName(value = "uID")
        val uID: String? = null,

        @SerializedName(value = "seriesName")
        val seriesName: String? = null,

        @SerializedName(value = "title")
        val title: String? = null,

        @SerializedName(value = "freewheelId")
        val freewheelId: String? = null,

        @SerializedName(value = "freewheelSiteSection")
        val freewheelSiteSection: String? = null,

        @SerializedName(value = "platform")
        val platform: String? = null,

        @SerializedName(value = "recommendationId")
        val recommendationId: String? = null,

        @SerializedName(value = "network")
        val network: String? = null,

        @SerializedName(value = "appName")
        val appName: String? = null,

        @SerializedName(value = "brand")
        val brand: String? = null,

        @SerializedName(value = "contentType")
        val contentType: String? = null,

        @SerializedName(value = "isLiveVideo")
        val isLiveVideo: Boolean = false,

        @SerializedName(value = "authRequired")
        val isAuthRequired: Boolean = false,

        @SerializedName(value = "CDN")
        val cdn: String? = null,

        @SerializedName(value = "assetName")
        val assetName: String? = null,

        @SerializedName(value = "show")
        val show: String? = null,

        @SerializedName(value = "localStation")
        val localStation: String? = null,

        @SerializedName(value = "affWin")
        val affWin: String? = null,

        @SerializedName(value = "programType")
        val programType: String? = null,

        @SerializedName(value = "mediaSourceDaiConfiguration")
        val mediaSourceDaiConfiguration: String? = null,

        @SerializedName(value = "mux_video_cdn")
        val muxCdn: String? = null,

        @SerializedName(value = "mux_video_series")
        val muxVideoSeries: String? = null,

        @SerializedName(value = "mux_video_title")
        val muxVideoTitle: String? = null,

        @SerializedName(value = "mux_sub_property_id")
        val muxSubPropertyId: String? = null,

        @SerializedName(value = "mux_video_stream_type")
        val muxStreamType: String? = null,

        @SerializedName(value = "mux_player_name")
        val muxPlayerName: String? = null,

        @SerializedName(value = "mux_viewer_user_id")
        val muxViewerId: String? = null,

        @SerializedName(value = "mux_experiment_name")
        val muxExperimentName: String? = null,

        @SerializedName(value = "modelMetaData")
        val trackingModelMetaData: TrackingModelMetadata? = null
) : Parcelable {

    // Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
    // a field on one side shifts every later read.
    constructor(parcel: Parcel) : this(
            containerId = parcel.readString(),
            duration = parcel.readDouble(),
            contentId = parcel.readString(),
            uID = parcel.readString(),
            seriesName = parcel.readString(),
            title = parcel.readString(),
            freewheelId = parcel.readString(),
            freewheelSiteSection = parcel.readString(),
            platform = parcel.readString(),
            recommendationId = parcel.readString(),
            network = parcel.readString(),
            appName = parcel.readString(),
            brand = parcel.readString(),
            contentType = parcel.readString(),
            isLiveVideo = parcel.readSerializable() as Boolean,
            isAuthRequired = parcel.readSerializable() as Boolean,
            cdn = parcel.readString(),
            assetName = parcel.readString(),
            show = parcel.readString(),
            localStation = parcel.readString(),
            affWin = parcel.readString(),
            programType = parcel.readString(),
            mediaSourceDaiConfiguration = parcel.readString(),
            muxCdn = parcel.readString(),
            muxVideoSeries = parcel.readString(),
            muxVideoTitle = parcel.readString(),
            muxSubPropertyId = parcel.readString(),
            muxStreamType = parcel.readString(),
            muxPlayerName = parcel.readString(),
            muxViewerId = parcel.readString(),
            muxExperimentName = parcel.readString(),
            trackingModelMetaData = parcel.readParcelable(TrackingModelMetadata::class.java.classLoader)
    )

    // Prints fields only up to mediaSourceDaiConfiguration, so the mux properties and
    // trackingModelMetaData never appear in the text. Each '\''.toString() appends a single quote
    // to close a quoted value. freewheelId, freewheelSiteSection, duration and the two booleans
    // are printed without quotes, and a null string prints as null inside its quotes.
    override fun toString(): String {
        return "TrackingProperties{" +
                "containerId='" + containerId + '\''.toString() +
                ", duration=" + duration +
                ", contentId='" + contentId + '\''.toString() +
                ", uID='" + uID + '\''.toString() +
                ", seriesName='" + seriesName + '\''.toString() +
                ", title='" + title + '\''.toString() +
                ", freewheelId=" + freewheelId +
                ", freewheelSiteSection=" + freewheelSiteSection +
                ", platform='" + platform + '\''.toString() +
                ", recommendationId='" + recommendationId + '\''.toString() +
                ", network='" + network + '\''.toString() +
                ", appName='" + appName + '\''.toString() +
                ", brand='" + brand + '\''.toString() +
                ", contentType='" + contentType + '\''.toString() +
                ", isLiveVideo=" + isLiveVideo +
                ", authRequired=" + isAuthRequired +
                ", CDN='" + cdn + '\''.toString() +
                ", assetName='" + assetName + '\''.toString() +
                ", show='" + show + '\''.toString() +
                ", localStation='" + localStation + '\''.toString() +
                ", affWin='" + affWin + '\''.toString() +
                ", programType='" + programType + '\''.toString() +
                ", mediaSourceDaiConfiguration='" + mediaSourceDaiConfiguration + '\''.toString() +
                '}'.toString()
    }

    // Returns 0 because no property holds a file descriptor, which is the case this flag is meant
    // to report.
    override fun describeContents() = 0

    // The sequence below defines the Parcel layout that the secondary constructor reads back. A
    // Parcel carries no field names, so each write must match the read at the same position in
    // both type and order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(containerId)
            writeDouble(duration)
            writeString(contentId)
            writeString(uID)
            writeString(seriesName)
            writeString(title)
            writeString(freewheelId)
            writeString(freewheelSiteSection)
            writeString(platform)
            writeString(recommendationId)
            writeString(network)
            writeString(appName)
            writeString(brand)
            writeString(contentType)
            // The two booleans go through writeSerializable as boxed Boolean objects rather than
            // as ints. The constructor reads them with readSerializable and casts the result back
            // to Boolean, so the two sides must keep using the same method.
            writeSerializable(isLiveVideo)
            writeSerializable(isAuthRequired)
            writeString(cdn)
            writeString(assetName)
            writeString(show)
            writeString(localStation)
            writeString(affWin)
            writeString(programType)
            writeString(mediaSourceDaiConfiguration)
            writeString(muxCdn)
            writeString(muxVideoSeries)
            writeString(muxVideoTitle)
            writeString(muxSubPropertyId)
            writeString(muxStreamType)
            writeString(muxPlayerName)
            writeString(muxViewerId)
            writeString(muxExperimentName)
            // Passes the caller's flags through to the nested TrackingModelMetadata. On the
            // reading side, that object's own class loader is used to rebuild it.
            writeParcelable(trackingModelMetaData, flags)
        }
    }

    // Compares all 32 properties one by one and returns false at the first difference. This
    // includes the mux properties and trackingModelMetaData, even though toString leaves them out.
    // A property added to the class needs a check here and a matching term in hashCode, or equal
    // objects could hash differently.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingProperties) return false
        if (containerId != other.containerId) return false
        // Double.compareTo is used here instead of ==. With it, NaN counts as equal to NaN, and
        // 0.0 differs from -0.0. This matches duration.hashCode() in hashCode, which also
        // separates the two zeros and gives one value for NaN.
        if (duration.compareTo(other.duration) != 0) return false
        if (contentId != other.contentId) return false
        if (uID != other.uID) return false
        if (seriesName != other.seriesName) return false
        if (title != other.title) return false
        if (freewheelId != other.freewheelId) return false
        if (freewheelSiteSection != other.freewheelSiteSection) return false
        if (platform != other.platform) return false
        if (recommendationId != other.recommendationId) return false
        if (network != other.network) return false
        if (appName != other.appName) return false
        if (brand != other.brand) return false
        if (contentType != other.contentType) return false
        if (isLiveVideo != other.isLiveVideo) return false
        if (isAuthRequired != other.isAuthRequired) return false
        if (cdn != other.cdn) return false
        if (assetName != other.assetName) return false
        if (show != other.show) return false
        if (localStation != other.localStation) return false
        if (affWin != other.affWin) return false
        if (programType != other.programType) return false
        if (mediaSourceDaiConfiguration != other.mediaSourceDaiConfiguration) return false
        if (muxCdn != other.muxCdn) return false
        if (muxVideoSeries != other.muxVideoSeries) return false
        if (muxVideoTitle != other.muxVideoTitle) return false
        if (muxSubPropertyId != other.muxSubPropertyId) return false
        if (muxStreamType != other.muxStreamType) return false
        if (muxPlayerName != other.muxPlayerName) return false
        if (muxViewerId != other.muxViewerId) return false
        if (muxExperimentName != other.muxExperimentName) return false
        if (trackingModelMetaData != other.trackingModelMetaData) return false
        return true
    }

    // Folds each property into the running value, multiplying the running value by 31 before
    // adding the next term. A null string adds 0. Int overflow wraps silently, which is harmless
    // for a hash. With every property at its default (all strings null, duration 0.0 and both
    // booleans false), each term is 0, so the result is 0.
    override fun hashCode(): Int {
        var result = containerId?.hashCode() ?: 0
        result = 31 * result + duration.hashCode()
        result = 31 * result + (contentId?.hashCode() ?: 0)
        result = 31 * result + (uID?.hashCode() ?: 0)
        result = 31 * result + (seriesName?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (freewheelId?.hashCode() ?: 0)
        result = 31 * result + (freewheelSiteSection?.hashCode() ?: 0)
        result = 31 * result + (platform?.hashCode() ?: 0)
        result = 31 * result + (recommendationId?.hashCode() ?: 0)
        result = 31 * result + (network?.hashCode() ?: 0)
        result = 31 * result + (appName?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (contentType?.hashCode() ?: 0)
        // Booleans add 1 or 0. For example, if isLiveVideo is true and every other property is at
        // its default, the running value is 1 after this line. The 17 later multiplications by 31
        // then leave 31^17, wrapped to an Int, as the final hash.
        result = 31 * result + (if (isLiveVideo) 1 else 0)
        result = 31 * result + (if (isAuthRequired) 1 else 0)
        result = 31 * result + (cdn?.hashCode() ?: 0)
        result = 31 * result + (assetName?.hashCode() ?: 0)
        result = 31 * result + (show?.hashCode() ?: 0)
        result = 31 * result + (localStation?.hashCode() ?: 0)
        result = 31 * result + (affWin?.hashCode() ?: 0)
        result = 31 * result + (programType?.hashCode() ?: 0)
        result = 31 * result + (mediaSourceDaiConfiguration?.hashCode() ?: 0)
        result = 31 * result + (muxCdn?.hashCode() ?: 0)
        result = 31 * result + (muxVideoSeries?.hashCode() ?: 0)
        result = 31 * result + (muxVideoTitle?.hashCode() ?: 0)
        result = 31 * result + (muxSubPropertyId?.hashCode() ?: 0)
        result = 31 * result + (muxStreamType?.hashCode() ?: 0)
        result = 31 * result + (muxPlayerName?.hashCode() ?: 0)
        result = 31 * result + (muxViewerId?.hashCode() ?: 0)
        result = 31 * result + (muxExperimentName?.hashCode() ?: 0)
        // trackingModelMetaData counts here and in equals.
        result = 31 * result + (trackingModelMetaData?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field on the class, with no getter. Android
         * looks up that field by name when it rebuilds a Parcelable from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingProperties> = object : Parcelable.Creator<TrackingProperties> {
            // Delegates to the secondary constructor, which consumes the Parcel from its current
            // read position in the order writeToParcel used.
            override fun createFromParcel(source: Parcel): TrackingProperties {
                return TrackingProperties(source)
            }

            // Returns an array of the requested size with every slot null. The framework fills the
            // slots itself when it unparcels an array of these objects.
            override fun newArray(size: Int): Array<TrackingProperties?> {
                return arrayOfNulls(size)
            }
        }
    }
}
