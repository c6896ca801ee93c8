package com.valroto.android.video.player.listener.conviva;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.valroto.android.video.player.FoxPlayer;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Handler that copies player statistics on its looper's thread. The getters read AtomicLong
 * snapshots, so they can be called from any thread. The values stay 0 until the first sync message
 * is handled.
 */
public class FoxPlayerStats extends Handler {
    static String TAG = "FoxPlayerStats";
    AtomicLong playerCurrentPosition;
    AtomicLong playerCurrentBufferedPosition;
    AtomicLong playerCurrentBufferLength;
    FoxPlayer player;

    static final int UPDATE_PLAYER_CURRENT_STATS = 1;

    public FoxPlayerStats(FoxPlayer player, Looper looper) {
        super(looper);

        playerCurrentPosition = new AtomicLong(0);
        playerCurrentBufferedPosition = new AtomicLong(0);
        playerCurrentBufferLength = new AtomicLong(0);
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case UPDATE_PLAYER_CURRENT_STATS:
                    // The player is read only on the looper thread. An exception is logged and
                    // leaves the previous snapshot in place.
                    playerCurrentPosition.set(player.getCurrentPosition());
                    playerCurrentBufferedPosition.set(player.getBufferedPosition());
                    playerCurrentBufferLength.set(player.getBufferLength());
                    break;
                default:
                    Log.e(TAG, "handleMessage() Unhandled message type: " + msg.what);
            }
        } catch (Exception e) {
            Log.e("PlayerStats", "error - " + e.getMessage());
        }
    }

    /**
     * Syncs the stored position, buffered position and buffer length with the player's current values
     */
    public void sync() {
        // Asynchronous: the getters return the previous snapshot until the message is handled.
        obtainMessage(UPDATE_PLAYER_CURRENT_STATS).sendToTarget();
    }

    /**
     * Gets the current position of the player
     *
     * @return the position, or 0 if it is negative
     */
    public long getCurrentPosition() {
        // Negative values read as 0, so callers only ever see non-negative positions.
        return Math.max(playerCurrentPosition.get(), 0);
    }

    /**
     * Gets the current buffered position of the player
     *
     * @return the buffered position, or 0 if it is negative
     */

    public long currentBufferedPosition() {
        return Math.max(playerCurrentBufferedPosition.get(), 0);
    }

    /**
     * Gets the current length of the player buffer
     *
     * @return the length of the buffer, or 0 if it is negative
     */
    public long currentBufferLength() {
        return Math.max(playerCurrentBufferLength.get(), 0);
    }
}
