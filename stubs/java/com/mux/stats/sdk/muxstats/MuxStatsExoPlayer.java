// Stand-in for the Mux ExoPlayer monitor (not served by any registry). No Mux collector can be
// had here: it keeps what the player tells it (customer data, stream type, screen size, view,
// reported errors) and sends nothing.
package com.mux.stats.sdk.muxstats;

import android.content.Context;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.mux.stats.sdk.core.model.CustomerData;

import java.util.ArrayList;
import java.util.List;

public class MuxStatsExoPlayer {
    private final ExoPlayer player;
    private final String playerName;
    private final CustomerData customerData;
    private final List<MuxErrorException> errors = new ArrayList<>();
    private boolean automaticErrorTracking = true;
    private int streamType = -1;
    private int screenWidth;
    private int screenHeight;
    private View playerView;
    private boolean released;

    /**
     * The player is only kept here, and no listener is attached to it, so nothing is tracked on
     * its own, unlike the Mux monitor, which follows the player's events.
     */
    public MuxStatsExoPlayer(Context context, ExoPlayer player, String playerName, CustomerData customerData) {
        this.player = player;
        this.playerName = playerName;
        this.customerData = customerData;
    }

    public void setAutomaticErrorTracking(boolean enabled) { automaticErrorTracking = enabled; }

    public void setStreamType(int type) { streamType = type; }

    public void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public void setPlayerView(View view) { playerView = view; }

    public void error(MuxErrorException e) {
        if (!released) errors.add(e);
    }

    public void release() {
        released = true;
        playerView = null;
    }

    public ExoPlayer getPlayer() { return player; }

    public String getPlayerName() { return playerName; }

    public CustomerData getCustomerData() { return customerData; }

    public List<MuxErrorException> getErrors() { return errors; }

    public boolean isAutomaticErrorTracking() { return automaticErrorTracking; }

    public int getStreamType() { return streamType; }

    public View getPlayerView() { return playerView; }
}
