/*
 * FoxMuxStatsExoPlayer attaches Mux monitoring to a FoxPlayer's ExoPlayer.
 */
package com.valroto.android.video.player.listener.mux;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.FoxPlayer;
import com.mux.stats.sdk.core.model.CustomerData;
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer;

/**
 * The Mux monitor of a FoxPlayer: it watches the player's ExoPlayer.
 */
class FoxMuxStatsExoPlayer extends MuxStatsExoPlayer {

    FoxMuxStatsExoPlayer(@NonNull Context context, @NonNull FoxPlayer foxPlayer, String playerName, CustomerData customerData) {
        // The ExoPlayer is read from the FoxPlayer at construction, along with the player name and
        // customer data.
        super(context, foxPlayer.getExoPlayer(), playerName, customerData);
    }
}
