/*
 * Maps each key of an images map to a parcelable stream image with the same key. Any null entry or
 * missing size URL is replaced by an empty string.
 */
package com.valroto.android.video.player.api.adapters

import com.valroto.android.foxkit.metadata.api.responses.common.Images
import com.valroto.android.video.player.args.ParcelableStreamImage
import com.valroto.android.video.player.args.StreamImage

class StreamImageAdapter {
  fun convertToStreamImages(streamImages: Map<String, Images>): Map<String, StreamImage> {
    return streamImages.map { it.key to toStreamImage(it.value) }.toMap()
  }
  
  private fun toStreamImage(images: Images?): StreamImage {
    val fullHdUrl = images?.fullHd ?: ""
    val hdUrl = images?.hd ?: ""
    val sdUrl = images?.sd ?: ""
    val rawUrl = images?.raw ?: ""
    
    return ParcelableStreamImage(fullHdUrl, hdUrl, sdUrl, rawUrl)
  }
}
