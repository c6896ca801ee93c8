/*
 * A read-only view of the four ad parameters that a stream cast carries.
 */
package com.valroto.android.video.player.ext.cast.args

interface StreamCastParamsAds {
    val adDebugParameter: String?
    val privacy: String?
    val publisherId: String?
    val siteSection: String?
}
