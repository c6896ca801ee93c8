package com.valroto.android.video.player.args;

import android.os.Parcelable;

import com.valroto.android.video.player.loaders.LiveAssetMetadataLoader;

/**
 * A {@link LiveAssetMetadataLoader} that can travel in a Bundle, so the player fragment can be recreated with it.
 */
public abstract class ParcelableLiveAssetMetadataLoader implements LiveAssetMetadataLoader, Parcelable {
}
