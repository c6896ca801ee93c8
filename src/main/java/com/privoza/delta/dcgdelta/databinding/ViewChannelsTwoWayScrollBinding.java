/*
 * Binds three views that sit straight inside the caller's container: a vertical NestedScrollView,
 * a row header list and a grid list. inflate appends them to that parent and then binds against
 * it. The binding has no root view of its own, so getRoot() hands back the parent.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privoza.delta.dcgdelta.R;

/**
 * View binding for R.layout.view_channels_two_way_scroll, whose root is a merge tag: the views are
 * inflated into the given parent, which becomes the root.
 */
public final class ViewChannelsTwoWayScrollBinding implements ViewBinding {
  /**
   * A plain View, because the root is the caller's container and not a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NestedScrollView epgChannelsProgramVerticalScroll;

  @NonNull
  public final RecyclerView rvGrid;

  @NonNull
  public final RecyclerView rvRowHeaders;

  private ViewChannelsTwoWayScrollBinding(@NonNull View rootView,
      @NonNull NestedScrollView epgChannelsProgramVerticalScroll, @NonNull RecyclerView rvGrid,
      @NonNull RecyclerView rvRowHeaders) {
    this.rootView = rootView;
    this.epgChannelsProgramVerticalScroll = epgChannelsProgramVerticalScroll;
    this.rvGrid = rvGrid;
    this.rvRowHeaders = rvRowHeaders;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes a required parent and no attach flag, since a merge root cannot be inflated detached.
   */
  @NonNull
  public static ViewChannelsTwoWayScrollBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Appends the children to parent; each call adds a new set, and bind then matches whichever
    // views with these ids the search reaches first.
    inflater.inflate(R.layout.view_channels_two_way_scroll, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewChannelsTwoWayScrollBinding bind(@NonNull View rootView) {
    int id;
    // The vertical scroll is checked first, then the grid, then the row headers; a break leaves id
    // on the first one absent.
    missingId: {
      id = R.id.epg_channels_program_vertical_scroll;
      NestedScrollView epgChannelsProgramVerticalScroll = ViewBindings.findChildViewById(rootView, id);
      if (epgChannelsProgramVerticalScroll == null) {
        break missingId;
      }

      id = R.id.rv_grid;
      RecyclerView rvGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvGrid == null) {
        break missingId;
      }

      id = R.id.rv_row_headers;
      RecyclerView rvRowHeaders = ViewBindings.findChildViewById(rootView, id);
      if (rvRowHeaders == null) {
        break missingId;
      }

      // The container passes through unchanged as the root.
      return new ViewChannelsTwoWayScrollBinding(rootView, epgChannelsProgramVerticalScroll, rvGrid,
          rvRowHeaders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
