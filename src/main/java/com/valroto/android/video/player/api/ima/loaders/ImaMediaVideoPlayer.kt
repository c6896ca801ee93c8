/*
 * Joins the IMA stream player, the player-settable contract and the metadata callback into one
 * player type.
 */
package com.valroto.android.video.player.api.ima.loaders

import com.valroto.android.video.player.loaders.ImaFoxPlayerSettable
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer

interface ImaMediaVideoPlayer : VideoStreamPlayer, ImaFoxPlayerSettable, ImaMetadataCallback
