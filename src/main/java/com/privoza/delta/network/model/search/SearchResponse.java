/*
 * Search screen model adding the query text and an unparsed "types" JSON element on top of
 * AbstractScreen.
 */
package com.privoza.delta.network.model.search;

import com.privoza.delta.network.model.shared.AbstractScreen;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

public class SearchResponse extends AbstractScreen {

    /**
     * Not bound from JSON and not copied by the copy constructor, so a copy starts with the empty
     * string.
     */
    public String query = "";
    @Expose
    @SerializedName("types")
    @Nullable
    public JsonElement types;

    public SearchResponse() {}

    public SearchResponse(SearchResponse copyItem) {
        super(copyItem);
        // Shares the same JsonElement reference, so changes to the tree show in both objects.
        types = copyItem.types;
    }

    @Nullable
    public JsonElement getTypes() {
        return types;
    }
}
