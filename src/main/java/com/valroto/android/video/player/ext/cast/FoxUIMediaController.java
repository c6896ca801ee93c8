package com.valroto.android.video.player.ext.cast;

import com.valroto.android.video.player.R;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;

import java.util.Objects;

/**
 * <p>
 * This class extends {@link UIMediaController }and allows to bind views on the Context,the listener
 * for closed captions to be passed through is expected to be {@link ExpandedControllerListener }.
 */
public class FoxUIMediaController extends UIMediaController {
  private boolean sessionConnected = false;
  private final ExpandedControllerListener.ClosedCaptionsListener closedCaptionsListener;
  private boolean isClosedCaptions = false;
  private FoxExpandedControlsActivity activity;

  /**
   * Initialized this view with the given Activity Context.
   * @param activity for this view to access the resources.
   * @param closedCaptionsListener Listener for the Closed captions click.
   */
  FoxUIMediaController(final Activity activity,
          final ExpandedControllerListener.ClosedCaptionsListener closedCaptionsListener)
          throws IllegalArgumentException {
    // Java requires super() to come first, so the base class gets the activity before the null and
    // type checks below run.
    super(activity);
    if (Objects.equals(activity, null)) {
      throw new IllegalArgumentException("Activity parameter is required");
    }
    // Only a FoxExpandedControlsActivity is accepted. It is kept as the context for loading
    // drawables and the shared CastContext.
    if (!(activity instanceof FoxExpandedControlsActivity)) {
      throw new IllegalArgumentException("Activity parameter must be of type "
              + "FoxExpandedControlsActivity");
    }
    if (Objects.equals(closedCaptionsListener, null)) {
      throw new IllegalArgumentException("Listener parameter is required");
    }
    this.activity = (FoxExpandedControlsActivity) activity;
    this.closedCaptionsListener = closedCaptionsListener;
  }

  /**
   * Binds Views present on the Controllers to components that needs to be accessed in the code.
   * View must be from the ones provided in the XML. A click on the view toggles between play and
   * pause on the remote media client.
   * @param imageView {@link ImageView } per the Expanded Controller XML.
   * @param playDrawable {@link Drawable } - drawable The drawable to use for the "play" state of
   * the button.
   * @param pauseDrawable {@link Drawable } -drawable The drawable to use for the "pause" state of
   * the button.
   * @param loadingDrawable {@link Drawable } -drawable The drawable to use for the "loading" image.
   * @param loadingView {@link View },The view to use to show progress when the stream is loading.
   * @param visibilityControlledExternally boolean -Whether visibility of the button is controlled
   * outside of {@link UIMediaController}, so it should not be set back to {@link View#VISIBLE} when
   * a cast session ends.
   */
  @Override
  public void bindImageViewToPlayPauseToggle(
          @NonNull
                  final ImageView imageView,
          @NonNull
                  final Drawable playDrawable,
          @NonNull
                  final Drawable pauseDrawable,
          final Drawable loadingDrawable,
          final View loadingView,
          final boolean visibilityControlledExternally) {
    // The icon is set once from the current state. Anything not playing, such as paused, buffering
    // or idle, shows the play icon.
    if (getRemoteMediaClient() != null) {
      setPlayPauseImageToggleDrawable(imageView, getRemoteMediaClient().isPlaying());
    }
    // The toggle tests isPaused, not isPlaying, so every state other than paused sends pause. With
    // no remote client the click does nothing.
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        if (getRemoteMediaClient() != null) {
          if (getRemoteMediaClient().isPaused()) {
            getRemoteMediaClient().play();
          } else {
            getRemoteMediaClient().pause();
          }
        }
      }
    });
  }

  /**
   * Update the Play Pause status in the controller - ImageView. Based on the playing or not,
   * drawable is set with Play or Pause icon.
   *
   * @param imageView {@link ImageView}
   * @param isPlaying boolean - is cast media playing
   */
  public void setPlayPauseImageToggleDrawable(
          @NonNull
                  final ImageView imageView,
          final boolean isPlaying) {
    if (isPlaying) {
      imageView.setImageDrawable(ContextCompat.getDrawable(activity,
              R.drawable.player_vector_ic_pause));
    } else {
      imageView.setImageDrawable(ContextCompat.getDrawable(activity,
              R.drawable.player_vector_ic_play));
    }
  }

  /**
   * Left empty: the click listener set in bindImageViewToPlayPauseToggle does the toggling.
   */
  @Override
  protected void onPlayPauseToggleClicked(final ImageView imageView) {
    //no-op
  }

  /**
   * This overridden method invoked from the {@link UIMediaController}, is modified to hide the
   * duration section
   * @param textView {@link TextView}
   */
  @Override
  public void bindTextViewToStreamDuration(final TextView textView) {
    // Super binds first so the base class still updates the text. Only visibility changes, and
    // INVISIBLE keeps the layout space where GONE would collapse it.
    super.bindTextViewToStreamDuration(textView);
    textView.setVisibility(View.INVISIBLE);
  }

  /**
   * {@link UIMediaController} listener for closed captions click. The click if forwarded to the
   * listener. The boolean isClosedCaptions is {@code true} if closed captions was not clicked
   * previously.
   * @param imageView {@link ImageView}
   */
  @Override
  protected void onClosedCaptionClicked(final View imageView) {
    if (closedCaptionsListener != null) {
      // The flag flips before the call, so the first click reports true. It lives only in this
      // instance, starts false and is not read from the receiver.
      isClosedCaptions = !isClosedCaptions;
      closedCaptionsListener.onClosedCaptionsClicked(isClosedCaptions, (ImageView) imageView);
    }
  }

  /**
   * {@link UIMediaController} on status updated.
   */
  @Override
  public void onStatusUpdated() {
    final CastSession castSession = getCastSession();
    // The flag only goes from false to true here. Nothing in this class sets it back when the
    // session ends.
    if (castSession != null && castSession.isConnected() && !sessionConnected) {
      sessionConnected = true;
    }
  }

  /**
   * Fetches the cast session.
   * @return {@link CastSession} if available
   */
  private CastSession getCastSession() {
    // Returns null when there is no shared cast context or no session manager.
    if (CastContext.getSharedInstance() != null) {
      final SessionManager sessionManager =
              CastContext.getSharedInstance(activity).getSessionManager();
      if (sessionManager == null) {
        return null;
      }
      return sessionManager.getCurrentCastSession();
    }
    return null;
  }
}
