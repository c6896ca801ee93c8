/*
 * Holds the "@populated", "@context" and "@type" keys of a member's previewVideo JSON as plain
 * fields with accessors.
 */
package com.privoza.delta.network.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreviewVideo {

    /**
     * Reads as false when the key is absent; the two string fields stay null instead.
     */
    @Expose
    @SerializedName("@populated")
    private boolean refPopulated;
    @Expose
    @SerializedName("@context")
    private String refContext;
    @Expose
    @SerializedName("@type")
    private String refType;

    public boolean isRefPopulated() {
        return refPopulated;
    }

    public void setRefPopulated(boolean refPopulated) {
        this.refPopulated = refPopulated;
    }

    public String getRefContext() {
        return refContext;
    }

    public void setRefContext(String refContext) {
        this.refContext = refContext;
    }

    public String getRefType() {
        return refType;
    }

    public void setRefType(String refType) {
        this.refType = refType;
    }
}
