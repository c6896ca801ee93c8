package com.valroto.android.video.player.ext.cast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

import java.util.Objects;

/**
 * Passes the session-connected callback on to the listener from setControllerListener. Until a
 * listener is set, the callback is dropped.
 */
public class FoxUIController extends UIController {
  private FoxExpandedControlsActivity activity;
  private ExpandedControllerListener expandedControllerListener;

  public FoxUIController(final FoxExpandedControlsActivity a) {
    super();
    activity = a;
  }

  @Override
  public void onSessionConnected(final CastSession castSession) {
    if (expandedControllerListener != null) {
      expandedControllerListener.sessionConnected();
    }
  }

  /**
   * Sets the {@link ExpandedControllerListener} that is to be used to configure the Film Strip.
   * @param listener Requires non-null and that the listener is of type {@link
   * ExpandedControllerListener}.
   */
  public void setControllerListener(final ExpandedControllerListener listener)
          throws IllegalArgumentException {
    // Null is rejected, so once a listener is set it can be replaced but never cleared.
    if (Objects.equals(listener, null)) {
      throw new IllegalArgumentException("Film Strip argument is required");
    }
    expandedControllerListener = listener;
  }
}
