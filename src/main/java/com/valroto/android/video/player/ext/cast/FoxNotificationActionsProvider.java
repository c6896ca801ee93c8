package com.valroto.android.video.player.ext.cast;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.cast.framework.media.NotificationActionsProvider;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * <p>
 * Class that supplies the platform with actions that will be displayed when a notification with a
 * media controller is created. {@link #getNotificationActions()} provides a full set of actions
 * i.e. {@link NotificationAction} that will be displayed. This is ideally used in combination with
 * {@link #getCompactViewActionIndices()} which returns the indices of all actions that should be
 * shown in the compact media controller view.
 */
public class FoxNotificationActionsProvider extends NotificationActionsProvider {
  /**
   * Public constructor with the required current context parameter.
   *
   * @param applicationContext  :- Application context
   */
  public FoxNotificationActionsProvider(@NonNull final Context applicationContext) {
    super(applicationContext);
  }

  /**
   * Returns a {@link List} of {@link NotificationAction}s for the current cast session. Live
   * streams only get the stop action; other streams also get rewind, play/pause and forward.
   */
  @Override
  public List<NotificationAction> getNotificationActions() {
    // The list starts empty, so no cast context, session, media client or media info gives a
    // notification with no actions.
    List<NotificationAction> notificationActions = new ArrayList<>();
    try {
      final NotificationAction playPauseAction = new NotificationAction.Builder()
              .setAction("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK").build();
      final NotificationAction stopAction = new NotificationAction.Builder()
              .setAction("com.google.android.gms.cast.framework.action.STOP_CASTING").build();
      final NotificationAction rewindAction = new NotificationAction.Builder()
              .setAction("com.google.android.gms.cast.framework.action.REWIND").build();
      final NotificationAction forwardAction = new NotificationAction.Builder()
              .setAction("com.google.android.gms.cast.framework.action.FORWARD").build();
      final CastContext castContext = CastContext.getSharedInstance(getApplicationContext());
      if (castContext != null) {
        castContext.getSessionManager();
        final CastSession castSession = castContext.getSessionManager().getCurrentCastSession();
        if (castSession != null) {
          final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
          if (remoteMediaClient != null) {
            final MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
            if (mediaInfo != null) {
              // The order added here fixes the indices used by getCompactViewActionIndices. For
              // non-live streams it is rewind 0, play/pause 1, forward 2 and stop 3. For live
              // streams stop is at 0. Both methods must test the stream type the same way, or the
              // indices point at the wrong action.
              if (!Objects.equals(mediaInfo.getStreamType(), MediaInfo.STREAM_TYPE_LIVE)) {
                notificationActions.add(rewindAction);
                notificationActions.add(playPauseAction);
                notificationActions.add(forwardAction);
              }
              notificationActions.add(stopAction);
            }
          }
        }
      }
    } catch (Exception e) {
      // Exceptions are logged and the list built so far is returned. Other Throwables are
      // swallowed with no log.
      Log.e("getNotificationActions", e.getMessage() != null ? e.getMessage() : "error");
    } catch (Throwable e) {
      //no-op
    }
    return notificationActions;
  }

  /**
   * Returns the indices of the {@link NotificationAction}s that should be shown in the compact
   * media controller view in order of priority.
   */
  @Override
  public int[] getCompactViewActionIndices() {
    // Stays empty when there is no media info, which matches the empty action list.
    int[] indices = new int[0];
    try {
      final CastContext castContext = CastContext.getSharedInstance(getApplicationContext());
      if (castContext != null) {
        final SessionManager sessionManager = castContext.getSessionManager();
        if (sessionManager != null) {
          final CastSession castSession = sessionManager.getCurrentCastSession();
          if (castSession != null) {
            final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            if (remoteMediaClient != null) {
              final MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
              if (mediaInfo != null) {
                // Index 0 is the stop action, the only one for live streams. For other streams 0
                // to 2 cover rewind, play/pause and forward, and stop at index 3 stays out of the
                // compact view.
                if (Objects.equals(mediaInfo.getStreamType(), MediaInfo.STREAM_TYPE_LIVE)) {
                  indices = new int[]{0};
                } else {
                  indices = new int[]{0, 1, 2};
                }
              }
            }
          }
        }
      }
    } catch (Exception e) {
      Log.e("getCompactViewActIndice", e.getMessage() != null ? e.getMessage() : "error");
    } catch (Throwable e) {
      //no-op
    }
    return indices;
  }
}
