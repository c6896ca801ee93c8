package com.valroto.android.video.player.args;

import android.os.Parcelable;

import com.valroto.android.video.player.loaders.NielsenDarLoader;

/**
 * A {@link NielsenDarLoader} that can travel in a Bundle, so the player fragment can be recreated with it.
 */
public abstract class ParcelableNielsenDarLoader implements NielsenDarLoader, Parcelable {
}
