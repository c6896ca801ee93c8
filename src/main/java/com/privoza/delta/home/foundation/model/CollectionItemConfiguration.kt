package com.privoza.delta.home.foundation.model

import android.graphics.drawable.Drawable
import com.privoza.delta.home.previews.PreviewCollectionItemClickListener
import com.privoza.delta.home.video.VideoCollectionItemClickListener

/**
 * What the home list's item rows share: where video and preview taps go, and the thumbnail
 * placeholder and fallback art shown while an image loads or when it fails.
 */
class CollectionItemConfiguration(
    val videoCollectionItemClickListener: VideoCollectionItemClickListener,
    val previewCollectionItemClickListener: PreviewCollectionItemClickListener,
    val defaultIconDrawable: Drawable?,
    val errorLayerDrawable: Drawable?,
    val errorIconDrawable: Drawable?
)
