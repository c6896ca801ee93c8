/*
 * Groups per-provider analytics settings that Gson reads, one nullable field per JSON key. Every
 * parameter has a default, so Kotlin also emits a no-argument constructor: a missing key keeps its
 * default, while an explicit JSON null leaves the field null.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class Analytics(
    @SerializedName(value = "heartbeat")
    val heartbeat: Heartbeat? = Heartbeat.empty(),

    @SerializedName(value = "nielsenDAR")
    val nielsenDAR: NielsenDAR? = NielsenDAR.empty(),

    @SerializedName(value = "comscore")
    val comscore: ComScore? = ComScore.empty(),

    @SerializedName(value = "conviva")
    val conviva: Conviva? = Conviva.empty(),

    @SerializedName(value = "localytics")
    val localytics: Localytics? = Localytics())
{

    companion object {
        @JvmStatic
        fun empty(): Analytics {
            return Analytics()
        }
    }
}
