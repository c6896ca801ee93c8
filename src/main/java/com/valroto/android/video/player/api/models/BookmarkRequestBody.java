/*
 * Request body carrying a bookmark position, optional format and platform strings, and a user ID.
 * It is built either directly or through the nested builder.
 */
package com.valroto.android.video.player.api.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BookmarkRequestBody {
    public long bookmark;

    public String format;
    public String platform;

    public String uID;

    public BookmarkRequestBody() {

    }

    public BookmarkRequestBody(long bookmark, @Nullable String format, @Nullable String platform, @NonNull String uID) {
        this.bookmark = bookmark;
        this.format = format;
        this.platform = platform;
        this.uID = uID;
    }

    /**
     * The builder starts from the two required values, the user ID and the bookmark. The other
     * values are set by chained calls, each of which returns the same builder.
     */
    public static class Builder {
        private long bookmark;
        private String format;
        private String platform;
        private String uID;

        public Builder(@NonNull String uID, long bookmark) {
            this.bookmark = bookmark;
            this.uID = uID;
        }

        public Builder setBookmark(long bookmark) {
            this.bookmark = bookmark;
            return this;
        }

        public Builder setFormat(@Nullable String format) {
            this.format = format;
            return this;
        }

        public Builder setPlatform(@Nullable String platform) {
            this.platform = platform;
            return this;
        }

        public Builder setUid(@Nullable String uID) {
            this.uID = uID;
            return this;
        }

        /**
         * Each call creates a new body from the current values, so one builder can produce several
         * bodies; format and platform stay null unless they were set.
         */
        public BookmarkRequestBody build() {
            return new BookmarkRequestBody(bookmark, format, platform, uID);
        }
    }
}
