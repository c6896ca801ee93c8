/*
 * Gson model holding three endpoint strings, each bound to its JSON key by @SerializedName and
 * exposed through plain getters. Fields absent from the JSON stay null unless the instance comes
 * from empty().
 */
package com.privoza.delta.configuration.models;

import com.google.gson.annotations.SerializedName;

public class Endpoints {

    @SerializedName("adobeAuth")
    private String adobeAuth;
    @SerializedName("noProvider")
    private String noProvider;
    @SerializedName("adobeCm")
    private String adobeCm;

    public String getAdobeCm() {
        return adobeCm;
    }

    public String getAdobeAuth() {
        return adobeAuth;
    }

    public String getNoProvider() {
        return noProvider;
    }

    /**
     * Package-private fallback in which all three endpoints are "" rather than null, so every
     * getter returns an empty string.
     */
    static Endpoints empty() {
        Endpoints endpoints = new Endpoints();
        endpoints.adobeAuth = "";
        endpoints.noProvider = "";
        endpoints.adobeCm = "";
        return endpoints;
    }

    @Override
    public String toString() {
        return "Endpoints{" +
                "adobeAuth='" + adobeAuth + '\'' +
                ", noProvider='" + noProvider + '\'' +
                ", adobeCm='" + adobeCm + '\'' +
                '}';
    }
}
