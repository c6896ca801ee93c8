/*
 * Holds one Gson-mapped preview pass entry, an mvpdId with its timeToLive; frequency is not read
 * from JSON and stays Unknown until assigned.
 */
package com.privoza.delta.configuration.models.previewpass

import com.google.gson.annotations.SerializedName

data class PassExpirationInfo(@SerializedName("mvpdId") val mvpdId: String,
                              @SerializedName("timeToLive") val timeToLive: Long) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var frequency: Frequency = Frequency.Unknown

    override fun toString(): String {
        return "PassExpirationInfo(mvpdId='$mvpdId', timeToLive=$timeToLive, mvpdFrequency=$frequency)"
    }

    companion object {
        @JvmStatic
        val EMPTY = PassExpirationInfo("", 0)
    }

}
