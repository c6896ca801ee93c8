/*
 * Connects a FoxPlayerTimeBar to Cast playback. configureTimeBar sets the duration and, on scrub,
 * updates the position text, seeks the remote media client and notifies the TimebarListener.
 * configureMiniTimeBar shows a fixed position and duration with scrubbing disabled. msToTime
 * formats milliseconds for the text views.
 */
package com.valroto.android.video.player.ext.cast;

import android.widget.TextView;

import com.valroto.android.video.player.FoxPlayerTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

class TimeBarUIController extends UIController {
  private final FoxPlayerTimeBar timeBar;
  private TextView positionTextView;
  private TextView durationTextView;
  private ExpandedControllerListener.TimebarListener timebarListener;

  TimeBarUIController(final ExpandedControllerListener.TimebarListener listener,
          final FoxPlayerTimeBar timeBar, final TextView startTextView,
          final TextView endTextView) {
    timebarListener = listener;
    this.timeBar = timeBar;
    this.positionTextView = startTextView;
    this.durationTextView = endTextView;
  }

  /**
   * This constructor leaves the listener and both text views null, so only configureMiniTimeBar
   * can be used with it.
   */
  TimeBarUIController(final FoxPlayerTimeBar timeBar) {
    this.timeBar = timeBar;
  }

  /**
   * Each call adds another scrub listener, so repeated calls cause duplicate seeks and callbacks.
   */
  void configureTimeBar(final long duration) {
    timeBar.setDuration(duration);
    durationTextView.setText(msToTime(duration));
    timeBar.addListener(new TimeBar.OnScrubListener() {
      @Override
      public void onScrubStart(final TimeBar timeBar, final long position) {
        timebarListener.onScrubStart(timeBar, position);
      }

      @Override
      public void onScrubMove(final TimeBar timeBar, final long position) {
        positionTextView.setText(msToTime(position));
        timebarListener.onScrubMove(timeBar, position);
      }

      @Override
      public void onScrubStop(final TimeBar timeBar, final long position, final boolean canceled) {
        // The seek is sent on every scrub stop, including when canceled is true.
        getRemoteMediaClient().seek(position);
        timeBar.setPosition(position);
        timebarListener.onScrubStop(timeBar, position, canceled);
      }
    });
  }

  /**
   * The doubles are truncated to whole milliseconds. The disabled bar only displays progress.
   */
  void configureMiniTimeBar(final double position, final double duration) {
    timeBar.setPosition((long) position);
    timeBar.setDuration((long) duration);
    timeBar.setEnabled(false);
  }

  /**
   * Under an hour the output is minutes:seconds, e.g. 125000 ms gives 2 min and 125 − 120 = 5 s,
   * so "02:05". Otherwise hours come first, e.g. 3725000 ms gives 1 h, 62 − 60 = 2 min and 3725 −
   * 3720 = 5 s, so "1:02:05". Hours are never wrapped, so 100 hours prints "100:…".
   */
  String msToTime(long milliseconds) {
    if (TimeUnit.MILLISECONDS.toHours(milliseconds) == 0) {
      return String.format(Locale.ENGLISH, "%02d:%02d",
              TimeUnit.MILLISECONDS.toMinutes(milliseconds)
                      - TimeUnit.HOURS.toMinutes(
                      TimeUnit.MILLISECONDS.toHours(milliseconds)),
              TimeUnit.MILLISECONDS.toSeconds(milliseconds)
                      - TimeUnit.MINUTES.toSeconds(
                      TimeUnit.MILLISECONDS.toMinutes(milliseconds))
      );
    } else {
      return String.format(Locale.ENGLISH, "%01d:%02d:%02d",
              TimeUnit.MILLISECONDS.toHours(milliseconds),
              TimeUnit.MILLISECONDS.toMinutes(milliseconds)
                      - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
              TimeUnit.MILLISECONDS.toSeconds(milliseconds)
                      - TimeUnit.MINUTES.toSeconds(
                      TimeUnit.MILLISECONDS.toMinutes(milliseconds))
      );
    }
  }
}
