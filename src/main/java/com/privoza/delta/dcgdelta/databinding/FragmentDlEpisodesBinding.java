/*
 * Binds the downloaded episodes layout, a LinearLayout root holding the episode RecyclerView and a
 * title TextView, by resolving both ids once in bind. Each inflate path ends in bind, so a
 * returned instance always holds both views, and a layout missing either one throws instead.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

/**
 * View binding for R.layout.fragment_dl_episodes: the downloaded episodes of one show.
 */
public final class FragmentDlEpisodesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView downloadsRv;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentDlEpisodesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView downloadsRv, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.downloadsRv = downloadsRv;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDlEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDlEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the LinearLayout root itself; any attaching
    // is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dl_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDlEpisodesBinding bind(@NonNull View rootView) {
    int id;
    // The list is checked before the title, so if both ids are absent the error names
    // downloads_rv.
    missingId: {
      id = R.id.downloads_rv;
      RecyclerView downloadsRv = ViewBindings.findChildViewById(rootView, id);
      if (downloadsRv == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new FragmentDlEpisodesBinding((LinearLayout) rootView, downloadsRv, toolbarTitle);
    }
    // Reached only through a break, with id still holding the identifier that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
