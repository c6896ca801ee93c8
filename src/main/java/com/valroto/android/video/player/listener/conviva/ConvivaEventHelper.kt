/*
 * Turns player events and log levels into the forms the Conviva integration uses. It pulls the
 * FoxPlayer out of an event's source. It maps integer log levels to FoxConvivaConstants.LogLevel,
 * and that enum to the Conviva SDK's LogLevel, so the two can be chained from Int to SDK level. It
 * also builds a short version label.
 */
package com.valroto.android.video.player.listener.conviva

import android.util.Log
import com.conviva.sdk.ConvivaSdkConstants
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.args.PlayerEvent

object ConvivaEventHelper {

    /**
     * Logs an error and returns null when the event's source is not a FoxPlayer, so callers must
     * handle null.
     */
    @JvmStatic
    fun getFoxPlayerFromEvent(event: PlayerEvent): FoxPlayer? =
        if (event.source is FoxPlayer) {
            (event.source as FoxPlayer)
        } else {
            Log.e(
                "AndroidMPF",
                "ConvivaEventHelper::getFoxPlayerFromEvent => ERROR: Could not get a " +
                        "FoxPlayer instance from the PlayerEvent provided"
            )
            null
        }

    @JvmStatic
    fun getFoxLogLevel(logLevel: Int): FoxConvivaConstants.LogLevel =
        when (logLevel) {
            // Codes 0 to 4 map in order; any other value, such as -1 or 5, also yields NONE.
            0 -> FoxConvivaConstants.LogLevel.DEBUG
            1 -> FoxConvivaConstants.LogLevel.INFO
            2 -> FoxConvivaConstants.LogLevel.WARNING
            3 -> FoxConvivaConstants.LogLevel.ERROR
            4 -> FoxConvivaConstants.LogLevel.NONE
            else -> FoxConvivaConstants.LogLevel.NONE
        }

    /**
     * A null argument falls to the else branch and yields NONE.
     */
    @JvmStatic
    fun getConvivaLogLevel(logLevel: FoxConvivaConstants.LogLevel?): ConvivaSdkConstants.LogLevel =
        when (logLevel) {
            FoxConvivaConstants.LogLevel.DEBUG -> ConvivaSdkConstants.LogLevel.DEBUG
            FoxConvivaConstants.LogLevel.INFO -> ConvivaSdkConstants.LogLevel.INFO
            FoxConvivaConstants.LogLevel.WARNING -> ConvivaSdkConstants.LogLevel.WARNING
            FoxConvivaConstants.LogLevel.ERROR -> ConvivaSdkConstants.LogLevel.ERROR
            FoxConvivaConstants.LogLevel.NONE -> ConvivaSdkConstants.LogLevel.NONE
            else -> ConvivaSdkConstants.LogLevel.NONE
        }


    /**
     * Keeps the text before the first hyphen and prefixes "APF ", so "4.8.1-release" gives "APF
     * 4.8.1"; the input must contain a hyphen, since otherwise substring gets -1 and throws.
     */
    @JvmStatic
    fun getFormattedVersionName(unformattedName: String): String =
        unformattedName.substring(0, unformattedName.indexOf("-")).run {
            "APF $this".also {
                Log.d("AndroidMPF", "Formatted version name: $it")
            }
        }
}
