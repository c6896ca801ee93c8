package com.privoza.delta.modeladaptation.detailscreen.showcase.model

import com.privoza.delta.commonuilib.view.DetailDescMetaData

/**
 * What the expanded description of a show's showcase holds: its title, full description and the
 * given metadata line. A show has no air time of its own, so time stays empty.
 */
fun ShowcaseModel.toDetailDescMetaData(meta: String?): DetailDescMetaData =
    DetailDescMetaData(title = showcaseTitle, time = null, desc = showcaseDescription, meta = meta)
