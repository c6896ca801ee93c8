/*
 * Holds the input for creating a bookmark. The nested Builder gathers values through chainable
 * setters, and create() passes it to the private constructor, which validates while reading each
 * field. Video id, bookmark time and profile id are required and throw IllegalStateException when
 * unset; format and platform fall back to empty strings.
 */
package com.valroto.android.foxkit.profile.api.requests

/**
 * Specifies input for creating a bookmark.
 */
class CreateBookmarkRequest private constructor(builder: Builder) {
    /**
     * Properties initialize top to bottom, so when both video id and profile id are missing, the
     * video id error is the one thrown.
     */
    val videoId: String = builder.videoId ?: throw IllegalStateException("video id must be set for a proper request to be formed.")
    /**
     * Unlike the other properties this is a var, so callers may change it after create().
     */
    var bookmarkTime: Float = builder.bookmarkTime ?: throw IllegalStateException("bookmark time must be set for a proper request to be formed.")
    val format: String = builder.format ?: ""
    val platform: String = builder.platform ?: ""
    val profileId: String = builder.profileId ?: throw IllegalStateException("profile id must be set for a proper request to be formed.")
    val headers: HashMap<String, String> = builder.headers

    override fun toString(): String = "CreateBookmarkRequest {videoId='$videoId', bookmarkTime='$bookmarkTime', format='$format', profileId='$profileId', platform='$platform'}"

    /**
     * Builder for creating a [CreateBookmarkRequest]
     */
    class Builder {
        internal var videoId: String? = null
            private set
        internal var bookmarkTime: Float? = null
            private set
        internal var format: String? = null
            private set
        internal var platform: String? = null
            private set
        internal var profileId: String? = null
            private set
        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        fun setVideoId(videoId: String) = apply { this.videoId = videoId }
        fun setBookmarkTime(bookmarkTime: Float) = apply { this.bookmarkTime = bookmarkTime }
        fun setFormat(format: String) = apply { this.format = format }
        fun setPlatform(platform: String) = apply { this.platform = platform }
        fun setProfileId(profileId: String) = apply { this.profileId = profileId }
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create() = CreateBookmarkRequest(this)
    }
}
