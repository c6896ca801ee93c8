package com.valroto.android.video.player.ext.cast.args;

import android.os.Parcelable;

import com.valroto.android.video.player.ext.cast.CastPlaybackLoader;

/**
 * A {@link CastPlaybackLoader} that can travel in a Bundle, so the cast screens can be recreated with it.
 */
public abstract class ParcelableCastPlaybackLoader implements CastPlaybackLoader, Parcelable {
}
