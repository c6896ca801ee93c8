package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and JSON lacking either key
 * keeps the 5-second value.
 */
data class SecondScreenPromptConfig(
        // number of seconds before dismiss handle starts to appear
        @SerializedName("dismissHandleAppearanceTime") val dismissHandleAppearanceTimeInSeconds: Int = 5,

        // number of seconds before the prompt is dismissed automatically
        @SerializedName("autoDismissTime") val autoDismissTimeInSeconds: Int = 5) {

    companion object {
        /**
         * Java callers can reach the default instance through a static getter without going
         * through Companion.
         */
        @JvmStatic
        val defaultInstance = SecondScreenPromptConfig()
    }

}
