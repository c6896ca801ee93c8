/*
 * Holds one page of up-next items for the player screen as read by Gson: annotated fields take
 * their values from the JSON keys named in SerializedName, the rest from keys matching their field
 * names. The getters expose the values read-only, and the pagination getter swaps a missing view
 * for a shared empty value so callers need no null check there.
 */
package com.privoza.delta.network.model.upnext;

import androidx.annotation.Nullable;

import com.privoza.delta.network.model.shared.PaginationView;
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represents shows going to be played next in PlayerScreen.
 */
public class UpNextPanel {

    long validFor;

    @Nullable
    @SerializedName("@context")
    String refContext;

    @Nullable
    @SerializedName("@id")
    String refId;

    @SerializedName("@populated")
    boolean populated;

    @Nullable
    @SerializedName("@type")
    String refType;

    int itemsPerPage;

    int totalItems;

    @Nullable
    @SerializedName("member")
    List<PlayerScreenVideoItem> members;

    @Nullable
    @SerializedName("view")
    PaginationView pagination;

    public UpNextPanel() {
    }

    /**
     * Copies field by field, but the members list and the pagination object are shared with the
     * source, not duplicated, so a change made to the list through either panel is seen by both.
     */
    public UpNextPanel(UpNextPanel upNextPanel) {
        validFor = upNextPanel.validFor;
        refContext = upNextPanel.refContext;
        refId = upNextPanel.refId;
        populated = upNextPanel.populated;
        refType = upNextPanel.refType;
        itemsPerPage = upNextPanel.itemsPerPage;
        totalItems = upNextPanel.totalItems;
        members = upNextPanel.members;
        pagination = upNextPanel.pagination;
    }

    public long getValidFor() {
        return validFor;
    }

    @Nullable
    public String getRefContext() {
        return refContext;
    }

    @Nullable
    public String getRefId() {
        return refId;
    }

    public boolean isPopulated() {
        return populated;
    }

    @Nullable
    public String getRefType() {
        return refType;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public int getTotalItems() {
        return totalItems;
    }

    /**
     * Null when the JSON carried no member key or an explicit null, so callers must check before
     * iterating.
     */
    @Nullable
    public List<PlayerScreenVideoItem> getMembers() {
        return members;
    }

    /**
     * The panel's paging links; a panel that carries none is a single page.
     */
    public PaginationView getPagination() {
        // Callers never receive null here; PaginationView.EMPTY stands in whenever the view key
        // was absent.
        return pagination != null ? pagination : PaginationView.EMPTY;
    }
}
