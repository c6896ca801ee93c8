/*
 * Builds a request holding a video player URL, a geographic position and extra headers and query
 * parameters. Callers chain the Builder's setters, each returning the same Builder, and finish
 * with create(), which passes the Builder to the private constructor so the init block reads its
 * values once. Only the URL is required: create() throws IllegalArgumentException if it was never
 * set.
 */
package com.valroto.android.foxkit.metadata.api.requests

class PlayerRequest private constructor(builder: Builder) {
    val videoPlayerUrl: String
    val geoLatitude: Double
    val geoLongitude: Double
    val headers: HashMap<String, String>
    val queryParameters: HashMap<String, String>

    init {
        videoPlayerUrl = builder.videoPlayerUrl
            ?: throw IllegalArgumentException("videoPlayerUrl must be set for a proper request to be formed.")
        // Unset coordinates become 0.0, so a request built with only setVideoPlayerUrl reports
        // position (0.0, 0.0).
        geoLatitude = builder.geoLatitude ?: 0.0
        geoLongitude = builder.geoLongitude ?: 0.0
        // The maps are kept by reference, not copied, so later edits to a map given to setHeaders
        // or setQueryParameters appear in the request.
        headers = builder.headers
        queryParameters = builder.queryParameters
    }

    class Builder() {
        internal var videoPlayerUrl: String? = null
            private set
        internal var geoLatitude: Double? = null
            private set
        internal var geoLongitude: Double? = null
            private set
        internal var headers: HashMap<String, String> = HashMap()
            private set
        internal var queryParameters: HashMap<String, String> = HashMap()
            private set

        fun setVideoPlayerUrl(videoPlayerUrl: String): Builder {
            this.videoPlayerUrl = videoPlayerUrl
            return this
        }

        fun setLatitude(geoLatitude: Double): Builder {
            this.geoLatitude = geoLatitude
            return this
        }

        fun setLongitude(geoLongitude: Double): Builder {
            this.geoLongitude = geoLongitude
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setQueryParameters(queryParameters: HashMap<String, String>): Builder {
            this.queryParameters = queryParameters
            return this
        }

        fun create(): PlayerRequest {
            return PlayerRequest(this)
        }
    }
}
