/*
 * Describes an asset delivered in segments, with a playlist URL and a stream type mapped to
 * integer codes.
 */
package com.privoza.delta.offlinevideo

import java.net.MalformedURLException
import java.net.URL

interface SegmentedAsset : Asset {
    enum class FileType(val type: Int) {
        HLS(6),
        HSS(7),
        MPD(8)
    }

    @Throws(MalformedURLException::class)
    fun getPlaylist(): URL

    fun getFileType(): FileType?

    companion object {
        // Scans the values linearly and returns null for any code other than 6, 7 or 8.
        fun getFileType(type: Int): FileType? {
            FileType.values().forEach {
                if (it.type == type) return it
            }
            return null
        }
    }
}
