/*
 * Gson model pairing a button label with a web address read from the JSON key "webURL".
 */
package com.privoza.delta.configuration.models;

import com.google.gson.annotations.SerializedName;

public class WebViewCta {
    String buttonLabel;
    @SerializedName("webURL")
    String webUrl;

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
