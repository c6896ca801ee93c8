package com.valroto.android.video.player.args;

import android.os.Parcelable;

import com.valroto.android.video.player.FoxPlayer;

/**
 * A {@link FoxPlayer.EventListener} that can travel in a Bundle, so the player fragment can be recreated with it.
 */
public abstract class ParcelableEventListener implements FoxPlayer.EventListener, Parcelable {
}
