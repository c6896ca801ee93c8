package com.privoza.delta.modeladaptation.detailscreenredesign.model

import com.privoza.delta.commonuilib.view.DetailDescMetaData

/**
 * What the expanded description of the showcase's video holds: the video's title and description,
 * the show's airing text as time, and the given metadata line.
 */
fun ShowcaseVideoModel.toDetailDescMetaData(time: String?, meta: String?): DetailDescMetaData =
    DetailDescMetaData(title = title.toString(), time = time, desc = description, meta = meta)
