/*
 * Collects the message types and the custom channel namespaces used to exchange messages with a
 * cast receiver. CastConfig serializes a MessageType under its JSON "type" key, using the
 * SerializedName values below.
 */
package com.valroto.android.video.player.ext.cast;

import com.google.gson.annotations.SerializedName;

public class CastChannel
{
    /**
     * Gson writes and reads each constant by its SerializedName value, not its Java name: start
     * goes over the wire as "playRelease" and captionsToggle as "setCurrentCaptions". Renaming a
     * constant is safe, but changing a value changes the protocol.
     */
    public enum MessageType
    {
        @SerializedName("playRelease")
        start,

        @SerializedName("stop")
        stop,

        @SerializedName("setCurrentCaptions")
        captionsToggle,

        @SerializedName("setFontColor")
        captionFontColor,

        @SerializedName("setFontFamily")
        captionFontFamily,

        @SerializedName("setFontSize")
        captionFontSize,

        @SerializedName("setFontEdge")
        captionFontEdge,

        @SerializedName("setFontBackgroundColor")
        captionFontBackgroundColor
    }

    /**
     * Namespace strings for the custom cast channels. They are kept exactly as given, since sender
     * and receiver must use the same ones.
     */
    public static final String TOSENDER = "urn:x-cast:com.FNG.toSender";
    public static final String TORECEIVER = "urn:x-cast:com.FNG.toReceiver";

    public static final String ERROR = "urn:x-cast:com.FNG.errorAnnounce";
    public static final String MEDIASTART = "urn:x-cast:com.FNG.mediaStart";
    public static final String MEDIACOMPLETE = "urn:x-cast:com.FNG.mediaComplete";
}
