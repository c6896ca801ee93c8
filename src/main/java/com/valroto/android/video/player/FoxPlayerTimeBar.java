package com.valroto.android.video.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * The time bar of the player. It can be held disabled, e.g. for a live stream, whatever the
 * controller asks.
 */
public class FoxPlayerTimeBar extends DefaultTimeBar {

    private boolean forceDisabled;

    public FoxPlayerTimeBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While forced, the bar stays disabled; lifting it lets the controller enable it again.
     */
    public void setForceDisabled(boolean forceDisabled) {
        this.forceDisabled = forceDisabled;
        if (forceDisabled) {
            super.setEnabled(false);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled && !forceDisabled);
    }
}
