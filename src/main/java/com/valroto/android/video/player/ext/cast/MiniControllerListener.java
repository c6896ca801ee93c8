package com.valroto.android.video.player.ext.cast;

/**
 * Implemented by the mini controller fragment: told when the cast session connects or ends and
 * when the receiver's media status changes.
 */
public interface MiniControllerListener
{
    void sessionConnected();

    void sessionEnded();

    void statusUpdated();
}
