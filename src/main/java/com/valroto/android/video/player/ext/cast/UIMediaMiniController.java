package com.valroto.android.video.player.ext.cast;

import android.app.Activity;

import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;

/**
 * The media controller of the cast mini controller: it binds the mini controller's views (art,
 * title, rewind, play/pause, forward) to the remote media client of the current cast session.
 */
public class UIMediaMiniController extends UIMediaController {

    public UIMediaMiniController(Activity activity) {
        super(activity);
    }
}
