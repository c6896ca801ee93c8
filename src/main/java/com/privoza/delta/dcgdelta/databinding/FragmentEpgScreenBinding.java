/*
 * Binds the live guide screen: fifteen views found by id under a VideoPlayerLayout root, plus that
 * root exposed a second time as epgRootLayout. inflate hands the inflated tree to bind, which
 * checks each id in field order and either returns an instance with every field filled or throws,
 * naming the first absent id. Several controls come in pairs: two MediaRouteButtons, two remote
 * button containers and two Toolbars. Every one of them is required, so both views of each pair
 * must exist in the layout, whichever of them is shown.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.videoplayer.view.VideoPlayerLayout;

/**
 * View binding for R.layout.fragment_epg_screen: the live guide screen, whose root is the inset-aware player layout.
 */
public final class FragmentEpgScreenBinding implements ViewBinding {
  /**
   * Private root returned by getRoot(); it is the same object as epgRootLayout.
   */
  @NonNull
  private final VideoPlayerLayout rootView;

  /**
   * The root under the name of its layout id. A child search cannot find the root itself, so bind
   * assigns this field from the root directly.
   */
  @NonNull
  public final VideoPlayerLayout epgRootLayout;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final Switch audioSwitch;

  @NonNull
  public final FrameLayout belsarioRemoteButtonContainerEpg;

  @NonNull
  public final FrameLayout belsarioRemoteButtonContainerToolbar;

  @NonNull
  public final FrameLayout castVideoControlsContainer;

  @NonNull
  public final FrameLayout endcardView;

  @NonNull
  public final FrameLayout epgContentFrame;

  @NonNull
  public final FrameLayout epgScheduleFrame;

  @NonNull
  public final MediaRouteButton mediaRouteButtonEpg;

  @NonNull
  public final MediaRouteButton mediaRouteButtonToolbar;

  /**
   * A Guideline is a ConstraintLayout helper view; it is bound like the rest, so its id must be in
   * the layout.
   */
  @NonNull
  public final Guideline playlistGuideline;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarWithLogo;

  @NonNull
  public final FrameLayout videoFrameEpg;

  /**
   * Private: reached only from bind, which passes the root twice, as rootView and as
   * epgRootLayout.
   */
  private FragmentEpgScreenBinding(@NonNull VideoPlayerLayout rootView, @NonNull VideoPlayerLayout epgRootLayout, @NonNull ImageView appLogo, @NonNull Switch audioSwitch, @NonNull FrameLayout belsarioRemoteButtonContainerEpg, @NonNull FrameLayout belsarioRemoteButtonContainerToolbar, @NonNull FrameLayout castVideoControlsContainer, @NonNull FrameLayout endcardView, @NonNull FrameLayout epgContentFrame, @NonNull FrameLayout epgScheduleFrame, @NonNull MediaRouteButton mediaRouteButtonEpg, @NonNull MediaRouteButton mediaRouteButtonToolbar, @NonNull Guideline playlistGuideline, @NonNull View statusBarPlaceholder, @NonNull Toolbar toolbar, @NonNull Toolbar toolbarWithLogo, @NonNull FrameLayout videoFrameEpg) {
    this.rootView = rootView;
    this.epgRootLayout = epgRootLayout;
    this.appLogo = appLogo;
    this.audioSwitch = audioSwitch;
    this.belsarioRemoteButtonContainerEpg = belsarioRemoteButtonContainerEpg;
    this.belsarioRemoteButtonContainerToolbar = belsarioRemoteButtonContainerToolbar;
    this.castVideoControlsContainer = castVideoControlsContainer;
    this.endcardView = endcardView;
    this.epgContentFrame = epgContentFrame;
    this.epgScheduleFrame = epgScheduleFrame;
    this.mediaRouteButtonEpg = mediaRouteButtonEpg;
    this.mediaRouteButtonToolbar = mediaRouteButtonToolbar;
    this.playlistGuideline = playlistGuideline;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.toolbar = toolbar;
    this.toolbarWithLogo = toolbarWithLogo;
    this.videoFrameEpg = videoFrameEpg;
  }

  @Override
  @NonNull
  public VideoPlayerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpgScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpgScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the VideoPlayerLayout root is returned for bind; attaching to
    // the parent happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_epg_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpgScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id on the failing identifier. The order
    // app_logo, audio_switch and onward decides which id is reported when several are absent.
    missingId: {
      id = R.id.app_logo;
      // findChildViewById searches only below rootView, never rootView itself; if the root were
      // not a ViewGroup every lookup would give null, and bind would fail at app_logo.
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.audio_switch;
      // The match is cast unchecked to Switch, so a different view class with this id throws
      // ClassCastException instead of breaking.
      Switch audioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (audioSwitch == null) {
        break missingId;
      }

      id = R.id.belsario_remote_button_container_epg;
      FrameLayout belsarioRemoteButtonContainerEpg = ViewBindings.findChildViewById(rootView, id);
      if (belsarioRemoteButtonContainerEpg == null) {
        break missingId;
      }

      id = R.id.belsario_remote_button_container_toolbar;
      FrameLayout belsarioRemoteButtonContainerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (belsarioRemoteButtonContainerToolbar == null) {
        break missingId;
      }

      id = R.id.cast_video_controls_container;
      FrameLayout castVideoControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (castVideoControlsContainer == null) {
        break missingId;
      }

      id = R.id.endcard_view;
      FrameLayout endcardView = ViewBindings.findChildViewById(rootView, id);
      if (endcardView == null) {
        break missingId;
      }

      id = R.id.epg_content_frame;
      FrameLayout epgContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (epgContentFrame == null) {
        break missingId;
      }

      id = R.id.epg_schedule_frame;
      FrameLayout epgScheduleFrame = ViewBindings.findChildViewById(rootView, id);
      if (epgScheduleFrame == null) {
        break missingId;
      }

      id = R.id.media_route_button_epg;
      MediaRouteButton mediaRouteButtonEpg = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonEpg == null) {
        break missingId;
      }

      id = R.id.media_route_button_toolbar;
      MediaRouteButton mediaRouteButtonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonToolbar == null) {
        break missingId;
      }

      id = R.id.playlist_guideline;
      Guideline playlistGuideline = ViewBindings.findChildViewById(rootView, id);
      if (playlistGuideline == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_with_logo;
      Toolbar toolbarWithLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWithLogo == null) {
        break missingId;
      }

      id = R.id.video_frame_epg;
      FrameLayout videoFrameEpg = ViewBindings.findChildViewById(rootView, id);
      if (videoFrameEpg == null) {
        break missingId;
      }

      // The root needs no lookup, since a child search would not reach its own id. The cast
      // instead requires the inflated root to be a VideoPlayerLayout, otherwise
      // ClassCastException.
      VideoPlayerLayout epgRootLayout = (VideoPlayerLayout) rootView;

      // rootView is cast again and passed both as the private root and as epgRootLayout, so the
      // two fields always refer to the same object.
      return new FragmentEpgScreenBinding((VideoPlayerLayout) rootView, epgRootLayout, appLogo, audioSwitch, belsarioRemoteButtonContainerEpg, belsarioRemoteButtonContainerToolbar, castVideoControlsContainer, endcardView, epgContentFrame, epgScheduleFrame, mediaRouteButtonEpg, mediaRouteButtonToolbar, playlistGuideline, statusBarPlaceholder, toolbar, toolbarWithLogo, videoFrameEpg);
    }
    // The exception message carries the full resource name, for example the name for
    // video_frame_epg when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
