/*
 * Defines the "vod" and "live" template keys, which match the keys of BrowseTemplates.asMap, plus
 * an annotation that limits annotated strings to them.
 */
package com.privoza.delta.configuration.models

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

interface BrowseTemplateKeys {

    /**
     * SOURCE retention keeps the annotation out of compiled classes, so it only drives lint
     * checks.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(BROWSE_TEMPLATE_KEY_VOD,
        BROWSE_TEMPLATE_KEY_LIVE)
    annotation class BrowseTemplateKey

    companion object {
        const val BROWSE_TEMPLATE_KEY_VOD = "vod"
        const val BROWSE_TEMPLATE_KEY_LIVE = "live"
    }
}
