/*
 * CastProfile holds a viewer profile and turns it into the StreamCastProfile the cast arguments
 * use.
 */
package com.valroto.android.video.player.ext.cast.epg.metadata

import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastProfile
import com.valroto.android.video.player.ext.cast.args.StreamCastProfile

class CastProfile(
    private val profileId: String?,
    private val isAnonymous: Boolean?,
    private val lastKnownProfileId: String?,
    private val anonymousId: String?,
    private val accessToken: String?
) {
    /**
     * The five values are passed through unchanged, nulls included. Nothing is derived here, not
     * even isAnonymous.
     */
    fun toStreamCastProfile(): StreamCastProfile =
        ParcelableStreamCastProfile(profileId, isAnonymous, lastKnownProfileId, anonymousId, accessToken)
}
