package com.valroto.android.video.player.ext.cast;

import android.content.Context;
import android.widget.TextView;

import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;

/**
 * Contract for the cast controller screen: the player view's contract, plus the background art,
 * the casting status line and the cast debug panel.
 */
public interface FoxPlayerCastViewUI extends FoxPlayerBaseViewUI, FoxPlayerBaseViewUI.BufferingUi {

    void setBackgroundImage(Context context, String backgroundImageUrl) throws IllegalArgumentException;

    void setCastingStatus(String castingStatus);

    CastPlaybackUI.DebugUI getCastDebugView();

    interface CastPlaybackUI {
        /**
         * The text views of the cast debug panel: versions, device, cast state, session, player
         * state, progress and ad.
         */
        interface DebugUI {
            TextView getCastVersionTextView();

            TextView getCastDeviceTextView();

            TextView getCastStateTextView();

            TextView getCastSessionTextView();

            TextView getCastPlayerStateTextView();

            TextView getCastPlayerProgressTextView();

            TextView getCastPlayerAdTextView();
        }
    }
}
