package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

/**
 * Configurable autoscrolling for multi-item sections.
 **/
data class ShowcaseAutoscroll(

        /**
         * Determines whether derivative Showcase sections should autoscroll at all.
         **/
        @SerializedName("autoscrollEnabled") val autoscrollEnabled: Boolean,

        /**
         * Interval for Showcase autoscroll in seconds.
         **/
        @SerializedName("autoscrollInterval") val autoscrollIntervalSeconds: Float) {

    /**
     * The interval is added only when autoscroll is enabled, so a disabled config prints just its
     * enabled flag and no interval.
     */
    override fun toString() =
            "Showcase Autoscroll:\t" +
                    "enabled: $autoscrollEnabled" +
                    if (autoscrollEnabled) "\tInterval: $autoscrollIntervalSeconds seconds" else ""
}
